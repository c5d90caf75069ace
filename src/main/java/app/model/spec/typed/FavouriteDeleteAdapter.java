/*
 * Removes the favourites row whose photoId matches a given Favourite. FavouritesDaoImpl drives it
 * through Room's handle methods, which compile createQuery once and call bind for each entity
 * before running it.
 */
package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.Favourite;

public class FavouriteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public FavouriteDeleteAdapter(FavouritesDaoImpl favouritesDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // Passing any entity that is not a Favourite throws ClassCastException before anything is
        // bound.
        Favourite favourite = (Favourite) entity;
        // binds straight on the statement's underlying SQLiteStatement
        statement.bindLong(1, favourite.photoId);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `favourites` WHERE `photoId` = ?";
    }
}
