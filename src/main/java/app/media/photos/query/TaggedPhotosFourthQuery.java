/*
 * Maintains a LiveData list of Thumbnail rows tied to the photos, favourites and tags tables. The
 * first compute creates a TaggedPhotosFourthObserver and adds it weakly to the InvalidationTracker
 * of the database that PhotoRepository.getDatabase returns. Each compute runs the stored
 * RoomSQLiteQuery and maps the rows to Thumbnail objects in cursor order. The observer invalidates
 * this object, which makes ComputableLiveData schedule a fresh compute. The query is released at
 * finalization.
 */
package app.media.photos.query;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

public class TaggedPhotosFourthQuery extends ComputableLiveData<java.util.List<app.model.entity.media.Thumbnail>>{
    public final PhotoRepository helper;
    public final RoomSQLiteQuery query;
    /**
     * Null before the first compute; afterwards it is the strong reference that keeps the weakly
     * registered observer reachable.
     */
    public InvalidationTracker.Observer observer;

    public TaggedPhotosFourthQuery(PhotoRepository helper, RoomSQLiteQuery query){
        // compute runs on the IO thread executor rather than on the thread that observes the
        // LiveData.
        super(ArchTaskExecutor.getIOThreadExecutor());
        this.helper = helper;
        this.query = query;
    }

    @Override
    public java.util.List<app.model.entity.media.Thumbnail> compute(){
        // Registered once so that changes to the watched tables recompute the result
        if(observer == null){
            observer = new TaggedPhotosFourthObserver(this, "photos", "favourites","tags");

            // Because the tracker only holds the observer weakly, the observer field above must
            // keep holding it.
            PhotoRepository.getDatabase(helper).getInvalidationTracker().addWeakObserver(observer);
        }

        final Cursor cursor = PhotoRepository.getDatabase(helper).query(query);
        try{

            // Looked up once per compute; if a column is absent, the exception propagates and the
            // cursor still closes in finally.
            final int mid0 = cursor.getColumnIndexOrThrow("id");
            final int mid1 = cursor.getColumnIndexOrThrow("mediaStoreId");
            final int mid2 = cursor.getColumnIndexOrThrow("albumId");
            final int mid3 = cursor.getColumnIndexOrThrow("path");
            final int mid4 = cursor.getColumnIndexOrThrow("dateTaken");
            final int mid5 = cursor.getColumnIndexOrThrow("isFavourite");

            // A query with no matching rows returns an empty list.
            final java.util.List<app.model.entity.media.Thumbnail> list = new java.util.ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()){

                final long id = cursor.getLong(mid0);

                final long mediaStoreId = cursor.getLong(mid1);

                final long albumId = cursor.getLong(mid2);

                final String path = cursor.getString(mid3);

                final long dateTaken = cursor.getLong(mid4);

                // The Boolean keeps three states: NULL gives null, 0 gives false, and any other
                // integer, such as 3, gives true.
                final Integer  val5 = cursor.isNull(mid5) ? null : (cursor.getInt(mid5));
                final Boolean val6;
                if(val5 == null){
                    val6 = null;
                }else{
                    val6 = val5 != 0;
                }


                final app.model.entity.media.Thumbnail temp = new app.model.entity.media.Thumbnail(id, mediaStoreId, albumId,
                        path, dateTaken, val6);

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
