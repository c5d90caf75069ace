/*
 * Supplies the SQL for a reusable compiled statement that deletes every album_info row of one
 * album. Callers bind the album id to its single placeholder before executing it.
 */
package app.photos.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public class DeleteAlbumInfoStatement extends SharedSQLiteStatement {
  public DeleteAlbumInfoStatement(AlbumDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM album_info WHERE albumId = ?";
  }
}
