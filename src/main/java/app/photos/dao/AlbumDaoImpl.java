/*
 * Serves album lists built from the photos table as paged data sources, and saves or drops
 * per-album cover rows. Each list method acquires a pooled query, binds the filter if there is one
 * and hands the query to a data source factory, which runs it later. Writes go through an
 * insertion adapter and a shared delete statement. Both are made once in the constructor from the
 * same database, and each write runs inside its own transaction.
 */
package app.photos.dao;

import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;

import app.model.entity.Album;

public class AlbumDaoImpl implements Spec {
   public final RoomDatabase database;
   public final EntityInsertionAdapter __insertionAdapterOfAlbumInfo;
   public final SharedSQLiteStatement __preparedStmtOfDeleteAlbum;

   public AlbumDaoImpl(RoomDatabase database) {
      this.database = database;
      this.__insertionAdapterOfAlbumInfo = new AlbumInfoInsertionAdapter(this, database);
      new DeleteAlbumPhotosStatement(this, database);
      this.__preparedStmtOfDeleteAlbum = new DeleteAlbumInfoStatement(this, database);
   }

   public static RoomDatabase getDatabase(AlbumDaoImpl dao) {
      return dao.database;
   }

   /**
    * Text is bound unchanged to LIKE, so callers must add any wildcards. For example, "%bea%"
    * matches an album named Beach Trip, while "beach" matches only a name equal to it, ignoring
    * ASCII case. A null text binds NULL, and LIKE NULL is never true, so the list comes back
    * empty.
    */
   public DataSource.Factory<Integer, Album> getFilteredAlbums(String text) {
      // The inner select gives one row per photo. GROUP BY id folds these into one row per album,
      // with COUNT as the photo count. Favourite albums come first, then albums with a later
      // dateTaken.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT albums.*, COUNT(id) AS photoCount, favourites.photoId NOT NULL AS isFavourite, album_info.customCoverId AS customCoverId\n        FROM (SELECT photos.albumId AS id, photos.albumPath AS path, photos.albumName AS name, photos.dateTaken AS dateTaken, photos.mediaStoreId AS coverId\n        FROM photos WHERE photos.albumName LIKE ? ORDER BY photos.dateTaken ASC) AS albums\n        LEFT JOIN album_info ON album_info.albumId = albums.id\n        LEFT JOIN favourites ON favourites.photoId = albums.id\n        GROUP BY id)\n        ORDER BY isFavourite DESC, dateTaken DESC", 1);
      if (text == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, text);
      }

      return new AlbumDataSourceFactory(this, _statement);
   }

   public DataSource.Factory<Integer, Album> getAll() {
      return getAlbums();
   }

   public DataSource.Factory<Integer, Album> getAlbums() {
      // This is the filtered query without its LIKE clause, so it has no placeholders and acquires
      // with an argument count of 0.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT albums.*, COUNT(id) AS photoCount, favourites.photoId NOT NULL AS isFavourite, album_info.customCoverId AS customCoverId\n        FROM (SELECT photos.albumId AS id, photos.albumPath AS path, photos.albumName AS name, photos.dateTaken AS dateTaken, photos.mediaStoreId AS coverId\n        FROM photos ORDER BY photos.dateTaken ASC) AS albums\n        LEFT JOIN favourites ON favourites.photoId = albums.id\n        LEFT JOIN album_info ON album_info.albumId = albums.id\n        GROUP BY id)\n        ORDER BY isFavourite DESC, dateTaken DESC", 0);
      return new AlbumOrderedDataSourceFactory(this, _statement);

   }

   /**
    * Saves the album's custom cover; OR REPLACE keeps one row per album.
    */
   public void insert(Album.Info info) {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      database.beginTransaction();
      try {
         __insertionAdapterOfAlbumInfo.insert(info);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Drops the album's custom cover, so the album shows its default cover again.
    */
   public void delete(long albumId) {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbum.acquire();
      database.beginTransaction();
      try {
         _stmt.bindLong(1, albumId);
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
         // The statement is released after the transaction ends, so the next delete can acquire it
         // again.
         __preparedStmtOfDeleteAlbum.release(_stmt);
      }
   }

}
