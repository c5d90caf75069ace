/*
 * Ties one TaggedPhotosThirdQuery to Room's change tracking. A change to any watched table causes
 * invalidate, regardless of which tables are listed.
 */
package app.media.photos.query;

import android.arch.persistence.room.InvalidationTracker;

import java.util.Set;

public class TaggedPhotosThirdObserver extends InvalidationTracker.Observer{
    public final TaggedPhotosThirdQuery query;

    public TaggedPhotosThirdObserver(TaggedPhotosThirdQuery query, String firstTable, String... moreTables){
        super(firstTable, moreTables);
        this.query = query;
    }

    @Override
    public void onInvalidated(Set<String> tables){
        query.invalidate();
    }
}
