/*
 * Supplies the tag update SQL and binds the tag's fields to the seven SET placeholders, then binds
 * its id again to the WHERE placeholder. The row is matched by the same id it is rewritten with.
 */
package app.photos.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;
import app.model.entity.Tag;

@SuppressWarnings("unchecked")
public class TagUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public TagUpdateAdapter(TagDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR IGNORE skips a row whose new values would break a constraint, so that row counts as not
    // updated.
    return "UPDATE OR IGNORE `tags` SET `id` = ?,`name` = ?,`photoId` = ?,`groupId` = ?,`parentId` = ?,`entityId` = ?,`accuracy` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object obj) {
    Tag value = (Tag) obj;
    // values are bound on the framework statement's delegate
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
    if (value.name == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.name);
    }
    stmt.bindLong(3, value.getPhotoId());
    stmt.bindLong(4, value.getGroupId());
    stmt.bindLong(5, value.getParentId());
    if (value.entityId == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.entityId);
    }
    if (value.accuracy == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindDouble(7, value.accuracy);
    }
    // Placeholder 8 is the WHERE id. A null id binds NULL, which equals no row, so nothing is
    // updated and the count is 0.
    if (value.id == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, value.id);
    }
  }
}
