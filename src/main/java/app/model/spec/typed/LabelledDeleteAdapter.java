/*
 * Removes the labelledPhotos row whose photoId matches a given LabelledPhoto.
 * LabelledPhotosDaoImpl drives it through Room's handle methods, which compile createQuery once
 * and call bind for each entity.
 */
package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.LabelledPhoto;

public class LabelledDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public LabelledDeleteAdapter(LabelledPhotosDaoImpl labelledDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Passing any entity that is not a LabelledPhoto throws ClassCastException before anything
        // is bound.
        LabelledPhoto labelledPhoto = (LabelledPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        statement.bindLong(1, labelledPhoto.photoId);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `labelledPhotos` WHERE `photoId` = ?";
    }
}
