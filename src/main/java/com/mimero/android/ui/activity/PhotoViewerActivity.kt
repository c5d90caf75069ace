/*
 * Shows photos full screen, with a swipeable pager, a thumbnail strip, a bottom bar and an info
 * panel. onCreate builds the adapters and controllers, then observes a photo query built from the
 * intent extras. Each result goes through PhotoListUpdater into applyPhotoList. The first time
 * pendingPhotoScroll drops from true to false, all three views jump to the photo id from the
 * intent. The pager adapter reports gestures through DeleteCallbacks: onComplete toggles immersive
 * mode, onCancel closes the panel or the activity, and onShowInfo opens the panel for the current
 * page.
 */
package com.mimero.android.ui.activity

import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import com.mimero.android.R
import com.mimero.android.ui.viewmodel.PhotoViewerViewModel
import app.lifecycle.ObserverCallback
import app.util.ScreenUtil
import app.model.entity.media.MediaPhoto
import app.album.list.PhotoPagerAdapter
import app.album.list.ThumbnailAdapter
import app.photo.ui.DeleteCallbacks
import app.main.ui.PhotoTagsController
import app.main.ui.PhotoViewerController
import app.di.preferences.ImageLoader
import app.album.cover.PhotoListUpdater
import app.album.cover.PhotoPageChangeListener
import app.album.cover.SystemUiVisibilityListener
import kotlinx.android.synthetic.main.activity_photo.*

/**
 * PhotoViewer activity. Handles the glue that brings the viewmodel, photo pager,
 * bottom bar and info panel together.
 */

class PhotoViewerActivity : AppCompatActivity(), DeleteCallbacks {

    private val TAG = javaClass.simpleName

    // Created with the activity, so its items are available to the pendingPhotoScroll setter and
    // the companion helpers before the layout exists.
    val photoAdapter = PhotoPagerAdapter()
    lateinit var photoViewerBottomBar: PhotoViewerController
        private set

    lateinit var photoInfoPanel: PhotoTagsController
        private set

    internal lateinit var viewModel: PhotoViewerViewModel

    // Flipped only in onComplete, where it records whether the last toggle hid the system bars.
    private var systemUiHidden = false

    // Only a change from true to false performs the jump. For example, with items A(5), B(9),
    // C(12) and PHOTO_ID 9, indexOf gives 1, so the pager moves to 1 without animation, the strip
    // scrolls to 1 and the bottom bar selects B. A missing id, or the default 0, gives -1 and
    // nothing moves.
    internal var pendingPhotoScroll = true
        set(value) {
            // When the first photo list has arrived, jump to the photo that was opened
            if (field && !value) {
                intent?.extras?.let {
                    val photoId = it.getLong("PHOTO_ID", 0L)
                    val index = photoAdapter.items.indexOf(MediaPhoto.ofId(photoId))
                    if (index != -1) {
                        viewpager_photos.setCurrentItem(index, false)
                        recycler_quick_scroll.scrollToPosition(index)
                        photoViewerBottomBar.selectPhoto(photoAdapter.items[index])
                    }
                }
            }
            field = value
        }

    private lateinit var glideHelper: ImageLoader

    override fun onComplete() {
        if (systemUiHidden) {
            showSystemUi()
            systemUiHidden = false
        } else {
            val flags: Int
            // SYSTEM_UI_FLAG_IMMERSIVE is added only from KitKat on; older versions get the same
            // flags without it.
            if (SDK_INT >= Build.VERSION_CODES.KITKAT) {
                flags = SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        SYSTEM_UI_FLAG_FULLSCREEN or
                        SYSTEM_UI_FLAG_IMMERSIVE
            } else {
                flags = SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        SYSTEM_UI_FLAG_FULLSCREEN
            }

            window.decorView.systemUiVisibility = flags
            systemUiHidden = true
        }
    }

    // An open info panel is closed first, and the activity finishes only when the panel is already
    // hidden.
    override fun onCancel() {
        if (photoInfoPanel.isInfoVisible) {
            photoInfoPanel.hideInfoPanel()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout-fullscreen flags are set before the content view, so the photos are laid out
        // behind the system bars from the start.
        showSystemUi()

        viewModel = ViewModelProviders.of(this).get(PhotoViewerViewModel::class.java)
        glideHelper = ImageLoader(this)
        photoAdapter.gestureListener = this

        val thumbnailAdapter = ThumbnailAdapter(thumbnailSize)
        thumbnailAdapter.glideHelper = glideHelper

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo)
        photoViewerBottomBar = PhotoViewerController(this, thumbnailAdapter, viewModel)
        photoInfoPanel = PhotoTagsController(this, glideHelper)
        val bottomBarParams = bottom_bar.layoutParams as ConstraintLayout.LayoutParams
        // The bottom bar's starting bottom margin is the full screen height taken from ScreenUtil.
        bottomBarParams.bottomMargin = ScreenUtil.getScreenSize(this).y

        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))

        // Extras default to -1 for ALBUM_ID, null for TAG_IDS and empty for CUR_SEARCH. Without
        // extras, no query is observed and no list ever arrives.
        intent?.extras?.let {
            val albumId = it.getLong("ALBUM_ID", -1L)
            val tagIds = it.getString("TAG_IDS", null)
            val clickedSearch = it.getString("CUR_SEARCH", "")
            viewModel.createPhotoQuery(albumId, tagIds, clickedSearch)
                    .observe(this@PhotoViewerActivity, ObserverCallback(PhotoListUpdater(this, thumbnailAdapter)))
        }

        // The pager keeps three pages on each side of the current one alive.
        viewpager_photos.offscreenPageLimit = 3

        viewpager_photos.addOnPageChangeListener(PhotoPageChangeListener(this))

        viewpager_photos.adapter = photoAdapter
    }

    // This expects the adapter to hold an item at the pager's current position.
    override fun onShowInfo() {
        val photos = photoAdapter.items
        val photoId = photos[viewpager_photos.currentItem].id
        photoInfoPanel.activate(photoId)
    }

    // finish() only schedules the close, so even an empty list is still handed to both adapters.
    internal fun applyPhotoList(list: List<MediaPhoto>, adapter: PhotoPagerAdapter, thumbnailAdapter: ThumbnailAdapter) {
        if (list.isEmpty()) {
            finish()
        }

        // The cast throws ClassCastException unless the caller passes an ArrayList. Both adapters
        // then share the same item list.
        adapter.setItems(list as ArrayList<MediaPhoto>)
        thumbnailAdapter.submitList(adapter.items)
    }

    /**
     * The view of the given id in the layout (the view cache of Kotlin's synthetic properties, by name).
     */
    fun findCachedViewById(id: Int): View = findViewById(id)

    // The hide flags are cleared while the layout flags stay set, so the content does not move
    // when the bars reappear.
    private fun showSystemUi() {
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    companion object {
        /**
         * Computed once, when the companion is first loaded: one tenth of the screen width, so
         * 1080 pixels gives 108.
         */
        val thumbnailSize = ScreenUtil.getScreenWidth() / 10

        // The activity's parts, for the listeners of app.album.cover.
        internal fun getPhotoAdapter(activity: PhotoViewerActivity) = activity.photoAdapter

        internal fun getPhotoInfoPanel(activity: PhotoViewerActivity) = activity.photoInfoPanel

        internal fun getPhotoViewerBottomBar(activity: PhotoViewerActivity) = activity.photoViewerBottomBar

        /**
         * The cast is unchecked, so a wrong element type surfaces only when an element is used as
         * a MediaPhoto.
         */
        @Suppress("UNCHECKED_CAST")
        internal fun updatePhotoList(activity: PhotoViewerActivity, list: List<Any>, adapter: PhotoPagerAdapter, thumbnailAdapter: ThumbnailAdapter) =
                activity.applyPhotoList(list as List<MediaPhoto>, adapter, thumbnailAdapter)

        /**
         * This assigns through the setter, so passing false while the flag is true triggers the
         * jump to the opened photo.
         */
        internal fun restorePhotoPosition(activity: PhotoViewerActivity, pending: Boolean) {
            activity.pendingPhotoScroll = pending
        }
    }
}
