package app.model.spec.typed;

import a.a.d.a.f_2;
import a.a.d.b.c_2;
import a.a.d.b.g_2;

import app.photo.favourite.LabelledPhoto;

/**
 * Writes one labelledPhotos row per entity, holding only photoId.
 */
public class LabelledInsertAdapter extends c_2 {
    public LabelledInsertAdapter(LabelledPhotosDaoImpl labelledDao, g_2 database) {
        super(database);
    }

    @Override
    public void a(f_2 statement, Object entity) {
        // Any entity that is not a LabelledPhoto fails here with ClassCastException.
        LabelledPhoto labelledPhoto = (LabelledPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        ((a.a.d.a.a.f_2) statement).a.bindLong(1,labelledPhoto.photoId);
    }

    @Override
    public String a() {
        // OR IGNORE makes SQLite skip a row that breaks a table constraint instead of failing.
        return "INSERT OR IGNORE INTO `labelledPhotos`(`photoId`) VALUES (?)";
    }
}
