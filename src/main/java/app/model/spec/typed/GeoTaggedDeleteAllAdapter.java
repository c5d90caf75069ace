package app.model.spec.typed;

import a.a.d.b.g_2;
import a.a.d.b.s;

public class GeoTaggedDeleteAllAdapter extends s {
    public GeoTaggedDeleteAllAdapter(GeoTaggedPhotosDaoImpl geoTaggedDao, g_2 database) {
        super(database);
    }

    @Override
    public String a() {
        // With no WHERE clause, every row in geoTaggedPhotos is removed.
        return "DELETE FROM geoTaggedPhotos";
    }
}
