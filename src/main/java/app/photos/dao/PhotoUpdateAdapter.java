/*
 * Rewrites every column of an existing photos row from a Media entity, finding the row by its id.
 */
package app.photos.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.entity.Media;

public class PhotoUpdateAdapter extends EntityDeletionOrUpdateAdapter<Media> {
   public PhotoUpdateAdapter(PhotoDaoImpl database, RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      // With OR IGNORE, an update that would break a constraint leaves the row as it was and
      // raises no error. A Media whose id has no matching row changes nothing.
      return "UPDATE OR IGNORE `photos` SET `id` = ?,`name` = ?,`mediaStoreId` = ?,`path` = ?,`albumId` = ?,`albumPath` = ?,`albumName` = ?,`dateTaken` = ?,`fileType` = ?,`size` = ?,`isFavourite` = ?,`isPrivate` = ? WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Media value) {
      // Positions 1 to 12 follow the SET list, and position 13 is the WHERE id.
      stmt.bindLong(1, value.id);
      if (value.name == null) {
         stmt.bindNull(2);
      } else {
         stmt.bindString(2, value.name);
      }

      if (value.mediaStoreId == null) {
         stmt.bindNull(3);
      } else {
         stmt.bindLong(3, value.mediaStoreId);
      }

      if (value.path == null) {
         stmt.bindNull(4);
      } else {
         stmt.bindString(4, value.path);
      }

      if (value.albumId == null) {
         stmt.bindNull(5);
      } else {
         stmt.bindLong(5, value.albumId);
      }

      if (value.albumPath == null) {
         stmt.bindNull(6);
      } else {
         stmt.bindString(6, value.albumPath);
      }

      if (value.albumName == null) {
         stmt.bindNull(7);
      } else {
         stmt.bindString(7, value.albumName);
      }

      if (value.dateTaken == null) {
         stmt.bindNull(8);
      } else {
         stmt.bindLong(8, value.dateTaken);
      }

      if (value.fileType == null) {
         stmt.bindNull(9);
      } else {
         stmt.bindString(9, value.fileType);
      }

      if (value.size == null) {
         stmt.bindNull(10);
      } else {
         stmt.bindLong(10, (long)value.size);
      }

      Integer _tmp;
      // A null isFavourite becomes NULL; otherwise true is stored as 1 and false as 0, matching
      // the insertion adapter.
      if (value.isFavourite == null) {
         _tmp = null;
      } else {
         _tmp = value.isFavourite ? 1 : 0;
      }

      if (_tmp == null) {
         stmt.bindNull(11);
      } else {
         stmt.bindLong(11, (long)_tmp);
      }

      long _tmp_1 = value.isPrivate() ? 1L : 0L;
      stmt.bindLong(12, _tmp_1);
      // The same id fills both SET id and WHERE id, so the update never moves a row to another
      // key. For a Media with id 42, the row with id 42 is rewritten in place.
      stmt.bindLong(13, value.id);
   }
}
