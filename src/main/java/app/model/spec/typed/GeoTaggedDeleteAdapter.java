package app.model.spec.typed;

import a.a.d.a.f_2;
import a.a.d.b.b_2;
import a.a.d.b.g_2;

import app.photo.favourite.GeoTaggedPhoto;

/**
 * Removes geoTaggedPhotos rows by photoId only.
 */
public class GeoTaggedDeleteAdapter extends b_2 {
    public GeoTaggedDeleteAdapter(GeoTaggedPhotosDaoImpl geoTaggedDao, g_2 database) {
        super(database);
    }

    @Override
    public void a(f_2 statement, Object entity) {
        // photoId fills the single WHERE placeholder, so every row with that id is removed.
        GeoTaggedPhoto geoTaggedPhoto = (GeoTaggedPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        ((a.a.d.a.a.f_2) statement).a.bindLong(1, geoTaggedPhoto.photoId);
    }

    @Override
    public String a() {
        return "DELETE FROM `geoTaggedPhotos` WHERE `photoId` = ?";
    }
}
