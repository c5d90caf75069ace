package app.model.spec.typed;

import a.a.d.a.f_2;
import a.a.d.b.c_2;
import a.a.d.b.g_2;

import app.photo.favourite.GeoTaggedPhoto;

/**
 * Writes one geoTaggedPhotos row per entity, holding only photoId.
 */
public class GeoTaggedInsertAdapter extends c_2 {
    public GeoTaggedInsertAdapter(GeoTaggedPhotosDaoImpl geoTaggedDao, g_2 database) {
        super(database);
    }

    @Override
    public void a (f_2 statement, Object entity) {
        // Any entity that is not a GeoTaggedPhoto fails here with ClassCastException.
        GeoTaggedPhoto geoTaggedPhoto = (GeoTaggedPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        ((a.a.d.a.a.f_2) statement).a.bindLong(1, geoTaggedPhoto.photoId);
    }

    @Override
    public String a() {
        // OR IGNORE makes SQLite skip a row that breaks a table constraint instead of failing.
        return "INSERT OR IGNORE INTO `geoTaggedPhotos`(`photoId`) VALUES (?)";
    }
}
