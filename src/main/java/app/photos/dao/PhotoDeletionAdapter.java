/*
 * Deletes photos one entity at a time by primary key, binding each Media's id into the WHERE
 * clause.
 */
package app.photos.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.model.entity.Media;

public class PhotoDeletionAdapter extends EntityDeletionOrUpdateAdapter<Media> {
   public PhotoDeletionAdapter(PhotoDaoImpl database, RoomDatabase __db) {
      super(__db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `photos` WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Media value) {
      // Only the id is used; the other fields of the Media are ignored.
      stmt.bindLong(1, value.id);
   }
}
