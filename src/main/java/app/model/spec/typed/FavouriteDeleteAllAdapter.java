package app.model.spec.typed;

import a.a.d.b.g_2;
import a.a.d.b.s;

public class FavouriteDeleteAllAdapter extends s {
    public FavouriteDeleteAllAdapter(FavouritesDaoImpl favouritesDaoImpl, g_2 database) {
        super(database);
    }

    @Override
    public String a() {
        // With no WHERE clause, every row in favourites is removed.
        return "DELETE FROM favourites";
    }
}
