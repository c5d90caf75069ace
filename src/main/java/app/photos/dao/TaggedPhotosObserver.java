/*
 * Links one TaggedPhotosLiveData to the invalidation tracker. onInvalidated ignores which tables
 * changed and always triggers a full recompute.
 */
package app.photos.dao;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

public class TaggedPhotosObserver extends InvalidationTracker.Observer {

    public final TaggedPhotosLiveData liveData;

    public TaggedPhotosObserver(TaggedPhotosLiveData liveData, String firstTableName, String... moreTables) {
        super(firstTableName, moreTables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        liveData.invalidate();
    }
}
