package app.album.fragment

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v7.widget.Toolbar
import android.text.format.DateUtils
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.di.AppComponent2
import app.gallery.thumbs.list.ItemModel
import app.model.entity.Album
import com.android.providers.media.MediaProvider
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier.Score
import com.mimero.android.CuratorApplication
import com.mimero.android.R
import com.mimero.android.SyncTagService
import com.mimero.android.ui.activity.MainActivity
import com.mimero.android.ui.activity.PhotoViewerActivity
import com.mimero.android.ui.view.ViewPager
import com.mimero.android.waitFor
import com.mimero.android.freshDevice
import com.mimero.android.writeImage
import kotlinx.coroutines.experimental.runBlocking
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
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The Photos page (1) and the Tags page (2) of MainActivity's pager, on four synced photos: a (today) and b
 * (yesterday) in Holiday, c (a favourite) and d in Home, taken on 1 May 2019. The tagger labels a a butterfly,
 * the others boats.
 */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val app get() = RuntimeEnvironment.getApplication() as CuratorApplication
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private val db get() = (app.appComponent as AppComponent2).database.get().openHelper.writableDatabase
    private lateinit var service: ServiceController<SyncTagService>
    private lateinit var activity: MainActivity
    private lateinit var pager: ViewPager
    private lateinit var photos: ThumbnailFragment
    private lateinit var tags: TagsFragment
    private val toolbar get() = photos.view!!.findViewById<Toolbar>(R.id.toolbar_fragment)!!

    private class Row(val id: Long, val albumId: Long, val mediaStoreId: Long)

    /** the photos table by file name */
    private fun rows() = db.query("SELECT name, id, albumId, mediaStoreId FROM photos").use { c ->
        List(c.count) { c.moveToNext(); c.getString(0).removeSuffix(".jpg") to Row(c.getLong(1), c.getLong(2), c.getLong(3)) } }.toMap()

    /** the Photos page as shown: section titles and file names */
    private fun shown() = (0 until photos.adapter.itemCount).map { photos.adapter.getItem(it) }.map {
        if (it is ItemModel.ThumbnailView) File(it.thumbnail.path).nameWithoutExtension else (it as ItemModel.SectionView).name }

    private fun cell(name: String): View {
        val position = shown().indexOf(name)
        photos.recycler.scrollToPosition(position)
        waitFor("the cell of $name") { photos.recycler.findViewHolderForAdapterPosition(position) != null }
        return photos.recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun touch(action: Int, cell: View) = SystemClock.uptimeMillis().let {
        photos.recycler.dispatchTouchEvent(MotionEvent.obtain(it, it, action, cell.x + 5, cell.y + 5, 0)) }

    /** a long press on a photo, the finger lifted there */
    private fun press(name: String) {
        assertTrue(cell(name).performLongClick())
        touch(MotionEvent.ACTION_UP, cell(name))
    }

    private fun snackbar(): TextView? = activity.findViewById(android.support.design.R.id.snackbar_text)

    @Before
    fun start() {
        freshDevice()
        // the host's clock starts at the epoch; photos of today need today on it
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // the tagger sees no pixels here: b, c and d are synced and tagged as boats first, then a as a butterfly
        val exif = SimpleDateFormat("yyyy:MM:dd HH:mm:ss")
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        NativeClassifier.setSource { listOf(Score("/m/boat", "Boat", 0.9f)) }
        writeImage(File(pictures, "Holiday/b.jpg"), 20, 20, exif.format(Date(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)))
        writeImage(File(pictures, "Home/c.jpg"), 20, 20)
        writeImage(File(pictures, "Home/d.jpg"), 20, 20)
        service = Robolectric.buildService(SyncTagService::class.java).create()
        waitFor("three tagged photos") { db.query("SELECT * FROM labelledPhotos").use { it.count } == 3 }
        NativeClassifier.setSource { listOf(Score("/m/butterfly", "Butterfly", 0.9f)) }
        writeImage(File(pictures, "Holiday/a.jpg"), 20, 20, exif.format(Date()))
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        waitFor("the fourth") { db.query("SELECT * FROM labelledPhotos").use { it.count } == 4 }
        runBlocking { app.favouriteStore().toggleFavourite(rows().getValue("c").id).await() }

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SyncTagService::class.java), service.get().onBind(null))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        pager = activity.findViewById(R.id.viewpager)!!
        photos = (pager.adapter as PagerFragment.FragmentAdapter).getItem(1) as ThumbnailFragment
        tags = (pager.adapter as PagerFragment.FragmentAdapter).getItem(2) as TagsFragment
        waitFor("the photos page") { photos.adapter.itemCount == 8 }
        pager.currentItem = 1
    }

    @After
    fun stop() {
        service.destroy()
        NativeClassifier.setSource(null)
        pictures.deleteRecursively()
    }

    @Test
    fun photosAreListedUnderDateSections() {
        assertEquals(listOf("Favourites", "c", "Today", "a", "Yesterday", "b", "Wed, 1 May", "d"), shown())
        assertEquals(4, photos.layoutManager.spanCount)
        assertEquals(4, photos.layoutManager.spanSizeLookup.getSpanSize(0))
        assertEquals(1, photos.layoutManager.spanSizeLookup.getSpanSize(1))
        assertEquals("All Photos", toolbar.title)
    }

    @Test
    fun aLongPressStartsDragSelectAndTapsToggle() {
        assertTrue(cell("c").performLongClick())
        assertEquals("1 Images Selected", toolbar.subtitle)
        assertFalse(pager.pagingEnabled)
        // the finger drags on to a, over a section that is not selected
        touch(MotionEvent.ACTION_MOVE, cell("a"))
        assertEquals("2 Images Selected", toolbar.subtitle)
        touch(MotionEvent.ACTION_UP, cell("a"))
        assertTrue(pager.pagingEnabled)
        cell("d").performClick()
        assertEquals("3 Images Selected", toolbar.subtitle)
        cell("c").performClick()
        assertEquals("2 Images Selected", toolbar.subtitle)
        assertEquals(setOf(rows().getValue("a").id, rows().getValue("d").id), photos.mainActivityViewModel.getSelectedIds().toSet())
        assertTrue(toolbar.menu.findItem(R.id.action_delete).isVisible)
        assertTrue(cell("a").findViewById<View>(R.id.image_thumbnail)!!.isActivated)
    }

    @Test
    fun theSelectionIsSharedAndDeleted() {
        press("a")
        cell("b").performClick()
        toolbar.menu.performIdentifierAction(R.id.action_share, 0)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(listOf("a", "b").map { Uri.parse("content://media/external/images/media/${rows().getValue(it).mediaStoreId}") },
            send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))

        toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        waitFor("the confirmation") { snackbar()?.text == "Delete the selected photos?" }
        assertEquals(setOf("a", "b", "c", "d"), rows().keys)
        activity.findViewById<View>(android.support.design.R.id.snackbar_action)!!.performClick()
        waitFor("the rows to go") { rows().keys == setOf("c", "d") }
        waitFor("the grid to follow") { shown() == listOf("Favourites", "c", "Wed, 1 May", "d") }
        assertEquals("", toolbar.subtitle)
        assertFalse(File(pictures, "Holiday/a.jpg").exists())
    }

    @Test
    fun closeAndBackEndTheSelection() {
        press("a")
        toolbar.menu.performIdentifierAction(R.id.action_close, 0)
        assertEquals("", toolbar.subtitle)
        assertFalse(toolbar.menu.findItem(R.id.action_close).isVisible)
        press("b")
        activity.onBackPressed()
        assertEquals("", toolbar.subtitle)
        assertEquals(emptyList<Long>(), photos.mainActivityViewModel.getSelectedIds())
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun anAlbumIsMadeOfTheSelectionButNotWithoutAName() {
        press("c")
        cell("d").performClick()
        val item = toolbar.menu.findItem(R.id.action_add_album)
        assertTrue(item.expandActionView())
        val name = item.actionView!!.findViewById<EditText>(R.id.edit_add_album)!!
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Type a name first", name.hint)
        assertEquals(setOf("Holiday", "Home"), pictures.list()!!.toSet())

        name.setText("Home")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("the refusal") { snackbar()?.text == "Home already exists" }
        assertEquals("2 Images Selected", toolbar.subtitle)
        assertTrue(item.isActionViewExpanded)

        name.setText("Trip")
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("the album") { snackbar()?.text == "Trip was added" }
        assertEquals(setOf("c.jpg", "d.jpg"), File(pictures, "Trip").list()!!.toSet())
        assertEquals(emptyList<String>(), File(pictures, "Home").list()!!.toList())
        assertEquals("", toolbar.subtitle)
        assertFalse(item.isActionViewExpanded)
    }

    @Test
    fun theTagsToolbarRefreshQueriesThePhotosAgain() {
        // a favourite written past Room, so that no list hears of it until it queries again
        db.execSQL("INSERT INTO favourites (photoId) VALUES (?)", arrayOf(rows().getValue("a").id))
        pager.currentItem = 2
        tags.view!!.findViewById<Toolbar>(R.id.toolbar_fragment)!!.menu.performIdentifierAction(R.id.action_refresh, 0)
        waitFor("the new query") { shown() == listOf("Favourites", "a", "c", "Yesterday", "b", "Wed, 1 May", "d") }
    }

    @Test
    fun aPinchChangesNoSpanAsBothPagesSwitchPinchZoomOff() {
        var pinched = false
        val detector = ScaleGestureDetector(activity, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleEnd(detector: ScaleGestureDetector) { pinched = true }
        })
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        for ((page, spans) in listOf(photos to 4, tags to 5)) {
            pager.currentItem = if (page == photos) 1 else 2
            val t = SystemClock.uptimeMillis()
            fun touch(action: Int, count: Int, spread: Float) = MotionEvent.obtain(t, t, action, count, fingers,
                Array(count) { i -> MotionEvent.PointerCoords().apply { x = 160f + (2 * i - 1) * spread; y = 200f } }, 0, 0, 1f, 1f, 0, 0, 0, 0)
            // two fingers close in
            for (event in listOf(touch(MotionEvent.ACTION_DOWN, 1, 300f), touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 300f),
                    touch(MotionEvent.ACTION_MOVE, 2, 200f), touch(MotionEvent.ACTION_MOVE, 2, 100f),
                    touch(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100f), touch(MotionEvent.ACTION_UP, 1, 100f))) {
                page.recycler.dispatchTouchEvent(event)
                detector.onTouchEvent(event)
            }
            assertTrue("not a pinch", pinched)
            assertEquals(spans, page.layoutManager.spanCount)
        }
    }

    @Test
    fun aTapOpensTheViewerWithTheFilter() {
        val a = rows().getValue("a")
        // as a tap on the album and a search
        photos.mainActivityViewModel.selectAlbum(Album(a.albumId, File(pictures, "Holiday").path, "Holiday", null, null, null, 2, null))
        photos.mainActivityViewModel.onQuery("Butter")
        waitFor("the album's butterflies") { shown() == listOf("Today", "a") }
        cell("a").performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(app, PhotoViewerActivity::class.java), intent.component)
        assertEquals(a.id, intent.getLongExtra("PHOTO_ID", -1))
        assertEquals(a.albumId, intent.getLongExtra("ALBUM_ID", -1))
        assertEquals("Butter", intent.getStringExtra("TAG_IDS"))
        assertEquals(null, intent.getStringExtra("CUR_SEARCH"))
    }

    @Test
    fun tagsAreGroupedAndATapFiltersThePhotos() {
        pager.currentItem = 2
        assertEquals("All Tags", tags.view!!.findViewById<Toolbar>(R.id.toolbar_fragment)!!.title)
        val listed = { (0 until tags.adapter.itemCount).map { tags.adapter.getItem(it) }.map {
            if (it is ItemModel.TagView) it.tag.name else "[" + (it as ItemModel.SectionView).name + "]" } }
        waitFor("the tags") { listed() == listOf("[Animals]", "Insects", "[Vehicles]", "Vehicle") }
        assertEquals(5, tags.layoutManager.spanSizeLookup.getSpanSize(0))
        assertEquals(1, tags.layoutManager.spanSizeLookup.getSpanSize(1))

        tags.recycler.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(1, pager.currentItem)
        waitFor("the vehicles") { shown() == listOf("Favourites", "c", "Yesterday", "b", "Wed, 1 May", "d") }
        assertEquals("Vehicle", toolbar.title)
        // close ends the tag's filter
        toolbar.menu.performIdentifierAction(R.id.action_close, 0)
        waitFor("all photos") { shown().size == 8 }
        assertEquals("All Photos", toolbar.title)
    }
}
