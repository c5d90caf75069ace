/*
 * Notifies one TaggedPhotosQuery of Room table changes. onInvalidated calls invalidate for any
 * change to the watched tables, whichever ones changed.
 */
package app.media.photos.query;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

public class TaggedPhotosObserver extends InvalidationTracker.Observer{
    public final TaggedPhotosQuery query;

    public TaggedPhotosObserver(TaggedPhotosQuery query, String firstTable, String... moreTables){
        super(firstTable, moreTables);
        this.query = query;
    }

    @Override
    public void onInvalidated(Set<String> tables){
        query.invalidate();
    }
}
