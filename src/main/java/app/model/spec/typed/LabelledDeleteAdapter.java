package app.model.spec.typed;

import a.a.d.a.f_2;
import a.a.d.b.b_2;
import a.a.d.b.g_2;

import app.photo.favourite.LabelledPhoto;

/**
 * Removes labelledPhotos rows by photoId only.
 */
public class LabelledDeleteAdapter extends b_2 {
    public LabelledDeleteAdapter(LabelledPhotosDaoImpl labelledDao, g_2 database) {
        super(database);
    }

    @Override
    public void a(f_2 statement, Object entity) {
        // photoId fills the single WHERE placeholder, so every row with that id is removed.
        LabelledPhoto labelledPhoto = (LabelledPhoto) entity;
        // binds straight on the statement's underlying SQLiteStatement
        ((a.a.d.a.a.f_2) statement).a.bindLong(1, labelledPhoto.photoId);
    }

    @Override
    public String a() {
        return "DELETE FROM `labelledPhotos` WHERE `photoId` = ?";
    }
}
