/*
 * Opens PhotoViewerActivity over four photos that a created SyncTagService has synced from shared
 * storage: a, b and c in a Holiday album and d in Home. The classifier hook labels the first photo
 * it sees Butterfly and the second Boat, so tests look photos up through labelled instead of
 * assuming which is which. open builds the viewer the way the photos page does, through a
 * ThumbnailViewModel whose filter picks the list. Tests then drive the pager, the thumbnail strip
 * and the image with touch events built by hand. Database rows and MediaStore counts are read
 * directly to check what a viewer action wrote.
 */
package com.mimero.android.ui.activity

import android.arch.lifecycle.ViewModelProvider
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import android.widget.TextView
import app.di.AppComponent2
import app.files.rename.MediaStoreGateway
import app.model.entity.Album
import app.model.entity.media.Tag
import app.ui.viewmodel.livedata.AlbumLiveData
import app.ui.viewmodel.livedata.TagLiveData
import app.ui.viewmodel.livedata.ThumbnailListLiveData
import com.android.providers.media.MediaProvider
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.ImageLoader
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier.Score
import com.mimero.android.CuratorApplication
import com.mimero.android.R
import com.mimero.android.SyncTagService
import com.mimero.android.ui.view.BigImageView
import com.mimero.android.ui.viewmodel.ThumbnailViewModel
import com.mimero.android.freshDevice
import com.mimero.android.writeImage
import com.varunest.sparkbutton.SparkButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDisplay
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class PhotoViewerActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as CuratorApplication
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private lateinit var service: ServiceController<SyncTagService>

    /**
     * One photos row, keyed by its file name in photos().
     */
    private class Photo(val id: Long, val mediaStoreId: Long, val albumId: Long, val albumPath: String, val album: String)

    private val database get() = (app.appComponent as AppComponent2).database.get().openHelper.readableDatabase

    /**
     * Reads every row fresh on each call; toMap would keep the last of two rows with the same
     * name, which these four files never produce.
     */
    private fun photos() = database.query("SELECT name, id, mediaStoreId, albumId, albumPath, albumName FROM photos").use { c ->
            List(c.count) { c.moveToNext(); c.getString(0) to Photo(c.getLong(1), c.getLong(2), c.getLong(3), c.getString(4), c.getString(5)) }
        }.toMap()

    /** Lets the main looper's clock run on (frames, gesture timeouts) until the check holds. */
    private fun settle(what: String, check: () -> Boolean) {
        // The deadline uses wall time, since the loop itself advances the looper's clock.
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // Each pass advances the main looper by 20 ms and sleeps 20 ms so that background
            // threads can make progress too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Before
    fun start() {
        freshDevice()
        // the first photo labelled is a butterfly, the second a boat
        val calls = AtomicInteger()
        // Call 0 yields Butterfly and call 1 yields Boat, and getOrElse gives every later call no
        // labels.
        NativeClassifier.setSource {
            listOf(listOf(Score("/m/butterfly", "Butterfly", 0.9f)), listOf(Score("/m/boat", "Boat", 0.9f))).getOrElse(calls.getAndIncrement()) { emptyList() }
        }
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // The Holiday images get increasing timestamps, a oldest and c newest, matching the c, b,
        // a order the viewer shows; d.jpg gets none.
        writeImage(File(pictures, "Holiday/a.jpg"), 40, 20, "2019:05:01 10:00:00")
        writeImage(File(pictures, "Holiday/b.jpg"), 20, 40, "2019:05:02 10:00:00")
        writeImage(File(pictures, "Holiday/c.jpg"), 30, 30, "2019:05:03 10:00:00")
        writeImage(File(pictures, "Home/d.jpg"), 30, 30)
        // Creating the service starts the sync, and the service is not bound here.
        service = Robolectric.buildService(SyncTagService::class.java).create()
        settle("the first sync") { photos().size == 4 }
    }

    @After
    fun stop() {
        service.destroy()
        NativeClassifier.setSource(null)
        pictures.deleteRecursively()
    }

    /** The photo labelled with the given label, once the tagging has stored it. */
    private fun labelled(label: String): String {
        // The photo with a tag of exactly this name, or null while tagging has not stored it yet.
        val name = { database.query("SELECT photos.name FROM tags JOIN photos ON photoId = photos.id WHERE tags.name = ?", arrayOf(label))
            .use { if (it.moveToNext()) it.getString(0) else null } }
        settle("the labels") { name() != null }
        return name()!!
    }

    /** Opens the viewer as the photos page does, by default filtered to the photo's album, once its photos are shown. */
    private fun open(name: String, filter: ThumbnailListLiveData.(Photo) -> Unit = { photo ->
        oneWayAddSource(AlbumLiveData().apply { handleAlbum(Album(photo.albumId, photo.albumPath, photo.album, null, null, null, null, null)) })
    }): PhotoViewerActivity {
        // Built directly, outside any activity, only to produce the filter and the viewer intent.
        val model = ViewModelProvider.AndroidViewModelFactory(app).create(ThumbnailViewModel::class.java)
        // Applies the filter lambda to the photo's row; the default feeds in its album, so only
        // that album's photos are listed.
        model.filterState.filter(photos().getValue(name))
        val intent = model.createPhotoViewerIntent(app, photos().getValue(name).id)
        val activity = Robolectric.buildActivity(PhotoViewerActivity::class.java, intent).setup().get()
        // The adapter fills only after the filtered query returns, so the test waits for it.
        settle("the photos") { activity.photoAdapter.count > 0 }
        return activity
    }

    /**
     * Maps each shown photo back to its file name by id; first throws if an id is not in the
     * table.
     */
    private fun PhotoViewerActivity.names() = photoAdapter.items.map { photo -> photos().entries.first { it.value.id == photo.id }.key }

    private inline fun <reified T : View> PhotoViewerActivity.find(id: Int) = findViewById<T>(id)!!

    private val PhotoViewerActivity.pager get() = find<ViewPager>(R.id.viewpager_photos)

    private fun PhotoViewerActivity.shownName() = names()[pager.currentItem]

    private fun uri(name: String) = MediaStoreGateway.getMediaUri(photos().getValue(name).mediaStoreId)

    /** A finger put down at the first point, moved through the others and lifted at the last, step ms apart. */
    private fun View.touch(step: Long, vararg points: Pair<Float, Float>) {
        // All events share this down time, and event i is stamped down plus step times i, so two
        // points give a plain tap.
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Each event is recycled once it has been dispatched.
            MotionEvent.obtain(down, down + step * i, action, x, y, 0).apply { dispatchTouchEvent(this); recycle() }
        }
    }

    /** A finger on the image of the shown page, at the given heights. */
    private fun PhotoViewerActivity.touchPage(vararg ys: Float) {
        val pager = pager
        // After a page change the pager may still be scrolling, so the test waits until a child
        // sits exactly at scrollX.
        settle("the shown page") { (0 until pager.childCount).any { pager.getChildAt(it).left == pager.scrollX } }
        val page = (0 until pager.childCount).map { pager.getChildAt(it) as BigImageView }.first { it.left == pager.scrollX }
        // The finger stays at x 100 and moves only vertically; touchPage(420f, 300f, 180f, 60f)
        // rises 360 px in 30 ms.
        page.ssiv.touch(10, *ys.map { 100f to it }.toTypedArray())
    }

    private fun PhotoViewerActivity.tap() {
        touchPage(200f, 200f)
        // Running past the double-tap timeout makes the touch count as a single tap instead of
        // waiting for a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10L))
    }

    @Test
    fun opensAtThePhotoOverItsAlbumAndPreloadsNeighbours() {
        val prefetched = ArrayList<Uri>()
        // The loader records each Uri it is handed, which is how the preloads are seen.
        BigImageViewer.initialize(ImageLoader { prefetched += it })
        val viewer = open("b.jpg")
        // The list holds only the Holiday album, newest first, because the album filter leaves out
        // d.jpg in Home.
        assertEquals(listOf("c.jpg", "b.jpg", "a.jpg"), viewer.names())
        assertEquals("b.jpg", viewer.shownName())
        // Opening at b loads its two neighbours, c before a.
        assertEquals(listOf(uri("c.jpg"), uri("a.jpg")), prefetched)

        prefetched.clear()
        viewer.pager.currentItem = 2
        settle("the swipe") { viewer.shownName() == "a.jpg" }
        // At a, the last item, the viewer loads b and then c.
        assertEquals(listOf(uri("b.jpg"), uri("c.jpg")), prefetched)
    }

    @Test
    fun theViewerFollowsThePhotosPagesTagAndSearch() {
        val butterfly = labelled("Butterfly")
        val boat = labelled("Boat")
        assertEquals(listOf(butterfly), open(butterfly) { oneWayAddSource(TagLiveData().apply { handleTag(Tag("Butterfly", 0, 0)) }) }.names())
        // The query Bo matches the Boat tag, so the viewer shows only that photo.
        assertEquals(listOf(boat), open(boat) { handleQuery("Bo") }.names())
        // An empty filter lists all four photos and still opens at b.
        open("b.jpg") {}.let {
            assertEquals(4, it.photoAdapter.count)
            assertEquals("b.jpg", it.shownName())
        }
    }

    @Test
    fun tapTogglesFullScreenAndTheBottomBar() {
        // a navigation bar at the side of the screen, as in landscape: the bottom bar keeps to the bottom
        val display = ShadowDisplay.getDefaultDisplay()
        // A real width 100 px beyond the usable one puts the navigation bar at the side.
        shadowOf(display).setRealWidth(Point().also { display.getRealSize(it) }.x + 100)
        val viewer = open("b.jpg")
        val bar = viewer.find<View>(R.id.bottom_bar)
        assertEquals(0, (bar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        viewer.tap()
        // The first tap enters full screen and hides the bottom bar, and the second undoes both.
        assertTrue(viewer.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)
        assertEquals(View.GONE, bar.visibility)
        viewer.tap()
        assertEquals(0, viewer.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN)
        assertEquals(View.VISIBLE, bar.visibility)
    }

    @Test
    fun flingUpShowsThePhotosTagsAndFlingDownHidesThemThenCloses() {
        val viewer = open(labelled("Butterfly"))
        val panel = viewer.find<View>(R.id.panel_info)
        val tags = viewer.find<RecyclerView>(R.id.recycler_tags)
        // An upward fling, from 420 to 60 in 30 ms.
        viewer.touchPage(420f, 300f, 180f, 60f)
        assertEquals(View.VISIBLE, panel.visibility)
        settle("the photo's tags") {
            (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }.toSet() == setOf("Butterfly", "Insects")
        }

        // A downward fling first closes the open panel; only a second one finishes the viewer.
        viewer.touchPage(60f, 180f, 300f, 420f)
        assertEquals(View.GONE, panel.visibility)
        assertFalse(viewer.isFinishing)
        viewer.touchPage(60f, 180f, 300f, 420f)
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun theStripMovesThePager() {
        val viewer = open("b.jpg")
        val strip = viewer.find<RecyclerView>(R.id.recycler_quick_scroll)
        // A drag starts only after the touch slop, so each distance adds the slop to the
        // thumbnails to move.
        val slop = ViewConfiguration.get(viewer).scaledTouchSlop
        val thumbnail = PhotoViewerActivity.thumbnailSize.toFloat()
        // Three thumbnails, one for each photo of the Holiday album.
        settle("the strip") { strip.childCount == 3 }
        // a slow drag by one thumbnail to the left, then by two to the right
        strip.touch(1000, 200f to 10f, 200f - slop - thumbnail to 10f, 200f - slop - thumbnail to 10f)
        // Dragging left by one thumbnail from b moves to the next item, a.
        assertEquals("a.jpg", viewer.shownName())
        strip.touch(1000, 100f to 10f, 100f + slop + 2 * thumbnail to 10f, 100f + slop + 2 * thumbnail to 10f)
        // Dragging right by two thumbnails from a, the last item, reaches c, the first.
        assertEquals("c.jpg", viewer.shownName())
    }

    @Test
    fun favouriteTogglesThePhotosRow() {
        val viewer = open("b.jpg")
        val button = viewer.find<SparkButton>(R.id.btn_favourite)
        val id = photos().getValue("b.jpg").id
        val favourites = { database.query("SELECT photoId FROM favourites").use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } } }
        assertFalse(button.isChecked)
        button.performClick()
        settle("the favourite") { button.isChecked }
        // Checking the button writes one row for this photo, and unchecking removes it.
        assertEquals(listOf(id), favourites())
        button.performClick()
        settle("the favourite to go") { !button.isChecked }
        assertEquals(emptyList<Long>(), favourites())
    }

    @Test
    fun editAndShareStartChoosersAndDeleteShrinksTheListThenCloses() {
        val viewer = open("b.jpg")
        // Each action must start a chooser, and the test unwraps the intent inside it.
        val started = { shadowOf(viewer).nextStartedActivity.let { assertEquals(Intent.ACTION_CHOOSER, it.action); it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! } }
        viewer.find<View>(R.id.btn_edit).performClick()
        started().let { assertEquals(Intent.ACTION_EDIT, it.action); assertEquals(uri("b.jpg"), it.data) }
        viewer.find<View>(R.id.btn_share).performClick()
        // Sharing one photo still uses SEND_MULTIPLE, with a stream list of one.
        started().let { assertEquals(Intent.ACTION_SEND_MULTIPLE, it.action); assertEquals(listOf(uri("b.jpg")), it.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)) }

        // Counts the images the MediaProvider still holds.
        val mediaStore = { app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } }
        // Deleting takes two steps: the delete button, then the snackbar's action to confirm.
        fun PhotoViewerActivity.delete() {
            find<View>(R.id.btn_delete).performClick()
            settle("the confirmation") { findViewById<View>(android.support.design.R.id.snackbar_action) != null }
            find<View>(android.support.design.R.id.snackbar_action).performClick()
        }
        viewer.delete()
        settle("the list to shrink") { viewer.photoAdapter.count == 2 }
        // b.jpg is gone from the database and from the MediaStore, yet the viewer stays open.
        assertEquals(setOf("a.jpg", "c.jpg", "d.jpg"), photos().keys)
        assertEquals(3, mediaStore())
        assertFalse(viewer.isFinishing)

        // d.jpg is alone in its Home album, so this viewer lists one photo, and deleting it closes
        // the viewer.
        val last = open("d.jpg")
        last.delete()
        settle("the viewer to close") { last.isFinishing }
        assertEquals(2, mediaStore())
    }
}
