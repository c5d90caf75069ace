/*
 * Room insertion adapter that writes one Album.Info as an album_info row, binding albumId and
 * customCoverId to the two placeholders in that order.
 */
package app.photos.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import app.model.entity.Album;

@SuppressWarnings("unchecked")
public class AlbumInfoInsertionAdapter extends EntityInsertionAdapter {
  public AlbumInfoInsertionAdapter(AlbumDaoImpl dao, RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // OR REPLACE deletes a row that clashes on a unique key and inserts this one, so saving again
    // keeps one row per key.
    return "INSERT OR REPLACE INTO `album_info`(`albumId`,`customCoverId`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object obj) {
    // The cast is unchecked by the adapter, so any object other than Album.Info throws
    // ClassCastException; placeholder indexes start at 1 in SQLite.
    Album.Info value = (Album.Info) obj;
    // values are bound on the framework statement's delegate
    // Both values bind as plain numbers; this adapter never writes NULL.
    stmt.bindLong(1, value.albumId);
    stmt.bindLong(2, value.customCoverId);
  }
}
