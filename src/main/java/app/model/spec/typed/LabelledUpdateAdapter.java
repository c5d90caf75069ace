package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.LabelledPhoto;

/**
 * Rewrites labelledPhotos rows matched by photoId.
 */
public class LabelledUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public LabelledUpdateAdapter(LabelledPhotosDaoImpl labelledDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        LabelledPhoto labelledPhoto = (LabelledPhoto) entity;
        long newPhotoId = labelledPhoto.photoId;
        // binds straight on the statement's underlying SQLiteStatement
        // Placeholder 1 is the SET value and placeholder 2 the WHERE key. Both come from the same
        // photoId, for example 42 and 42.
        statement.bindLong(1, newPhotoId);
        long keyPhotoId = labelledPhoto.photoId;
        statement.bindLong(2, keyPhotoId);
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row whose change would break a constraint rather than aborting.
        return "UPDATE OR IGNORE `labelledPhotos` SET `photoId` = ? WHERE `photoId` = ?";
    }
}
