/*
 * Forwards invalidation of the watched tables to the per-photo tag LiveData, so it reloads its
 * tags after a relevant write.
 */
package app.photos.dao;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

@SuppressWarnings("deprecation")
public class TagInfoByPhotoObserver extends InvalidationTracker.Observer {
  public final TagInfoByPhotoLiveData liveData;

  public TagInfoByPhotoObserver(TagInfoByPhotoLiveData liveData, String table, String... tables) {
    super(table, tables);
    this.liveData = liveData;
  }

  @Override
  public void onInvalidated(Set<String> tables) {
    // Every notification triggers invalidate, whatever the changed table set contains.
    liveData.invalidate();
  }
}
