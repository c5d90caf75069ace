/*
 * Writes the geoTaggedPhotos table of a RoomDatabase through three statement adapters built in the
 * constructor. Each method runs one adapter call inside a transaction: begin, run, mark
 * successful, then end in finally. An exception skips the success mark and rolls the work back.
 * Single-entity and list forms share the same adapters, and the list forms apply one compiled
 * statement to every element in order.
 */
package app.model.spec.typed;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import app.photo.favourite.GeoTaggedPhoto;

import java.util.List;

public class GeoTaggedPhotosDaoImpl implements TagResolver {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public GeoTaggedPhotosDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new GeoTaggedInsertAdapter(this, database);
        this.deleteAdapter = new GeoTaggedDeleteAdapter(this, database);
        this.updateAdapter = new GeoTaggedUpdateAdapter(this, database);
        new GeoTaggedDeleteAllAdapter(this, database);
    }

    @Override
    public int update(final GeoTaggedPhoto geoTaggedPhoto) {
        this.database.beginTransaction();
        try {
            // Returns the number of rows the UPDATE changed, which is 0 when no row has that
            // photoId.
            int delta = 0+this.updateAdapter.handle(geoTaggedPhoto);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(final GeoTaggedPhoto geoTaggedPhoto) {
        this.database.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when the photoId is not stored.
            int delta = 0 + this.deleteAdapter.handle(geoTaggedPhoto);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(final GeoTaggedPhoto geoTaggedPhoto) {
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped a conflicting row.
            long id = this.insertAdapter.insertAndReturnId(geoTaggedPhoto);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> idsOf(final List<? extends GeoTaggedPhoto> geoTaggedPhotos) {
        this.database.beginTransaction();
        try {
            // Returns one id per element in list order, with -1 for each ignored element; an empty
            // list gives an empty list.
            final List<Long> ids = this.insertAdapter.insertAndReturnIdsList(geoTaggedPhotos);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int positionsOf(final List<? extends GeoTaggedPhoto> geoTaggedPhotos) {
        this.database.beginTransaction();
        try {
            // Sums the rows each delete removed; for photoIds 3, 3 and 8 with only 3 stored, the
            // result is 1 + 0 + 0 = 1.
            int delta = 0+this.deleteAdapter.handleMultiple(geoTaggedPhotos);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countOf(final List<? extends GeoTaggedPhoto> geoTaggedPhotos) {
        this.database.beginTransaction();
        try {
            // Sums the rows each element's UPDATE changed, so the result counts matched rows, not
            // list elements.
            int delta = 0 + this.updateAdapter.handleMultiple(geoTaggedPhotos);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

}
