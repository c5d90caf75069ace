/*
 * Holds the helpers the tests share and a test that the sync follows the MediaStore. writeImage
 * puts a real JPEG with an EXIF time where the MediaProvider can index it. freshDevice clears
 * static library state between Robolectric apps. waitFor polls a condition while running the main
 * looper, so background results posted there arrive. The test adds, changes and deletes images,
 * signals the MediaStore and waits for the photos table to match.
 */
package com.mimero.android

import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.net.Uri
import android.arch.lifecycle.ViewModelProvider
import android.support.media.ExifInterface
import android.support.v4.content.FileProvider
import app.di.AppComponent2
import com.android.providers.media.MediaProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Writes a JPEG with the given size, taken at the given EXIF time. */
fun writeImage(file: File, width: Int, height: Int, taken: String = "2019:05:01 10:00:00") {
    file.parentFile!!.mkdirs()
    // A black RGB image of the given size, encoded by ImageIO.
    ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
    // saveAttributes rewrites the file with DateTimeOriginal set to taken.
    ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, taken); saveAttributes() }
}

/**
 * Readies the host for a new test app as a device would be: the library caches that outlive a test (the view models'
 * factory and FileProvider's roots) let go of the last app, and the shared storage holds Pictures (FileProvider's
 * external-path).
 */
fun freshDevice() {
    // With the static instance gone, the next AndroidViewModelFactory.getInstance call builds a
    // factory for the new application.
    ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
    // FileProvider caches its path strategy per authority; clearing the cache makes the next
    // lookup read the roots again under the new app.
    ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    // Pictures must lie under external storage, so the storage root becomes the parent of
    // Pictures.
    ShadowEnvironment.setExternalStorageDirectory(pictures.parentFile!!.toPath())
}

/** Waits for the background work, letting the main looper deliver what it posts. */
fun waitFor(what: String, check: () -> Boolean) {
    // A wall-clock deadline of 20 seconds.
    val end = System.currentTimeMillis() + 20_000
    // The check runs first, so a condition that is already true returns without idling.
    while (!check()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        // Runs the tasks posted to the main looper; the sleep that follows gives background
        // threads real time to make progress.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
}

@RunWith(RobolectricTestRunner::class)
class MediaSyncTest {
    private val app get() = RuntimeEnvironment.getApplication() as CuratorApplication
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private lateinit var service: ServiceController<SyncTagService>

    private class Photo(val id: Long, val path: String, val album: String, val size: Int, val mediaStoreId: Long, val albumId: Long, val albumPath: String)

    /** the rows of the photos table by file name */
    private fun photos() = (app.appComponent as AppComponent2).database.get().openHelper.readableDatabase
        .query("SELECT name, id, path, albumName, size, mediaStoreId, albumId, albumPath FROM photos").use { c ->
            List(c.count) {
                c.moveToNext()
                // Keyed by the name column; toMap keeps the last row when two rows share a name.
                c.getString(0) to Photo(c.getLong(1), c.getString(2), c.getString(3), c.getInt(4), c.getLong(5), c.getLong(6), c.getString(7))
            }
        }.toMap()

    /**
     * Appends the id as the last path segment, which gives the uri of that single image.
     */
    private fun imageUri(mediaStoreId: Long) = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$mediaStoreId")

    @Before
    fun start() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        writeImage(File(pictures, "Holiday/a.jpg"), 40, 20)
        writeImage(File(pictures, "Holiday/b.jpg"), 20, 40)
        writeImage(File(pictures, "Home/c.jpg"), 30, 30)
        service = Robolectric.buildService(SyncTagService::class.java).create()
        waitFor("the first sync") { photos().size == 3 }
    }

    @After
    fun stop() {
        service.destroy()
        pictures.deleteRecursively()
    }

    @Test
    fun syncFollowsTheMediaStore() {
        val a = photos().getValue("a.jpg")
        assertEquals(File(pictures, "Holiday/a.jpg").path, a.path)
        assertEquals("Holiday", a.album)
        assertEquals(2, a.size)
        assertEquals(3, photos().getValue("b.jpg").size)
        assertEquals("Home", photos().getValue("c.jpg").album)

        // a new file and a changed one, once the MediaStore has them
        writeImage(File(pictures, "Home/d.jpg"), 30, 30, "2019:05:02 10:00:00")
        // a.jpg is rewritten at 20 × 40, the dimensions of b.jpg, so its size is expected to
        // change from 2 to b's 3.
        writeImage(File(pictures, "Holiday/a.jpg"), 20, 40)
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        waitFor("the new and the changed photo") { "d.jpg" in photos() && photos().getValue("a.jpg").size == 3 }
        // The changed file keeps its row: the id is the same as before.
        assertEquals(a.id, photos().getValue("a.jpg").id)

        // a photo deleted from the MediaStore, signalled by its own uri
        assertEquals(1, app.contentResolver.delete(imageUri(photos().getValue("c.jpg").mediaStoreId), null, null))
        waitFor("the deleted photo to go") { "c.jpg" !in photos() }

        // the worker for single uris still runs: only it sees this photo
        writeImage(File(pictures, "Home/e.jpg"), 30, 30, "2019:05:03 10:00:00")
        // Finds the MediaStore id of e.jpg; first throws if the provider has not indexed the file.
        val e = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "_data"), null, null, null)!!
            .use { c -> List(c.count) { c.moveToNext(); c.getLong(0) to c.getString(1) } }.first { it.second.endsWith("e.jpg") }
        // Only this image's own uri is signalled, not the collection.
        app.contentResolver.notifyChange(imageUri(e.first), null)
        waitFor("the photo of the uri") { "e.jpg" in photos() }
        assertEquals(setOf("a.jpg", "b.jpg", "d.jpg", "e.jpg"), photos().keys)
    }
}
