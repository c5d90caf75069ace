/*
 * Declares a Room database with seven abstract accessors that return DAOs for photos, albums,
 * tags, photo-tag links, sync state, search history and settings. Room generates the implementing
 * subclass, so callers query data only through these accessors.
 */
package com.mimero.android.storage.room

import android.arch.persistence.room.RoomDatabase
import core.app.main.data.db.dao.AlbumDao
import core.app.main.data.db.dao.PhotoDao
import core.app.main.data.db.dao.TagDao
import core.app.main.data.db.dao.extended.PhotoTagDao
import core.app.main.data.db.dao.extended.SettingsDao
import core.app.main.data.db.dao.extended.SyncStateDao
import core.app.main.data.db.dao.history.SearchHistoryDao

/**
 * Database manager. Acts as the gateway through which we can query data.
 */

abstract class Database : RoomDatabase() {

    abstract fun photoDao(): PhotoDao

    abstract fun albumDao(): AlbumDao

    abstract fun tagDao(): TagDao

    abstract fun photoTagDao(): PhotoTagDao

    abstract fun syncStateDao(): SyncStateDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun settingsDao(): SettingsDao

}
