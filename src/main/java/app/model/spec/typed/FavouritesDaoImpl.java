/*
 * Reads and writes the favourites table of a RoomDatabase. The constructor builds one statement
 * adapter for each kind of write. Each write method wraps its adapter call in the same transaction
 * sequence: begin, run, mark successful, then end in finally. If the call throws, the success mark
 * is skipped and the work rolls back. Single-entity and list methods share the same adapters, and
 * the list forms reuse one compiled statement for every element. findFavouriteByPhotoId reads
 * through a pooled query that it binds, runs and releases itself.
 */
package app.model.spec.typed;

import android.database.Cursor;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.photo.favourite.Favourite;

import java.util.List;

public class FavouritesDaoImpl implements FavouritesDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter favouriteInsertAdapter;
    public final EntityDeletionOrUpdateAdapter favouriteDeleteAdapter;
    public final EntityDeletionOrUpdateAdapter favouriteUpdateAdapter;

    public FavouritesDaoImpl(final RoomDatabase database) {

        super();
        this.database = database;
        // Each adapter takes this DAO and the database, but it only passes the database on to
        // Room.
        this.favouriteInsertAdapter = new FavouriteInsertAdapter(this,database);
        this.favouriteDeleteAdapter = new FavouriteDeleteAdapter(this,database);
        this.favouriteUpdateAdapter = new FavouriteUpdateAdapter(this,database);
        new FavouriteDeleteAllAdapter(this,database);


    }

    @Override
    public int update(final Favourite favourite) {
        this.database.beginTransaction();
        try {
            // handle binds the favourite and returns the number of rows the UPDATE changed, which
            // is 0 when no row has that photoId.
            int delta = 0+this.favouriteUpdateAdapter.handle(favourite);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(final Favourite favourite) {
        this.database.beginTransaction();
        try {
            int delta = 0+this.favouriteDeleteAdapter.handle(favourite);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(final Favourite favourite) {
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
            long id = this.favouriteInsertAdapter.insertAndReturnId(favourite);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> idsOf(final List<? extends Favourite> favourites) {
        this.database.beginTransaction();
        try {
            // Returns one id per input element in list order, with -1 for each ignored element; an
            // empty list yields an empty list.
            final List<Long> ids = this.favouriteInsertAdapter.insertAndReturnIdsList(favourites);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int positionsOf(final List<? extends Favourite> favourites) {
        this.database.beginTransaction();
        try {
            // Deletes each element in turn and sums the rows removed; for photoIds 5, 5 and 9 with
            // only 5 stored, the result is 1 + 0 + 0 = 1.
            int delta = 0 + this.favouriteDeleteAdapter.handleMultiple(favourites);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countOf(final List<? extends Favourite> favourites) {
        this.database.beginTransaction();
        try {
            // Sums the rows each element's UPDATE changed, so the result counts matched rows
            // rather than list elements.
            int delta = 0 + this.favouriteUpdateAdapter.handleMultiple(favourites);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    public Favourite findFavouriteByPhotoId(final long photoId) {
        // The 1 is the number of arguments the pooled query must hold; its single placeholder is
        // bound on the next line.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM favourites WHERE photoId = ?", 1);
        query.bindLong(1, photoId);

        final Cursor cursor = this.database.query(query);
        try {
            // Throws IllegalArgumentException if the result has no photoId column.
            final int photoIdColumn = cursor.getColumnIndexOrThrow("photoId");
            Favourite favourite;
            // Only the first row is read, and no match yields null rather than an exception.
            if (cursor.moveToFirst()) {
                final long storedPhotoId = cursor.getLong(photoIdColumn);
                favourite = new Favourite(storedPhotoId);
            } else {
                favourite = null;
            }
            return favourite;
        } finally {
            // The cursor is closed before the query goes back to the pool, and both happen even
            // when reading throws.
            cursor.close();
            query.release();
        }

    }

}
