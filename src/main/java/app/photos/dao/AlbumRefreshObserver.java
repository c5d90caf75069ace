package app.photos.dao;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

/**
 * Forwards table changes to one AllPhotosLiveData. At least one table name is required, passed as
 * firstTable.
 */
public class AlbumRefreshObserver extends InvalidationTracker.Observer {
   public final AllPhotosLiveData refresher;

   public AlbumRefreshObserver(AllPhotosLiveData refresher, String firstTable, String... rest) {
      super(firstTable, rest);
      this.refresher = refresher;
   }

   // A watched table changed, so the live data has to load again.
   @Override
   public void onInvalidated(Set<String> tables) {
      refresher.invalidate();
   }
}
