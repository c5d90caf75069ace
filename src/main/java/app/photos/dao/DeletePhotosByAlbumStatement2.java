/*
 * Holds a reusable delete of every photo in one album; whoever acquires it must bind the album id
 * to its only placeholder.
 */
package app.photos.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class DeletePhotosByAlbumStatement2 extends SharedSQLiteStatement {
   public DeletePhotosByAlbumStatement2(PhotoDaoImpl database, RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM photos WHERE albumId = ?";
   }
}
