/*
 * Adds a labelledPhotos row holding only a photoId. LabelledPhotosDaoImpl's insert and idsOf drive
 * it through Room's insert helpers, which compile createQuery once and bind each entity.
 */
package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.LabelledPhoto;

public class LabelledInsertAdapter extends EntityInsertionAdapter {
    public LabelledInsertAdapter(LabelledPhotosDaoImpl labelledDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        LabelledPhoto labelledPhoto = (LabelledPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        statement.bindLong(1,labelledPhoto.photoId);
    }

    @Override
    public String createQuery() {
        // OR IGNORE turns a conflicting row into a no-op, so the helpers report -1 for it instead
        // of throwing.
        return "INSERT OR IGNORE INTO `labelledPhotos`(`photoId`) VALUES (?)";
    }
}
