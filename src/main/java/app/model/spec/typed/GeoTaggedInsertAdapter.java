/*
 * Adds a geoTaggedPhotos row holding only a photoId. GeoTaggedPhotosDaoImpl's insert and idsOf
 * drive it through Room's insert helpers, which compile createQuery once and bind each entity.
 */
package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.GeoTaggedPhoto;

public class GeoTaggedInsertAdapter extends EntityInsertionAdapter {
    public GeoTaggedInsertAdapter(GeoTaggedPhotosDaoImpl geoTaggedDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        GeoTaggedPhoto geoTaggedPhoto = (GeoTaggedPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        statement.bindLong(1, geoTaggedPhoto.photoId);
    }

    @Override
    public String createQuery() {
        // OR IGNORE turns a conflicting row into a no-op, so the helpers report -1 for it instead
        // of throwing.
        return "INSERT OR IGNORE INTO `geoTaggedPhotos`(`photoId`) VALUES (?)";
    }
}
