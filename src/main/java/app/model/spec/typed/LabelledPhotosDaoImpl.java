/*
 * Reads and writes the labelledPhotos table of a RoomDatabase. The constructor builds three
 * statement adapters. Each write method runs one adapter call in a transaction: begin, run, mark
 * successful, then end in finally. An exception skips the success mark and rolls the work back.
 * findUnlabelledPhotoIds reads ids from the photos table through a pooled query that it closes and
 * releases itself.
 */
package app.model.spec.typed;

import android.database.Cursor;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;

import app.photo.favourite.LabelledPhoto;

import java.util.ArrayList;
import java.util.List;

public class LabelledPhotosDaoImpl implements MediaResolver {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter deleteAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public LabelledPhotosDaoImpl(final RoomDatabase database) {

        super();
        this.database = database;
        this.insertAdapter = new LabelledInsertAdapter(this,database);
        this.deleteAdapter = new LabelledDeleteAdapter(this,database);
        this.updateAdapter = new LabelledUpdateAdapter(this,database);
        new LabelledDeleteAllAdapter(this,database);

    }

    @Override
    public int update(final LabelledPhoto labelledPhoto) {
        this.database.beginTransaction();
        try {
            // Returns the number of rows the UPDATE changed, which is 0 when no row has that
            // photoId.
            int delta = 0+this.updateAdapter.handle(labelledPhoto);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int delete(final LabelledPhoto labelledPhoto) {
        this.database.beginTransaction();
        try {
            int delta = 0+this.deleteAdapter.handle(labelledPhoto);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(final LabelledPhoto labelledPhoto) {
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped a conflicting row.
            long id = this.insertAdapter.insertAndReturnId(labelledPhoto);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<Long> idsOf(final List<? extends LabelledPhoto> labelledPhotos) {
        this.database.beginTransaction();
        try {
            // Returns one id per element in list order, with -1 for each ignored element; an empty
            // list gives an empty list.
            final List<Long> ids = this.insertAdapter.insertAndReturnIdsList(labelledPhotos);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int positionsOf(final List<? extends LabelledPhoto> labelledPhotos) {
        this.database.beginTransaction();
        try {
            // Sums the rows each delete removed; for photoIds 4, 4 and 6 with only 4 stored, the
            // result is 1 + 0 + 0 = 1.
            int delta = 0+this.deleteAdapter.handleMultiple(labelledPhotos);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int countOf(final List<? extends LabelledPhoto> labelledPhotos) {
        this.database.beginTransaction();
        try {
            // Sums the rows each element's UPDATE changed, so the result counts matched rows, not
            // list elements.
            int delta = 0+this.updateAdapter.handleMultiple(labelledPhotos);
            this.database.setTransactionSuccessful();
            return delta;
        } finally {
            this.database.endTransaction();
        }
    }

    public List<Long> findUnlabelledPhotoIds() {
        // The query has no placeholders, so it is acquired with 0 arguments; it checks each photos
        // id against the labelledPhotos table.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM photos WHERE id NOT IN labelledPhotos", 0);
        final Cursor cursor = this.database.query(query);
        try {
            // The cursor's row count sizes the list up front.
            final List<Long> list = new ArrayList<Long>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Long photoId;
                // A null id is kept as a null entry, so the list holds exactly one element per
                // returned row.
                if (cursor.isNull(0)) {
                    photoId = null;
                } else {
                    photoId = cursor.getLong(0);
                }
                list.add(photoId);
            }
            return list;
        } finally {
            // The cursor is closed before the query returns to the pool, and both happen even when
            // reading throws.
            cursor.close();
            query.release();
        }
    }

}
