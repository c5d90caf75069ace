/*
 * Drives the Albums page of MainActivity and the cover chooser under Robolectric over three JPEGs,
 * two in Holiday and one in Home, which SyncTagService syncs into the app database. Setup must run
 * in order: freshDevice drops the previous test's caches, the MediaProvider and the files exist
 * before the service starts, and the activity is built only after the first sync, so its grid
 * shows both albums. The tests act through raw touch events and clicks. They then read the views,
 * the database and the files, with waitFor polling until background work and main-looper posts
 * have caught up.
 */
package com.mimero.android

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import app.album.fragment.AlbumFragment
import app.album.fragment.PagerFragment
import app.album.fragment.ThumbnailFragment
import app.album.list.AlbumAdapter
import app.di.AppComponent2
import app.gallery.thumbs.list.ItemModel
import app.list.holder.ThumbnailViewHolder
import com.android.providers.media.MediaProvider
import com.mimero.android.ui.activity.MainActivity
import com.mimero.android.ui.activity.ThumbnailChooserActivity
import com.mimero.android.ui.view.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.util.concurrent.TimeUnit

/** The Albums page (page 0 of MainActivity's pager) and the cover chooser, on photos synced from the MediaStore. */
@RunWith(RobolectricTestRunner::class)
class AlbumPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as CuratorApplication
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private lateinit var service: ServiceController<SyncTagService>
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Read anew on every use, so each check sees the fragment that is in the container at that
     * moment.
     */
    private val pager get() = main.get().supportFragmentManager.findFragmentById(R.id.container) as PagerFragment
    /**
     * single() fails the test unless the pager holds exactly one child fragment of that type.
     */
    private val albums get() = pager.childFragmentManager.fragments.filterIsInstance<AlbumFragment>().single()
    private val photos get() = pager.childFragmentManager.fragments.filterIsInstance<ThumbnailFragment>().single()

    private fun db() = (app.appComponent as AppComponent2).database.get().openHelper.readableDatabase
    /**
     * Returns the first column of the first row, which suits COUNT(*) queries; the args bind to
     * the ? placeholders in order.
     */
    private fun count(sql: String, vararg args: Any) = db().query(sql, arrayOf<Any>(*args)).use { it.moveToFirst(); it.getInt(0) }
    /**
     * Moves the cursor one row per list element, giving the ids in the order the query returns
     * them.
     */
    private fun photoIds(album: String) = db().query("SELECT id FROM photos WHERE albumName = ?", arrayOf<Any>(album))
        .use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    /** the album cards shown, by album name */
    private fun cards() = with(albums.recycler) {
        (0 until childCount).map { getChildViewHolder(getChildAt(it)) as AlbumAdapter.ViewHolder }.associateBy { it.item.name }
    }

    /**
     * getValue throws if no card with that name is shown, which fails the calling test.
     */
    private fun card(name: String) = cards().getValue(name)

    /** the file names the Photos page shows */
    private fun shownPhotos() = with(photos.adapter) {
        (0 until itemCount).mapNotNull { (getItem(it) as? ItemModel.ThumbnailView)?.thumbnail?.path?.let { File(it).name } }.toSet()
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS)

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        // Both times are now and the point is (1, 1), inside any laid-out view; the event goes
        // straight to the view, not through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    private fun tap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN)
        touch(view, MotionEvent.ACTION_UP)
        // Lets the main looper run for 400 ms, so whatever the up event posts has run before the
        // caller checks.
        idle(400)
    }

    private fun longPress(view: View) {
        touch(view, MotionEvent.ACTION_DOWN)
        // Holds the touch for 700 ms of looper time, past the platform's default long-press
        // timeout of 500 ms, so the long press fires before the up.
        idle(700)
        touch(view, MotionEvent.ACTION_UP)
    }

    /** the texts of the snackbars and other text views the activity shows */
    private fun shownTexts(view: View = main.get().window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Before
    fun start() {
        // Must come first: it clears caches that still refer to the previous test's application.
        freshDevice()
        // Registers the MediaStore provider under the authority "media", so the sync's queries
        // reach the files written next.
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        writeImage(File(pictures, "Holiday/a.jpg"), 40, 20)
        writeImage(File(pictures, "Holiday/b.jpg"), 20, 40)
        writeImage(File(pictures, "Home/c.jpg"), 30, 30)
        service = Robolectric.buildService(SyncTagService::class.java).create()
        waitFor("the first sync") { count("SELECT COUNT(*) FROM photos") == 3 }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The Albums page shows one card per folder that holds synced photos.
        waitFor("the album cards") { cards().keys == setOf("Holiday", "Home") }
    }

    @After
    fun stop() {
        service.destroy()
        pictures.deleteRecursively()
    }

    @Test
    fun theGridListsTheAlbumsWithTheirCounts() {
        // The count text is not pluralised by number: one photo still reads "1 Images".
        assertEquals("2 Images", card("Holiday").countText.text.toString())
        assertEquals("1 Images", card("Home").countText.text.toString())
        assertFalse(card("Home").favouriteButton.isChecked)
        // the covers load through GlideApp from the MediaStore
        waitFor("the covers") { cards().values.all { it.itemView.findViewById<ImageView>(R.id.image_album)!!.drawable != null } }
    }

    @Test
    fun tappingAnAlbumFiltersThePhotosPage() {
        // With nothing selected, tapping a card opens page 1, filtered to that album and titled
        // with its name.
        tap(card("Holiday").itemView)
        waitFor("the album's photos") { shownPhotos() == setOf("a.jpg", "b.jpg") }
        assertEquals(1, (pager.view as ViewPager).currentItem)
        assertEquals("Holiday", photos.view!!.findViewById<Toolbar>(R.id.toolbar_fragment)!!.title)
    }

    @Test
    fun tappingAnAlbumWhilePhotosAreSelectedMovesThem() {
        // c.jpg selected on the Photos page
        waitFor("the Photos page") { shownPhotos().size == 3 }
        // Selects the one position whose thumbnail path ends in c.jpg; single() fails if there is
        // not exactly one such position.
        photos.adapter.toggleSelection((0 until photos.adapter.itemCount).single {
            (photos.adapter.getItem(it) as? ItemModel.ThumbnailView)?.thumbnail?.path?.endsWith("c.jpg") == true
        })
        // Home holds only c.jpg, so its ids equal the selection.
        assertEquals(photoIds("Home"), main.get().getViewModel().getSelectedIds())
        // With a selection, the tap moves the selected files into the tapped album's folder
        // instead of opening the album.
        tap(card("Holiday").itemView)
        waitFor("the move") { File(pictures, "Holiday/c.jpg").isFile }
        assertFalse(File(pictures, "Home/c.jpg").exists())
        // the media scanner tells of the moved file once it has scanned it (Robolectric's scanner does not)
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        waitFor("the moved photo's row") { photoIds("Holiday").size == 3 }
        // Home has no photos left, so its card disappears, and Holiday now counts three.
        waitFor("the refreshed grid") { cards().keys == setOf("Holiday") && card("Holiday").countText.text.toString() == "3 Images" }
    }

    @Test
    fun aLongPressShowsTheEditRowForThreeSeconds() {
        // a tap while the row is open only closes it
        longPress(card("Home").itemView)
        assertEquals(View.VISIBLE, card("Home").editOptions.visibility)
        tap(card("Home").itemView)
        // The tap only closes the open row: the pager stays on page 0.
        assertEquals(View.GONE, card("Home").editOptions.visibility)
        assertEquals(0, (pager.view as ViewPager).currentItem)

        longPress(card("Home").itemView)
        assertEquals(View.VISIBLE, card("Home").editOptions.visibility)
        idle(2000)
        // Two seconds after the long press the row still shows; by 3.5 seconds it has hidden,
        // which brackets the three-second limit.
        assertEquals(View.VISIBLE, card("Home").editOptions.visibility)
        idle(1500)
        assertEquals(View.GONE, card("Home").editOptions.visibility)
    }

    private fun rename(from: String, to: String) {
        longPress(card(from).itemView)
        // The rename button shows the name field; requestFocus returning true below proves that
        // the field can take focus.
        card(from).itemView.findViewById<View>(R.id.btn_rename)!!.performClick()
        with(card(from).nameEdit) {
            assertTrue(requestFocus())
            setText(to)
            // The Done action commits the new name, as the keyboard's Done key would.
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
    }

    @Test
    fun renamingAnAlbumRenamesItsFolder() {
        rename("Holiday", "Trip")
        waitFor("the renamed album") { cards().keys == setOf("Trip", "Home") }
        assertTrue(File(pictures, "Trip/a.jpg").isFile)
        assertFalse(File(pictures, "Holiday").exists())
        assertEquals(2, photoIds("Trip").size)
        // Both the album name and the stored paths of the two rows follow the renamed folder.
        assertEquals(2, count("SELECT COUNT(*) FROM photos WHERE path LIKE ?", "%/Trip/%"))

        rename("Trip", "Home")
        // Renaming onto an existing album is refused with a snackbar, the field reverts, and the
        // files stay in Trip.
        waitFor("the snackbar") { "Home already exists" in shownTexts() }
        assertEquals("Trip", card("Trip").nameEdit.text.toString())
        assertTrue(File(pictures, "Trip/b.jpg").isFile)
    }

    @Test
    fun theStarTogglesTheAlbumsFavourite() {
        // The album card's item id is the value stored in the photoId column of the favourites
        // table.
        val id = card("Home").item.id
        card("Home").favouriteButton.performClick()
        // Waits for both the row and the star's checked state, so the database and the view agree.
        waitFor("the favourite") { count("SELECT COUNT(*) FROM favourites WHERE photoId = ?", id) == 1 && card("Home").favouriteButton.isChecked }
        card("Home").favouriteButton.performClick()
        waitFor("the favourite to go") { count("SELECT COUNT(*) FROM favourites WHERE photoId = ?", id) == 0 && !card("Home").favouriteButton.isChecked }
    }

    /** opens the chooser from the edit row, lets [pick] choose in it and hands its result back to MainActivity */
    private fun chooseCover(album: String, pick: (ThumbnailChooserActivity) -> Unit) {
        longPress(card(album).itemView)
        card(album).itemView.findViewById<View>(R.id.btn_choose_cover)!!.performClick()
        // Takes the intent that MainActivity started for a result; the chooser is then built from
        // it.
        val started = shadowOf(main.get()).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ThumbnailChooserActivity::class.java, started.intent).setup().get()
        pick(chooser)
        // pick must make the chooser finish, as picking a photo or choosing the default does.
        assertTrue(chooser.isFinishing)
        // Delivers the chooser's result code and intent to MainActivity, as onActivityResult would
        // receive them.
        shadowOf(main.get()).receiveResult(started.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
    }

    @Test
    fun aPickedCoverIsKeptUntilTheDefaultIsChosen() {
        fun holiday() = albums.viewModel.getAlbums().value!!.single { it.name == "Holiday" }
        // The mediaStoreId of b.jpg; among a, b and c, only b.jpg matches %b.jpg.
        val b = db().query("SELECT mediaStoreId FROM photos WHERE path LIKE ?", arrayOf<Any>("%b.jpg")).use { it.moveToFirst(); it.getLong(0) }
        chooseCover("Holiday") { chooser ->
            val grid = chooser.findViewById<RecyclerView>(R.id.recycler)!!
            fun thumbnails() = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) as ThumbnailViewHolder }
                .filter { it.item is ItemModel.ThumbnailView }
            // The chooser lists only the album's photos, which for Holiday are two.
            waitFor("the album's thumbnails") { thumbnails().size == 2 }
            thumbnails().single { (it.item as ItemModel.ThumbnailView).thumbnail.mediaStoreId == b }.itemView.performClick()
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).resultCode)
        }
        waitFor("the custom cover") { holiday().customCoverId == b }

        chooseCover("Holiday") { it.findViewById<View>(R.id.btn_default)!!.performClick() }
        // Choosing the default clears the custom cover, and album_info is left with no rows rather
        // than holding a stored default.
        waitFor("the default cover") { holiday().customCoverId == null }
        assertEquals(0, count("SELECT COUNT(*) FROM album_info"))
    }
}
