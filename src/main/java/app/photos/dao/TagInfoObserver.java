/*
 * Invalidates the tag summary LiveData whenever a watched table changes, prompting it to
 * recompute.
 */
package app.photos.dao;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

@SuppressWarnings("deprecation")
public class TagInfoObserver extends InvalidationTracker.Observer {
  public final TagInfoLiveData liveData;

  public TagInfoObserver(TagInfoLiveData liveData, String table, String... tables) {
    super(table, tables);
    this.liveData = liveData;
  }

  @Override
  public void onInvalidated(Set<String> tables) {
    // The changed-table set is ignored, and any notification causes a recompute.
    liveData.invalidate();
  }
}
