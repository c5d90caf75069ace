/*
 * Adds a favourites row holding only a photoId. FavouritesDaoImpl's insert and idsOf drive it
 * through Room's insert helpers, which compile createQuery once and bind each entity in turn.
 */
package app.model.spec.typed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.Favourite;

public class FavouriteInsertAdapter extends EntityInsertionAdapter {
    public FavouriteInsertAdapter(FavouritesDaoImpl favouritesDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        Favourite favourite = (Favourite) entity;
        // binds straight on the statement's underlying SQLiteStatement
        statement.bindLong(1, favourite.photoId);
    }

    @Override
    public String createQuery() {
        // OR IGNORE turns a conflicting row into a silent no-op, so the insert helpers report -1
        // for it instead of throwing.
        return "INSERT OR IGNORE INTO `favourites`(`photoId`) VALUES (?)";
    }
}
