/*
 * Keeps a LiveData list of Thumbnail rows current with the photos and favourites tables. On its
 * first compute it creates a FavouritePhotosObserver and weakly registers it with the database's
 * InvalidationTracker. Each compute runs the stored RoomSQLiteQuery, reads six named columns per
 * row and builds one Thumbnail per row. When the observer reports a change it calls invalidate,
 * and ComputableLiveData then calls compute again on the IO executor. The RoomSQLiteQuery is
 * released at finalization.
 */
package app.media.photos.query;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;

import android.database.Cursor;

public class FavouritePhotosQuery extends ComputableLiveData<java.util.List<app.model.entity.media.Thumbnail>>{
    public final PhotoRepository helper;
    public final RoomSQLiteQuery query;
    /**
     * Set by the first compute and never cleared; holding it here is what keeps the weakly
     * registered observer alive.
     */
    public InvalidationTracker.Observer observer;

    public FavouritePhotosQuery(PhotoRepository helper, RoomSQLiteQuery query){
        // Recomputation runs on the IO thread executor, so the database is not read on the
        // caller's thread.
        super(ArchTaskExecutor.getIOThreadExecutor());
        this.helper = helper;
        this.query = query;
    }

    @Override
    public java.util.List<app.model.entity.media.Thumbnail> compute(){
        // Registered once so that changes to the watched tables recompute the result
        if(observer == null){
            observer = new FavouritePhotosObserver(this, "photos", "favourites");

            // Registration is weak, so the observer field must keep its reference for updates to
            // keep arriving.
            PhotoRepository.getDatabase(helper).getInvalidationTracker().addWeakObserver(observer);
        }

        final Cursor cursor = PhotoRepository.getDatabase(helper).query(query);
        try{

            // Indexes are resolved by column name once per compute; a missing column throws an
            // IllegalArgumentException and the cursor is still closed.
            final int mid0 = cursor.getColumnIndexOrThrow("id");
            final int mid1 = cursor.getColumnIndexOrThrow("mediaStoreId");
            final int mid2 = cursor.getColumnIndexOrThrow("albumId");
            final int mid3 = cursor.getColumnIndexOrThrow("path");
            final int mid4 = cursor.getColumnIndexOrThrow("dateTaken");
            final int mid5 = cursor.getColumnIndexOrThrow("isFavourite");

            // A result with no rows gives an empty list rather than null.
            final java.util.List<app.model.entity.media.Thumbnail> list = new java.util.ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()){
                final long id = cursor.getLong(mid0);
                final long mediaStoreId = cursor.getLong(mid1);
                final long albumId = cursor.getLong(mid2);
                final String path = cursor.getString(mid3);
                final long dateTaken = cursor.getLong(mid4);
                final Boolean __isFavourite;

                // An integer column becomes a nullable Boolean: NULL gives null, 0 gives false,
                // and a value such as 5 gives true.
                final Integer  val5 = cursor.isNull(mid5) ? null : (cursor.getInt(mid5));
                final Boolean val6;
                if(val5 == null){
                    val6 = null;
                }else{
                    val6 = val5 != 0;
                }
                __isFavourite = (val6);

                final app.model.entity.media.Thumbnail temp = new app.model.entity.media.Thumbnail(id, mediaStoreId, albumId,
                        path,
                        dateTaken, __isFavourite);

                list.add(temp);
            }

            return list;
        }finally {
            cursor.close();
        }
    }

    @Override
    public void finalize(){
        // Releases the query only at finalization; nothing else in this class releases it.
        query.release();
    }
}
