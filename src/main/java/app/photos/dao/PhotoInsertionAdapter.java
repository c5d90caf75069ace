/*
 * Writes Media entities into the photos table, binding each field to the matching position of a
 * twelve-column insert.
 */
package app.photos.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.entity.Media;

public class PhotoInsertionAdapter extends EntityInsertionAdapter<Media> {
   public PhotoInsertionAdapter(PhotoDaoImpl database, RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      // With OR IGNORE, a row that would break a key or unique constraint, such as an id already
      // stored, is skipped without an error, so existing rows keep their values.
      return "INSERT OR IGNORE INTO `photos`(`id`,`name`,`mediaStoreId`,`path`,`albumId`,`albumPath`,`albumName`,`dateTaken`,`fileType`,`size`,`isFavourite`,`isPrivate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Media value) {
      // Positions follow the column list above: id is 1 and isPrivate is 12. Changing either list
      // without the other writes values into the wrong columns.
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
      // isFavourite has three states: null is stored as NULL, true as 1 and false as 0.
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

      // isPrivate() is bound with no null branch, so it is always stored as 1 or 0.
      long _tmp_1 = value.isPrivate() ? 1L : 0L;
      stmt.bindLong(12, _tmp_1);
   }
}
