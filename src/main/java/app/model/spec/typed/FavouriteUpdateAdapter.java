package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.Favourite;

/**
 * Rewrites favourites rows matched by photoId.
 */
public class FavouriteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public FavouriteUpdateAdapter(FavouritesDaoImpl favouritesDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        Favourite favourite = (Favourite) entity;
        long newPhotoId = favourite.photoId;
        // binds straight on the statement's underlying SQLiteStatement
        // Placeholder 1 is the SET value and placeholder 2 the WHERE key. Both come from the same
        // photoId, for example 42 and 42.
        statement.bindLong(1, newPhotoId);
        long keyPhotoId = favourite.photoId;
        statement.bindLong(2, keyPhotoId);
    }

    @Override
    public String createQuery() {
        // OR IGNORE skips a row whose change would break a constraint rather than aborting.
        return "UPDATE OR IGNORE `favourites` SET `photoId` = ? WHERE `photoId` = ?";
    }
}
