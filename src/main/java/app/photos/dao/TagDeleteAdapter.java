package app.photos.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;
import app.model.entity.Tag;

@SuppressWarnings("unchecked")
public class TagDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public TagDeleteAdapter(TagDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // Only the id is bound, so the other fields of the Tag play no part in the delete.
    return "DELETE FROM `tags` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object obj) {
    Tag value = (Tag) obj;
    // values are bound on the framework statement's delegate
    // A null id binds NULL, and `id` = NULL is never true, so nothing is deleted.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
  }
}
