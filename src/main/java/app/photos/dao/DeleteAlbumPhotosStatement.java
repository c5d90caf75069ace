/*
 * A shared Room statement that deletes every photos row of one album; the owner binds the album id
 * at index 1 and runs it, and either DAO implementation can own it.
 */
package app.photos.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public class DeleteAlbumPhotosStatement extends SharedSQLiteStatement {
  public DeleteAlbumPhotosStatement(AlbumDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  public DeleteAlbumPhotosStatement(PhotoDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // One placeholder, the album id. In SQLite an unbound placeholder counts as NULL and removes
    // nothing.
    return "DELETE FROM photos WHERE albumId = ?";
  }
}
