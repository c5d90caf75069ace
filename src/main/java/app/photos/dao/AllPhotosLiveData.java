/*
 * Keeps a LiveData list of MediaPhoto rows for the all-photos query supplied by
 * PhotoDaoImpl.observeAllPhotos, and computes it on the IO executor. On the first compute it
 * builds an AlbumRefreshObserver for the photos and favourites tables and registers it with the
 * database's invalidation tracker. Each compute maps the cursor into a fresh list. The query is
 * kept for every run and is released only when finalize runs.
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

public class AllPhotosLiveData extends ComputableLiveData {
    /**
     * Null until the first compute. Keeping a strong reference here matters because
     * addWeakObserver holds the observer only weakly.
     */
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery query;
    public final PhotoDaoImpl dao;

    public AllPhotosLiveData(PhotoDaoImpl dao, RoomSQLiteQuery query) {
        super(ArchTaskExecutor.getIOThreadExecutor());
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object compute() {
        // Because of this check, the observer is built and registered once, however many times
        // compute runs.
        if (observer == null) {
            observer = new AlbumRefreshObserver(this, "photos", "favourites");
            // register the observer so changes to these tables invalidate the data
            PhotoDaoImpl.getDatabase(this.dao).getInvalidationTracker().addWeakObserver(observer);
        }
        Cursor cursor = PhotoDaoImpl.getDatabase(this.dao).query(query);
        try {
            // Every column is resolved by name before any row is read, so a missing column throws
            // before the list is built.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMediaStoreId = cursor.getColumnIndexOrThrow("mediaStoreId");
            final int _cursorIndexOfPath = cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfParentId = cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfParentPath = cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfParentName = cursor.getColumnIndexOrThrow("albumName");
            final int _cursorIndexOfDateTaken = cursor.getColumnIndexOrThrow("dateTaken");
            final int _cursorIndexOfFileType = cursor.getColumnIndexOrThrow("fileType");
            final int _cursorIndexOfSize = cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfIsFavourite = cursor.getColumnIndexOrThrow("isFavourite");
            // Sized from the row count up front. No rows yields an empty list.
            final List<MediaPhoto> _result = new ArrayList<MediaPhoto>(cursor.getCount());
            while(cursor.moveToNext()) {
                final long _tmpId;
                _tmpId = cursor.getLong(_cursorIndexOfId);
                final long _tmpMediaStoreId;
                _tmpMediaStoreId = cursor.getLong(_cursorIndexOfMediaStoreId);
                final String _tmpPath;
                _tmpPath = cursor.getString(_cursorIndexOfPath);
                final long _tmpParentId;
                _tmpParentId = cursor.getLong(_cursorIndexOfParentId);
                final String _tmpParentPath;
                _tmpParentPath = cursor.getString(_cursorIndexOfParentPath);
                final String _tmpParentName;
                _tmpParentName = cursor.getString(_cursorIndexOfParentName);
                final long _tmpDateTaken;
                _tmpDateTaken = cursor.getLong(_cursorIndexOfDateTaken);
                final String _tmpFileType;
                _tmpFileType = cursor.getString(_cursorIndexOfFileType);
                final int _tmpSize;
                _tmpSize = cursor.getInt(_cursorIndexOfSize);
                final boolean _tmpIsFavourite;
                // _tmp holds the raw 0 or 1 from the IS NOT NULL expression. Any nonzero value
                // counts as a favourite.
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsFavourite);
                _tmpIsFavourite = _tmp != 0;
                _result.add(new MediaPhoto(_tmpId, _tmpMediaStoreId, _tmpPath, _tmpParentId, _tmpParentPath, _tmpParentName, _tmpDateTaken, _tmpFileType, _tmpSize, _tmpIsFavourite));
            }
            return _result;
        } finally {
            // Runs on both the normal and the exceptional path. The shared query stays open for
            // the next compute.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the acquired query to Room's statement pool once this object is collected.
        query.release();
    }
}
