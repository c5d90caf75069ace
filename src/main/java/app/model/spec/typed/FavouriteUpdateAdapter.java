package app.model.spec.typed;

import a.a.d.a.f_2;
import a.a.d.b.b_2;
import a.a.d.b.g_2;

import app.photo.favourite.Favourite;

/**
 * Rewrites favourites rows matched by photoId.
 */
public class FavouriteUpdateAdapter extends b_2 {
    public FavouriteUpdateAdapter(FavouritesDaoImpl favouritesDaoImpl, g_2 database) {
        super(database);
    }

    @Override
    public void a(f_2 statement, Object entity) {
        Favourite favourite = (Favourite) entity;
        long newPhotoId = favourite.photoId;
        // binds straight on the statement's underlying SQLiteStatement
        a.a.d.a.a.f_2 frameworkStatement = (a.a.d.a.a.f_2) statement;
        // Placeholder 1 is the SET value and placeholder 2 the WHERE key. Both come from the same
        // photoId, for example 42 and 42.
        frameworkStatement.a.bindLong(1, newPhotoId);
        long keyPhotoId = favourite.photoId;
        frameworkStatement.a.bindLong(2, keyPhotoId);
    }

    @Override
    public String a() {
        // OR IGNORE skips a row whose change would break a constraint rather than aborting.
        return "UPDATE OR IGNORE `favourites` SET `photoId` = ? WHERE `photoId` = ?";
    }
}
