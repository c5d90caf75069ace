/*
 * Supplies the SQL for a reusable statement that empties the tags table. It has no placeholders,
 * so nothing needs binding.
 */
package app.photos.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public class TagDeleteAllStatement extends SharedSQLiteStatement {
  public TagDeleteAllStatement(TagDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM tags";
  }
}
