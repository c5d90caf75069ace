/*
 * Supplies the insert SQL for a tag and binds the tag's seven fields to its placeholders in column
 * order. Nullable fields bind NULL when absent.
 */
package app.photos.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import app.model.entity.Tag;

@SuppressWarnings("unchecked")
public class TagInsertAdapter extends EntityInsertionAdapter {
  public TagInsertAdapter(TagDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR IGNORE makes a row that breaks a constraint get skipped silently rather than raise an
    // error. The placeholder order must match the bind indexes below.
    return "INSERT OR IGNORE INTO `tags`(`id`,`name`,`photoId`,`groupId`,`parentId`,`entityId`,`accuracy`) VALUES (?,?,?,?,?,?,?)";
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
    // photoId, groupId and parentId are read through getters and bound as longs, without a null
    // check.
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
      // accuracy is bound as a REAL, and a null accuracy stores NULL.
      stmt.bindDouble(7, value.accuracy);
    }
  }
}
