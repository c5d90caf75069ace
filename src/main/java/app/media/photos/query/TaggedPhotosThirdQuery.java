/*
 * Provides a LiveData list of Thumbnail rows that is recomputed whenever the photos, favourites or
 * tags tables change. On the first compute a TaggedPhotosThirdObserver is created for those tables
 * and registered weakly with the database's InvalidationTracker. Each compute runs the stored
 * RoomSQLiteQuery and copies every column through a temporary variable into a final local before
 * building one Thumbnail per row. The observer calls invalidate, which starts the next compute on
 * the IO executor. The query is released at finalization.
 */
package app.media.photos.query;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

public class TaggedPhotosThirdQuery extends ComputableLiveData<java.util.List<app.model.entity.media.Thumbnail>>{
    public final PhotoRepository helper;
    public final RoomSQLiteQuery query;
    /**
     * Stays null until the first compute; it then holds the only strong reference to the observer.
     */
    public InvalidationTracker.Observer observer;

    public TaggedPhotosThirdQuery(PhotoRepository helper, RoomSQLiteQuery query){
        // All computes run on the IO thread executor.
        super(ArchTaskExecutor.getIOThreadExecutor());
        this.helper = helper;
        this.query = query;
    }

    @Override
    public java.util.List<app.model.entity.media.Thumbnail> compute(){
        // Registered once so that changes to the watched tables recompute the result
        if(observer == null){
            observer = new TaggedPhotosThirdObserver(this, "photos", "favourites", "tags");

            // The tracker holds the observer weakly, so it stays registered only while the
            // observer field refers to it.
            PhotoRepository.getDatabase(helper).getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor cursor = PhotoRepository.getDatabase(helper).query(query);
        try{

            // A missing column name throws here, before any row is read; finally still closes the
            // cursor.
            final int mid0 = cursor.getColumnIndexOrThrow("id");
            final int mid1 = cursor.getColumnIndexOrThrow("mediaStoreId");
            final int mid2 = cursor.getColumnIndexOrThrow("albumId");
            final int mid3 = cursor.getColumnIndexOrThrow("path");
            final int mid4 = cursor.getColumnIndexOrThrow("dateTaken");
            final int mid5 = cursor.getColumnIndexOrThrow("isFavourite");

            // An empty result gives an empty list rather than null.
            final java.util.List<app.model.entity.media.Thumbnail> list = new java.util.ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()){
                // These finals are each assigned exactly once per row from the cursor reads below.
                final long id;
                final long mediaStoreId;
                final long albumId;
                final String path;
                final long dateTaken;
                final Boolean isFavourite;
                final long _tmpId = cursor.getLong(mid0);
                id = _tmpId;
                final long _tmpMediaStoreId = cursor.getLong(mid1);
                mediaStoreId = _tmpMediaStoreId;
                final long _tmpAlbumId = cursor.getLong(mid2);
                albumId = _tmpAlbumId;
                final String _tmpPath = cursor.getString(mid3);
                path = _tmpPath;
                final long _tmpDateTaken = cursor.getLong(mid4);
                dateTaken = _tmpDateTaken;
                // The first step reads the raw column value: SQL NULL gives a null Integer,
                // otherwise the stored int.
                final Integer _tmp;
                if (cursor.isNull(mid5)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(mid5);
                }
                final Boolean _tmp_1;
                // The second step turns that value into a Boolean: null stays null, 0 becomes
                // false, and any other value, such as 7, becomes true.
                if (_tmp == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _tmp != 0;
                }
                isFavourite = _tmp_1;

                // The Thumbnail is built from the six values in the order id, mediaStoreId,
                // albumId, path, dateTaken, isFavourite.
                final app.model.entity.media.Thumbnail temp = new app.model.entity.media.Thumbnail(id, mediaStoreId, albumId,
                        path,
                        dateTaken, isFavourite);

                list.add(temp);
            }

            return list;
        }finally {
            cursor.close();
        }
    }

    @Override
    public void finalize(){
        // The RoomSQLiteQuery is released only at finalization.
        query.release();
    }
}
