/*
 * Holds the SQL that empties the photos table, as a shared statement that Room compiles once and
 * reuses between acquire and release.
 */
package app.photos.dao;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class DeleteAllPhotosStatement extends SharedSQLiteStatement {
   public DeleteAllPhotosStatement(PhotoDaoImpl database, RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM photos";
   }
}
