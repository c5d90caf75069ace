package app.photos.dao;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

/**
 * Forwards invalidation to a single AlbumPhotosLiveDataD. At least one table name is required,
 * passed as firstTable.
 */
public class AlbumPhotosObserverD extends InvalidationTracker.Observer {
   public final AlbumPhotosLiveDataD liveData;

   public AlbumPhotosObserverD(AlbumPhotosLiveDataD liveData, String firstTable, String... rest) {
      super(firstTable, rest);
      this.liveData = liveData;
   }

   // A watched table changed, so the live data has to load again.
   @Override
   public void onInvalidated(Set<String> tables) {
      liveData.invalidate();
   }
}
