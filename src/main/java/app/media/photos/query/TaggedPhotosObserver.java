package app.media.photos.query;

import java.util.Set;

/**
 * Passes every table-change notification on to its query; the changed-table set is unused.
 */
public class TaggedPhotosObserver extends a.a.d.b.e_2.Observer{
    public final TaggedPhotosQuery query;

    public TaggedPhotosObserver(TaggedPhotosQuery query, String firstTable, String... moreTables){
        super(firstTable, moreTables);
        this.query = query;
    }

    @Override
    public void a(Set<String> tables){
        query.a();
    }
}
