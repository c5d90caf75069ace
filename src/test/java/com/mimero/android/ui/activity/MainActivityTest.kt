/*
 * Drives MainActivity through its lifecycle over two images written to shared Pictures storage,
 * which MediaStore queries read back through a MediaProvider registered under the media authority.
 * launcher sets the storage permission, creates a SyncTagService and registers its binder so that
 * the activity's bindService reaches it. Every test must go through launcher, since stop destroys
 * that service. Tests act on the activity's views, view models and shadows, and wait with waitFor
 * or settled for work on other threads, such as the first sync and photo tagging. The classifier
 * results, the billing catalogue and the purchase history are static hooks that a test sets before
 * launching and that photos and stop reset.
 */
package com.mimero.android.ui.activity

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v4.widget.ImageViewCompat
import android.support.v7.widget.Toolbar
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.album.fragment.AlbumFragment
import app.album.fragment.PagerFragment
import app.album.fragment.TagsFragment
import app.album.fragment.ThumbnailFragment
import app.di.AppComponent2
import app.model.entity.media.Tag
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.providers.media.MediaProvider
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier.Score
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.mimero.android.CuratorApplication
import com.mimero.android.R
import com.mimero.android.SyncTagService
import com.mimero.android.ui.view.ViewPager
import com.mimero.android.waitFor
import com.mimero.android.freshDevice
import com.mimero.android.writeImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The main screen as the launcher starts it, over photos in the MediaStore stand-in, with the sync service bound. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as CuratorApplication
    private val pictures get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    /**
     * Assigned only in launcher, and stop reads it, so a test that never calls launcher fails in
     * teardown.
     */
    private lateinit var service: ServiceController<SyncTagService>

    @Before
    fun photos() {
        freshDevice()
        // These lists are shared by all tests; clearing them keeps one test's products and
        // purchases out of the next.
        BillingClient.products.clear()
        BillingClient.purchaseHistory.clear()
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Both images sit in one Holiday folder, which is why the tests expect a single album
        // holding a.jpg and b.jpg.
        writeImage(File(pictures, "Holiday/a.jpg"), 40, 20)
        writeImage(File(pictures, "Holiday/b.jpg"), 20, 40)
    }

    @After
    fun stop() {
        service.destroy()
        NativeClassifier.setSource(null)
        // Removes the written images so that every test starts from the same two.
        pictures.deleteRecursively()
    }

    /** The OS part: the permission as given, and the service that bindService connects to. */
    private fun launcher(granted: Boolean = true): ActivityController<MainActivity> {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        service = Robolectric.buildService(SyncTagService::class.java).create()
        // From here a bindService to this component connects at once to the service created above,
        // with the binder its onBind returns.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SyncTagService::class.java), service.get().onBind(null))
        // The controller is returned before create, so a test can step through the lifecycle
        // itself.
        return Robolectric.buildActivity(MainActivity::class.java)
    }

    /**
     * setup runs create, start, postCreate, resume and visible in one go.
     */
    private fun launch(granted: Boolean = true) = launcher(granted).setup().get()

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due within it.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** waitFor, with the main looper's clock running too (delays, animations) */
    private fun settled(what: String, check: () -> Boolean) = waitFor(what) { idleFor(20); check() }

    private fun <T : View> MainActivity.view(id: Int) = findViewById<T>(id)!!

    /**
     * Page 0 holds albums, page 1 photos and page 2 tags, as the first test asserts.
     */
    private fun MainActivity.page(position: Int) = (view<ViewPager>(R.id.viewpager).adapter as PagerFragment.FragmentAdapter).getItem(position)

    /**
     * File names of the photos page's filtered list, or null before that list has a value.
     */
    private fun MainActivity.photoNames() = (page(1) as ThumbnailFragment).viewModel.filterState.value?.map { File(it.path).name }

    private val MainActivity.searchView get() = view<MaterialSearchView>(R.id.search_view)

    /**
     * Setting the text fires the search view's listeners as typing would.
     */
    private fun MainActivity.type(text: String) = searchView.findViewById<EditText>(R.id.searchTextView)!!.setText(text)

    /**
     * DISTINCT lists a photo with several tags once, and use closes the cursor after the rows are
     * read.
     */
    private fun taggedPhotos() = (app.appComponent as AppComponent2).database.get().openHelper.readableDatabase
            .query("SELECT DISTINCT photos.name FROM tags JOIN photos ON tags.photoId = photos.id").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun startShowsThePagesAndHidesTheSplashAfterTheFirstSync() {
        val controller = launcher()
        // Only created so far, so the splash can be checked before start and the first sync.
        val activity = controller.create().get()
        assertEquals(View.VISIBLE, activity.view<View>(R.id.layout_splash).visibility)
        controller.start().postCreate(null).resume().visible()
        assertEquals("Gallery", activity.supportActionBar!!.title)
        assertFalse(activity.view<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        assertEquals(listOf(AlbumFragment::class.java, ThumbnailFragment::class.java, TagsFragment::class.java),
                (0..2).map { activity.page(it).javaClass })
        assertEquals(4, activity.view<BottomNavigationView>(R.id.navigator).menu.size())
        waitFor("the splash to hide") { activity.view<View>(R.id.layout_splash).visibility == View.GONE }
        assertEquals(listOf("a.jpg", "b.jpg"), activity.photoNames()?.sorted())
    }

    @Test
    fun deniedPermissionAsksAgainAfterASecondAndGrantingStartsAndBindsTheService() {
        val activity = launch(granted = false)
        val group = activity.view<View>(R.id.group_permission_request)
        // Without the permission, nothing has started the service yet.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(View.GONE, group.visibility)
        // The request group appears only after a second of main-looper time.
        idleFor(1000)
        assertEquals(View.VISIBLE, group.visibility)

        activity.view<View>(R.id.btn_grant_permission).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Grants first and then delivers the result, in the order the platform would use.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.GONE, group.visibility)
        assertEquals(SyncTagService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        waitFor("the splash to hide") { activity.view<View>(R.id.layout_splash).visibility == View.GONE }
        // The activity's binder yields the very instance that launcher registered.
        assertSame(service.get(), MainActivity.getViewModel(activity).serviceBinder.service)
    }

    @Test
    fun destroyedWithoutThePermissionTheActivityStillEndsItsBillingConnection() {
        val controller = launcher(granted = false).setup()
        // as on a device, unbinding a connection that was never bound throws
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true)
        // The purchase manager's billingClient field holds an object whose own billingClient field
        // is the BillingClient under test.
        val manager = ReflectionHelpers.getField<Any>(MainActivity.getPurchaseManager(controller.get()), "billingClient")
        val billing = ReflectionHelpers.getField<BillingClient>(manager, "billingClient")
        // The billing connection is up even though the permission was refused.
        assertTrue(billing.isReady)
        controller.destroy()
        assertFalse(billing.isReady)
    }

    @Test
    fun taggingBarShowsProgressAndCancelHidesIt() {
        val second = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The first call returns at once and counts second down to zero; every later call then
        // waits on release, which holds tagging at the second photo until the test lets it go.
        NativeClassifier.setSource {
            if (second.count == 0L) release.await(20, TimeUnit.SECONDS)
            second.countDown()
            emptyList()
        }
        val activity = launch()
        val bar = activity.view<View>(R.id.layout_tagging)
        val subtitle = activity.view<TextView>(R.id.text_tagging_subtitle)
        // Returns once the first photo has been classified.
        assertTrue(second.await(20, TimeUnit.SECONDS))
        // With the second call held, the bar stays on the last of the two photos.
        waitFor("the progress") { subtitle.text.toString() == "Tagging 2 out of 2 Photos" }
        assertEquals(View.VISIBLE, bar.visibility)
        activity.view<View>(R.id.btn_cancel).performClick()
        // Frees the held classifier call so that its thread can finish after the cancel.
        release.countDown()
        waitFor("the bar to hide") { bar.visibility == View.GONE }
        assertEquals(View.GONE, subtitle.visibility)
    }

    @Test
    fun homeOpensTheDrawerAndCameraStartsTheStillImageCamera() {
        val activity = launch()
        val toolbar = activity.view<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        val drawer = activity.view<DrawerLayout>(R.id.drawer_layout)
        // the frames that slide the drawer in, which Robolectric does not draw
        repeat(30) { idleFor(20); drawer.computeScroll() }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        shadowOf(activity).clickMenuItem(R.id.action_camera)
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun themeToggleRestartsInTheOtherTheme() {
        val activity = launch()
        val label = activity.view<TextView>(R.id.action_change_theme)
        assertEquals("Dark mode", label.text.toString())
        // Lets the main looper run its pending work before the toggle is pressed.
        idleFor(100)
        label.performClick()
        // The toggle finishes this instance and starts a new one instead of changing the theme in
        // place.
        assertTrue(activity.isFinishing)
        val restart = shadowOf(activity).nextStartedActivity
        assertTrue(restart.getBooleanExtra("CONTRIBUTE", false))
        // Builds a second activity from the restart intent, as the system would start it.
        val second = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals("Light mode", second.view<TextView>(R.id.action_change_theme).text.toString())
        // In the new theme, the colorPrimary attribute must resolve to the colorPrimary colour
        // resource.
        val primary = TypedValue().also { second.theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        assertEquals(second.getColor(R.color.colorPrimary), primary.data)
        // with no contributor, the restarted screen offers the donation after ten seconds
        idleFor(10_000)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun bottomNavigationMovesThePagerAndItsSearchItemOpensSearchOnPhotos() {
        val activity = launch()
        val navigator = activity.view<BottomNavigationView>(R.id.navigator)
        val pager = activity.view<ViewPager>(R.id.viewpager)
        // Each navigation item maps to a page: tags to 2, albums to 0 and search to 1.
        navigator.selectedItemId = R.id.action_tags
        assertEquals(2, pager.currentItem)
        navigator.selectedItemId = R.id.action_albums
        assertEquals(0, pager.currentItem)
        assertFalse(activity.searchView.isSearchOpen)
        // The search item moves to the photos page and also opens the search view.
        navigator.selectedItemId = R.id.action_search_button
        assertEquals(1, pager.currentItem)
        assertTrue(activity.searchView.isSearchOpen)
        // the bar slides away with the toolbar
        (activity.view<Toolbar>(R.id.toolbar).parent as AppBarLayout).setExpanded(false, false)
        idleFor(100)
        // A translationY equal to the bar's height moves it fully below its place.
        assertEquals(navigator.height.toFloat(), navigator.translationY)
    }

    @Test
    fun searchQueryReachesTheListsWithTagSuggestions() {
        val calls = AtomicInteger()
        val typed = CountDownLatch(1)
        // Classification waits until the query is typed. The first call labels its photo Butterfly
        // at 0.9 and later calls return nothing, so exactly one photo gets a tag.
        NativeClassifier.setSource {
            typed.await(20, TimeUnit.SECONDS)
            if (calls.getAndIncrement() == 0) listOf(Score("/m/butterfly", "Butterfly", 0.9f)) else emptyList()
        }
        val activity = launch()
        activity.view<View>(R.id.action_search_fab).performClick()
        assertTrue(activity.searchView.isSearchOpen)
        // typed before the photos are tagged: the suggestions follow the tags as they come
        activity.type("butt")
        typed.countDown()
        // Waits for that one label to be stored.
        waitFor("the labels") { taggedPhotos().size == 1 }
        val hint = activity.searchView.findViewById<TextView>(R.id.searchSuggestionHint)!!
        // settled keeps the main clock moving so the hint can update after the tag arrives.
        settled("the hint") { hint.text.toString() == "Butterfly" }
        // Filtered by butt, the photos page now lists just the tagged photo.
        waitFor("the photos of the tag") { activity.photoNames() == taggedPhotos() }
        val tags = (activity.page(2) as TagsFragment).viewModel.tagLoader
        waitFor("the tags") { tags.value?.map { it.name } == listOf("Butterfly") }
        // a shorter query is matched against all the tag names again
        activity.type("but")
        settled("the hint again") { hint.text.toString() == "Butterfly" }
        // The search action fills the field with the suggested tag name.
        activity.searchView.findViewById<EditText>(R.id.searchTextView)!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("Butterfly", activity.searchView.findViewById<EditText>(R.id.searchTextView)!!.text.toString())

        activity.type("zebra")
        // No tag or album matches zebra, so the photos list empties.
        waitFor("no photos") { activity.photoNames() == emptyList<String>() }
        val photos = activity.page(1) as ThumbnailFragment
        val albums = activity.page(0) as AlbumFragment
        waitFor("the empty messages") { photos.text_empty.visibility == View.VISIBLE && albums.text_empty.visibility == View.VISIBLE }
        assertEquals("No photos found", photos.text_empty.text.toString())
        assertEquals("Did you mean something other than zebra?", photos.text_empty_subtitle.text.toString())
        assertEquals("No albums found", albums.text_empty.text.toString())
        // part of an album's name finds the album
        activity.type("Holi")
        waitFor("the album") { albums.text_empty.visibility == View.GONE }
    }

    @Test
    fun backClosesSearchThenTheFilterThenStepsBackAPage() {
        val activity = launch()
        val pager = activity.view<ViewPager>(R.id.viewpager)
        // Starts on the tags page with search open, so the first back press has something to
        // close.
        activity.view<BottomNavigationView>(R.id.navigator).selectedItemId = R.id.action_tags
        activity.searchView.showSearch()
        activity.onBackPressed()
        assertFalse(activity.searchView.isSearchOpen)
        // Closing search leaves the pager where it was.
        assertEquals(2, pager.currentItem)

        // a tag tapped on the Tags page filters the Photos page
        MainActivity.getViewModel(activity).onClick(Tag("Butterfly", 0, 0))
        idleFor(100)
        // The tag tap moved the pager to the photos page.
        assertEquals(1, pager.currentItem)
        // No photo here carries Butterfly, so the filter leaves an empty list.
        waitFor("the filter") { activity.photoNames() == emptyList<String>() }
        activity.onBackPressed()
        // Back clears the filter first, which restores both photos and keeps page 1.
        waitFor("all photos") { activity.photoNames()?.size == 2 }
        assertEquals(1, pager.currentItem)
        activity.onBackPressed()
        // The next back press steps to the albums page, and only a back press on page 0 finishes
        // the activity.
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contributeOpensTheDonationDialogWithTheStorePrices() {
        BillingClient.products.add(SkuDetails("""{"productId":"1dollar_one_time","type":"inapp","price":"$1.00"}"""))
        val activity = launch()
        // Runs half a second of main-looper work before the button is pressed.
        idleFor(500)
        activity.view<View>(R.id.action_contribute).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The radio button's label is the store price that was registered above.
        assertEquals("$1.00", dialog.findViewById<RadioButton>(R.id.btn_1dollar)!!.text.toString())
    }

    @Test
    fun drawerShowsTheHighestTierOfThePurchaseHistory() {
        // Both products cost $9, so the tier shown must follow which product was bought, not the
        // price.
        for (sku in listOf("10dollar_one_time" to "inapp", "400dollar_sub" to "subs"))
            BillingClient.products.add(SkuDetails("""{"productId":"${sku.first}","type":"${sku.second}","price":"$9"}"""))
        BillingClient.purchaseHistory.add(Purchase("""{"productId":"10dollar_one_time","purchaseToken":"a"}""", ""))
        // Of a one-time 10dollar purchase and a 400dollar subscription, the drawer must show the
        // higher tier, Diamond.
        BillingClient.purchaseHistory.add(Purchase("""{"productId":"400dollar_sub","purchaseToken":"b"}""", ""))
        val activity = launch()
        val title = activity.view<TextView>(R.id.text_contributor)
        settled("the badge") { title.visibility == View.VISIBLE }
        assertEquals("Diamond Contributor", title.text.toString())
        val badge = activity.view<ImageView>(R.id.image_badge)
        assertEquals(View.VISIBLE, badge.visibility)
        // The badge is tinted with the diamond colour.
        assertEquals(ContextCompat.getColor(activity, R.color.colorDiamond), ImageViewCompat.getImageTintList(badge)!!.defaultColor)
    }
}
