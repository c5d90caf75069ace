package app.media.photos.query;

import java.util.Set;

/**
 * Passes every table-change notification on to its query; which tables changed is ignored.
 */
public class TaggedPhotosAltObserver extends a.a.d.b.e_2.Observer{
    public final TaggedPhotosAltQuery query;

    public TaggedPhotosAltObserver(TaggedPhotosAltQuery query, String firstTable, String... moreTables){
        super(firstTable, moreTables);
        this.query = query;
    }

    @Override
    public void a(Set<String> tables){
        query.a();
    }
}
