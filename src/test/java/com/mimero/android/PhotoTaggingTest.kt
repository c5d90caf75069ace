/*
 * Checks that the sync service labels each synced photo once, stores the labels along with the
 * broader tags they imply, and reports progress through its live values. A scripted classifier
 * source, called once per photo, blocks on the third call. This lets the test read the progress
 * mid-run and cancel the running task. Releasing the call then shows what the cancellation keeps.
 */
package com.mimero.android

import android.os.Environment
import app.di.AppComponent2
import com.android.providers.media.MediaProvider
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier.Score
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class PhotoTaggingTest {
    private val app get() = RuntimeEnvironment.getApplication() as CuratorApplication
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

    /**
     * Reads the first two columns as strings; a query that needs only one column selects it twice.
     */
    private fun rows(sql: String) = (app.appComponent as AppComponent2).database.get().openHelper.readableDatabase
        .query(sql).use { c -> List(c.count) { c.moveToNext(); c.getString(0) to c.getString(1) } }

    private lateinit var service: ServiceController<SyncTagService>

    @After
    fun stop() {
        service.destroy()
        NativeClassifier.setSource(null)
        pictures.deleteRecursively()
    }

    @Test
    fun syncedPhotosAreTaggedWithProgressUntilCancelled() {
        // the photos are labelled in the order of their ids: the first gets three scores (one under the
        // threshold), the second none, the third one; the third waits until the test lets it go
        val scores = listOf(
            listOf(Score("/m/butterfly", "Butterfly", 0.9f), Score("/m/bride", "Bride", 0.8f), Score("/m/cat", "Cat", 0.5f)),
            emptyList(), listOf(Score("/m/boat", "Boat", 0.75f)), emptyList())
        // Counts the classifier calls across threads, since the source runs off the test thread
        // while the test waits on latches.
        val calls = AtomicInteger()
        val third = CountDownLatch(1)
        val release = CountDownLatch(1)
        NativeClassifier.setSource {
            val call = calls.getAndIncrement()
            // Call index 2 is the third photo: it signals the test, then blocks for up to 20
            // seconds until released.
            if (call == 2) {
                third.countDown()
                release.await(20, TimeUnit.SECONDS)
            }
            // The call's index picks its scores from the scripted list.
            scores[call]
        }
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        for (name in listOf("a", "b", "c", "d")) writeImage(File(pictures, "Camera/$name.jpg"), 20, 20)
        service = Robolectric.buildService(SyncTagService::class.java).create()
        val service = service.get()

        assertTrue("the third photo was not classified", third.await(20, TimeUnit.SECONDS))
        // While the third photo is held, the progress reads (3, 4).
        waitFor("progress") { SyncTagService.progressLiveOf(service).value == (3 to 4) }
        assertEquals(true, SyncTagService.finishedLiveOf(service).value)
        assertEquals(true, SyncTagService.startedLiveOf(service).value)

        // the cancel button, while the third photo is classified: the fourth is not
        SyncTagService.photoTaggerOf(service)!!.currentTask!!.cancel()
        // Released only after the cancel, so the third photo finishes under a cancelled task and
        // the fourth is never started.
        release.countDown()
        waitFor("the tagging bar to hide") { SyncTagService.finishedLiveOf(service).value == false }
        assertEquals(null, SyncTagService.progressLiveOf(service).value)

        // Tag names grouped into one set per photoId.
        val tags = { rows("SELECT photoId, name FROM tags").groupBy({ it.first }, { it.second }).mapValues { it.value.toSet() } }
        waitFor("the labels to be stored") { rows("SELECT photoId, photoId FROM labelledPhotos").size == 3 && tags().size == 2 }
        val ids = rows("SELECT id, id FROM photos ORDER BY id").map { it.first }
        // Exactly three classifier calls: the fourth photo was never classified.
        assertEquals(3, calls.get())
        // the photo without labels is marked labelled all the same; the fourth is left for later
        assertEquals(ids.take(3).toSet(), rows("SELECT photoId, photoId FROM labelledPhotos").map { it.first }.toSet())
        // Cat at 0.5 is dropped while Boat at 0.75 stays, and each kept label brings extra tags:
        // Butterfly adds Insects, Bride adds Person and Wedding, and Boat adds Vehicle.
        assertEquals(mapOf(ids[0] to setOf("Butterfly", "Insects", "Bride", "Person", "Wedding"), ids[2] to setOf("Boat", "Vehicle")), tags())
    }
}
