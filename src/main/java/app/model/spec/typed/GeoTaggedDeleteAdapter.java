/*
 * Removes the geoTaggedPhotos row whose photoId matches a given GeoTaggedPhoto.
 * GeoTaggedPhotosDaoImpl drives it through Room's handle methods, which compile createQuery once
 * and bind each entity.
 */
package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.GeoTaggedPhoto;

public class GeoTaggedDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public GeoTaggedDeleteAdapter(GeoTaggedPhotosDaoImpl geoTaggedDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Passing any entity that is not a GeoTaggedPhoto throws ClassCastException before
        // anything is bound.
        GeoTaggedPhoto geoTaggedPhoto = (GeoTaggedPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        statement.bindLong(1, geoTaggedPhoto.photoId);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `geoTaggedPhotos` WHERE `photoId` = ?";
    }
}
