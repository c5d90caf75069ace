/*
 * Room database for six tables (photos, tags, album_info, favourites, labelledPhotos,
 * geoTaggedPhotos) at schema version 2. createOpenHelper passes a RoomOpenHelper with a
 * SchemaCallback delegate to the configured SQLite helper factory. init keeps the configuration's
 * callbacks, and attachDatabase together with the widened internalInitInvalidationTracker let that
 * callback install the opened connection and start change tracking. Each of the seven DAO
 * accessors builds its implementation on its first call and caches it in a volatile field.
 * clearAllTables empties all six tables in one transaction.
 */
package com.mimero.android.storage.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import app.db.migration.SchemaCallback;
import app.photos.dao.AlbumDaoImpl;
import app.photos.dao.MediaSpec;
import app.photos.dao.PhotoDaoImpl;
import app.photos.dao.Spec;
import app.photos.dao.TagDaoImpl;
import app.photos.dao.TagSpec;
import app.media.photos.query.Keyed;
import app.media.photos.query.PhotoRepository;
import app.model.spec.typed.FavouritesDao;
import app.model.spec.typed.FavouritesDaoImpl;
import app.model.spec.typed.GeoTaggedPhotosDaoImpl;
import app.model.spec.typed.LabelledPhotosDaoImpl;
import app.model.spec.typed.MediaResolver;
import app.model.spec.typed.TagResolver;

import java.util.List;

public class Database_Impl extends Database {
    /**
     * Volatile, so a DAO published inside the lock is seen fully built by threads reading it
     * without the lock. Each cache stays null until its accessor's first call. This one is filled
     * by albumDao() with a PhotoDaoImpl.
     */
    public volatile MediaSpec albumDao;
    public volatile TagSpec tagDao;
    /**
     * Filled by photoTagDao() with a LabelledPhotosDaoImpl.
     */
    public volatile MediaResolver favouriteDao;
    /**
     * Filled by syncStateDao() with a GeoTaggedPhotosDaoImpl.
     */
    public volatile TagResolver syncStateDao;
    /**
     * Filled by searchHistoryDao() with a PhotoRepository.
     */
    public volatile Keyed geoTaggedPhotoDao;
    /**
     * Filled by photoDao() with an AlbumDaoImpl.
     */
    public volatile Spec photoDao;
    /**
     * Filled by settingsDao() with a FavouritesDaoImpl.
     */
    public volatile FavouritesDao infoDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 with its identity hash and legacy hash
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new SchemaCallback(this, 2), "bc93eff8e4bc5effac740a42f9181be3", "d0a3bc90de7c09216aab35de4ad84935");
        // The RoomOpenHelper is registered as the SQLite callback, so create, upgrade and open
        // events reach it and, through it, the SchemaCallback delegate. The database file name
        // comes from the configuration.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper);
        // The configuration's factory decides which SQLite helper implementation is built.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * The open callbacks, for SchemaCallback (another package); filled from the configuration in init.
     */
    public List<RoomDatabase.Callback> mCallbacks;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        // Stores a reference to the configuration's own list, set after super.init has run.
        mCallbacks = configuration.callbacks;
    }

    /**
     * Called by SchemaCallback.onOpen: the open connection becomes this database's connection.
     */
    public void attachDatabase(SupportSQLiteDatabase db) {
        // Sets RoomDatabase's inherited mDatabase field to the connection that was just opened.
        mDatabase = db;
    }

    /**
     * Widened so that SchemaCallback.onOpen can start the invalidation tracker.
     */
    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        // Room throws IllegalStateException here on the main thread unless the configuration
        // allows main-thread queries.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls back every delete.
        beginTransaction();
        try {
            // tags first: its rows reference photos
            db.execSQL("DELETE FROM `tags`");
            db.execSQL("DELETE FROM `photos`");
            db.execSQL("DELETE FROM `album_info`");
            db.execSQL("DELETE FROM `favourites`");
            db.execSQL("DELETE FROM `labelledPhotos`");
            db.execSQL("DELETE FROM `geoTaggedPhotos`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observers are notified only for the tables listed here, so keep this list in step with
        // the tables cleared in clearAllTables.
        return new InvalidationTracker(this, "photos", "tags", "album_info", "favourites", "labelledPhotos", "geoTaggedPhotos");
    }

    @Override
    public MediaSpec albumDao() {
        // Double-checked locking. The unlocked read serves every call after the first, and the
        // second null check inside the lock stops two threads that both saw null from building two
        // instances.
        if (this.albumDao != null) {
            return this.albumDao;
        } else {
            synchronized (this) {
                if (this.albumDao == null) {
                    this.albumDao = new PhotoDaoImpl(this);
                }
            }
            return this.albumDao;
        }
    }

    @Override
    public Spec photoDao() {
        if (this.photoDao != null) {
            return this.photoDao;
        } else {
            synchronized (this) {
                if (this.photoDao == null) {
                    this.photoDao = new AlbumDaoImpl(this);
                }
            }

            return this.photoDao;
        }
    }

    @Override
    public TagSpec tagDao() {
        if (this.tagDao != null) {
            return this.tagDao;
        } else {
            synchronized (this) {
                if (this.tagDao == null) {
                    this.tagDao = new TagDaoImpl(this);
                }
            }

            return this.tagDao;
        }
    }

    @Override
    public MediaResolver photoTagDao() {
        // Uses the favouriteDao field, with the same pattern as albumDao().
        if (this.favouriteDao != null) {
            return this.favouriteDao;
        } else {
            synchronized (this) {
                if (this.favouriteDao == null) {
                    this.favouriteDao = new LabelledPhotosDaoImpl(this);
                }
            }

            return this.favouriteDao;
        }
    }

    @Override
    public TagResolver syncStateDao() {
        if (this.syncStateDao != null) {
            return this.syncStateDao;
        } else {
            synchronized (this) {
                if (this.syncStateDao == null) {
                    this.syncStateDao = new GeoTaggedPhotosDaoImpl(this);
                }
            }

            return this.syncStateDao;
        }
    }

    @Override
    public Keyed searchHistoryDao() {
        // Caches in the geoTaggedPhotoDao field, with the same double-checked pattern.
        if (this.geoTaggedPhotoDao != null) {
            return this.geoTaggedPhotoDao;
        } else {
            synchronized (this) {
                if (this.geoTaggedPhotoDao == null) {
                    this.geoTaggedPhotoDao = new PhotoRepository(this);
                }
            }

            return this.geoTaggedPhotoDao;
        }
    }

    @Override
    public FavouritesDao settingsDao() {
        // Caches in the infoDao field. Like every accessor here, it locks on this, so all seven
        // share one monitor.
        if (this.infoDao != null) {
            return this.infoDao;
        } else {
            synchronized (this) {
                if (this.infoDao == null) {
                    this.infoDao = new FavouritesDaoImpl(this);
                }
            }

            return this.infoDao;

        }
    }
}
