/*
 * Checks how the application starts: the repositories it exposes, the single photo repository that
 * also serves the photo actions and the settings, and the database it creates with its tables at
 * version 2. The second test writes a version-1 database file by hand before the app first opens
 * its database. It then expects the app to upgrade that file in place, keeping the existing row
 * and adding the new photo columns.
 */
package com.mimero.android

import android.database.sqlite.SQLiteDatabase
import app.album.repository.AlbumRepository
import app.album.repository.FavouriteRepository
import app.album.repository.LocalPhotoRepository
import app.album.repository.TagRepository
import app.album.repository.ThumbnailRepository
import app.di.AppComponent2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CuratorApplicationTest {
    private val app get() = RuntimeEnvironment.getApplication() as CuratorApplication

    @Test
    fun startBuildsTheGraphAndItsDatabase() {
        assertTrue(app.photoRepo is LocalPhotoRepository)
        assertTrue(app.albumRepo is AlbumRepository)
        assertTrue(app.tagRepo is TagRepository)
        assertTrue(app.thumbnailRepo is ThumbnailRepository)
        assertTrue(app.favouriteRepo is FavouriteRepository)
        // one photo repository for the whole app
        assertSame(app.photoRepo, app.photoActions.photoRepo)
        // settingsRepository() returns the very object that serves as the photo repository.
        assertSame(app.photoRepo, app.appComponent.settingsRepository())

        val db = (app.appComponent as AppComponent2).database.get().openHelper.readableDatabase
        // sqlite_master holds one row per table; containsAll tolerates extra tables, such as the
        // ones SQLite or the platform add.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) }
        }
        assertTrue(tables.toString(), tables.containsAll(listOf("photos", "tags", "album_info", "favourites", "labelledPhotos", "geoTaggedPhotos")))
        assertEquals(2, db.version)
    }

    @Test
    fun aVersionOneDatabaseIsMigrated() {
        // The file the app's database opens by that name; it is written here before the app's
        // database is first read below.
        val file = app.getDatabasePath("CuratorDatabase")
        file.parentFile!!.mkdirs()
        // A null factory gives plain cursors, and use closes the database so the app can open the
        // file afterwards.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `photos` (`id` INTEGER NOT NULL, `mediaStoreId` INTEGER, `path` TEXT, `albumId` INTEGER, `albumPath` TEXT, `albumName` TEXT, `dateTaken` INTEGER, `fileType` TEXT, `size` INTEGER, `isFavourite` INTEGER, PRIMARY KEY(`id`))")
            for (column in listOf("mediaStoreId", "albumId", "albumName", "dateTaken")) {
                db.execSQL("CREATE INDEX `index_photos_$column` ON `photos` (`$column`)")
            }
            db.execSQL("CREATE TABLE `tags` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `photoId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `entityId` TEXT, `accuracy` REAL, FOREIGN KEY(`photoId`) REFERENCES `photos`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.execSQL("CREATE UNIQUE INDEX `index_tags_name_photoId` ON `tags` (`name`, `photoId`)")
            db.execSQL("CREATE INDEX `index_tags_name` ON `tags` (`name`)")
            db.execSQL("CREATE INDEX `index_tags_photoId` ON `tags` (`photoId`)")
            db.execSQL("CREATE TABLE `album_info` (`albumId` INTEGER NOT NULL, `customCoverId` INTEGER NOT NULL, PRIMARY KEY(`albumId`))")
            // These three tables share one shape: a single photoId primary key.
            for (table in listOf("favourites", "labelledPhotos", "geoTaggedPhotos")) {
                db.execSQL("CREATE TABLE `$table` (`photoId` INTEGER NOT NULL, PRIMARY KEY(`photoId`))")
            }
            // One row with only id, path and albumName set, to see what the migration keeps.
            db.execSQL("INSERT INTO photos (id, path, albumName) VALUES (7, '/pics/a.jpg', 'pics')")
            // Sets SQLite's user_version, which the app compares with its own version 2 to choose
            // the upgrade.
            db.version = 1
        }

        val db = (app.appComponent as AppComponent2).database.get().openHelper.readableDatabase
        assertEquals(2, db.version)
        db.query("SELECT path, name, isPrivate FROM photos WHERE id = 7").use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("/pics/a.jpg", c.getString(0))
            // name is a new column left null for the old row, while isPrivate reads 0 for it.
            assertTrue(c.isNull(1))
            assertEquals(0, c.getInt(2))
        }
    }
}
