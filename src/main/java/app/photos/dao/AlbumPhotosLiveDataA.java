/*
 * Loads every photo row the given query returns as a list of MediaPhoto, computed on the IO
 * executor. The list is recomputed whenever the photos, favourites or tags table changes. The
 * first compute registers an observer with the database's invalidation tracker; that observer
 * calls invalidate, which makes this live data run compute again. This object owns the query and
 * releases it only when it is collected.
 */
package app.photos.dao;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import app.model.entity.media.MediaPhoto;

import java.util.ArrayList;
import java.util.List;

public class AlbumPhotosLiveDataA extends ComputableLiveData {
   public final PhotoDaoImpl database;
   public final RoomSQLiteQuery query;
   /**
    * Created on the first compute and kept here because the tracker holds it only weakly. Dropping
    * this reference would let the observer be collected, and refreshes would stop.
    */
   public InvalidationTracker.Observer observer;

   public AlbumPhotosLiveDataA(PhotoDaoImpl database, RoomSQLiteQuery query) {
      super(ArchTaskExecutor.getIOThreadExecutor());
      this.database = database;
      this.query = query;
   }

   // Hands the pooled query back once this object is collected.
   @Override
   public void finalize() {
      query.release();
   }

   @Override
   public Object compute() {
      // The null check makes registration happen once, not on every recompute.
      if (observer == null) {
         observer = new AlbumPhotosObserverA(this, "photos", "favourites", "tags");
         PhotoDaoImpl.getDatabase(database).getInvalidationTracker().addWeakObserver(observer);
      }

      Cursor _cursor = PhotoDaoImpl.getDatabase(database).query(query);
      Object computed;
      try {
         // Columns are looked up by name once per run; a missing column throws before any row is
         // read.
         int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
         int _cursorIndexOfMediaStoreId = _cursor.getColumnIndexOrThrow("mediaStoreId");
         int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
         int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
         int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
         int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
         int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("dateTaken");
         int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
         int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
         int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
         List _result = new ArrayList(_cursor.getCount());

         while (_cursor.moveToNext()) {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            long _tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
            String _tmpPath = _cursor.getString(_cursorIndexOfPath);
            long _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
            String _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
            String _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
            long _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
            String _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            int _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            // Any nonzero integer counts as favourite, so 1 gives true and 0 gives false.
            boolean _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
            MediaPhoto _item = new MediaPhoto(_tmpId, _tmpMediaStoreId, _tmpPath, _tmpAlbumId, _tmpAlbumPath, _tmpAlbumName, _tmpDateTaken, _tmpFileType, _tmpSize, _tmpIsFavourite);
            _result.add(_item);
         }

         computed = _result;
      } finally {
         // This runs even when reading a row or building a MediaPhoto throws, so a failed read
         // still closes the cursor.
         _cursor.close();
      }

      return computed;
   }
}
