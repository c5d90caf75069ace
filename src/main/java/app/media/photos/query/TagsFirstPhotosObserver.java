/*
 * Forwards Room invalidations for the watched tables to one TagsFirstPhotosQuery, ignoring which
 * tables are named in the callback.
 */
package app.media.photos.query;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

public class TagsFirstPhotosObserver extends InvalidationTracker.Observer{
    public final TagsFirstPhotosQuery query;

    public TagsFirstPhotosObserver(TagsFirstPhotosQuery query, String firstTable, String... moreTables){
        super(firstTable, moreTables);
        this.query = query;
    }

    @Override
    public void onInvalidated(Set<String> tables){
        query.invalidate();
    }
}
