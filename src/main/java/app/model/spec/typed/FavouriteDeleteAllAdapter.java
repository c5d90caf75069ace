/*
 * Holds a reusable statement that empties the whole favourites table; it has no placeholders, so
 * nothing is bound before it runs.
 */
package app.model.spec.typed;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

public class FavouriteDeleteAllAdapter extends SharedSQLiteStatement {
    public FavouriteDeleteAllAdapter(FavouritesDaoImpl favouritesDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM favourites";
    }
}
