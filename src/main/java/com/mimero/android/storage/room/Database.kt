package com.mimero.android.storage.room

import android.arch.persistence.room.RoomDatabase
import app.media.photos.query.Keyed
import app.model.spec.typed.AlbumResolver
import app.model.spec.typed.MediaResolver
import app.model.spec.typed.TagResolver
import app.photos.dao.MediaSpec
import app.photos.dao.Spec
import app.photos.dao.TagSpec

/**
 * Database manager. Acts as the gateway through which we can query data.
 */

abstract class Database : RoomDatabase() {

    /**
     * Room generates the implementation of each abstract DAO accessor, so a new DAO is added by
     * declaring another abstract method here.
     */
    abstract fun photoDao(): Spec

    abstract fun albumDao(): MediaSpec

    abstract fun tagDao(): TagSpec

    abstract fun photoTagDao(): MediaResolver

    abstract fun syncStateDao(): TagResolver

    abstract fun searchHistoryDao(): Keyed

    abstract fun settingsDao(): AlbumResolver

}
