package app.model.spec.typed;

import android.database.Cursor;

import a.a.d.b.b_2;
import a.a.d.b.c_2;
import a.a.d.b.g_2;
import a.a.d.b.i_2;

import app.photo.favourite.Favourite;

import java.util.List;

/**
 * Each write method follows the same order: f(), one adapter call, then h(), with g() in finally.
 */
public class FavouritesDaoImpl implements AlbumResolver {
    public final g_2 database;
    public final c_2 favouriteInsertAdapter;
    public final b_2 favouriteDeleteAdapter;
    public final b_2 favouriteUpdateAdapter;

    public FavouritesDaoImpl(final g_2 database) {

        super();
        this.database = database;
        this.favouriteInsertAdapter = new FavouriteInsertAdapter(this,database);
        this.favouriteDeleteAdapter = new FavouriteDeleteAdapter(this,database);
        this.favouriteUpdateAdapter = new FavouriteUpdateAdapter(this,database);
        new FavouriteDeleteAllAdapter(this,database);


    }

    @Override
    public int update(final Favourite favourite) {
        // h() runs only if the adapter call returns. g() runs on every path, so when the adapter
        // throws, h() is skipped but g() still runs.
        this.database.f();
        try {
            int delta = 0+this.favouriteUpdateAdapter.a(favourite);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int delete(final Favourite favourite) {
        this.database.f();
        try {
            int delta = 0+this.favouriteDeleteAdapter.a(favourite);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public long insert(final Favourite favourite) {
        this.database.f();
        try {
            long id = this.favouriteInsertAdapter.a(favourite);
            this.database.h();
            return id;
        } finally {
            this.database.g();
        }
    }

    @Override
    public List<Long> idsOf(final List<? extends Favourite> favourites) {
        this.database.f();
        try {
            final List<Long> ids = this.favouriteInsertAdapter.a(favourites);
            this.database.h();
            return ids;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int positionsOf(final List<? extends Favourite> favourites) {
        this.database.f();
        try {
            int delta = 0 + this.favouriteDeleteAdapter.a(favourites);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    @Override
    public int countOf(final List<? extends Favourite> favourites) {
        this.database.f();
        try {
            int delta = 0 + this.favouriteUpdateAdapter.a(favourites);
            this.database.h();
            return delta;
        } finally {
            this.database.g();
        }
    }

    /**
     * Returns the first row whose photoId matches, or null when none does.
     */
    public Favourite findFavouriteByPhotoId(final long photoId) {
        final i_2 query = i_2.a("SELECT * FROM favourites WHERE photoId = ?", 1);
        query.a(1, photoId);

        final Cursor cursor = this.database.a(query);
        try {
            // Throws IllegalArgumentException if the result has no photoId column.
            final int photoIdColumn = cursor.getColumnIndexOrThrow("photoId");
            Favourite favourite;
            if (cursor.moveToFirst()) {
                final long storedPhotoId = cursor.getLong(photoIdColumn);
                favourite = new Favourite(storedPhotoId);
            } else {
                favourite = null;
            }
            return favourite;
        } finally {
            // This runs even when reading the cursor throws. The cursor is closed before
            // query.b().
            cursor.close();
            query.b();
        }

    }

}
