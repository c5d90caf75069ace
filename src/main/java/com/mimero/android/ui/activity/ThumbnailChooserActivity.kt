/*
 * Shows an album's thumbnails in a four-column grid and returns the chosen album id to the caller
 * as an activity result. onCreate reads ALBUM_ID, gives it to the adapter's item listener and the
 * default button, then observes the repository's thumbnails for that id. AlbumsObserver reaches
 * the adapter and section builder through the companion and thumbnailSelection.
 */
package com.mimero.android.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import app.weakref.NonNullWeakReference
import app.util.dpToPx
import app.model.entity.media.Thumbnail
import app.vocabulary.store.Marker
import app.di.AppComponent2
import app.album.cover.AlbumsObserver
import app.album.cover.ThumbnailClickListener
import app.album.list.ThumbnailAdapter2
import app.data.sections.ThumbnailSectionLoader
import app.di.preferences.ImageLoader
import app.di.preferences.PreferenceStore
import com.mimero.android.CuratorApplication
import com.mimero.android.R
import kotlinx.coroutines.experimental.Job

class ThumbnailChooserActivity : AppCompatActivity() {
  private lateinit var themeUtil: PreferenceStore
  private lateinit var thumbnailRepo: Marker
  private val adapter = ThumbnailAdapter2()
  private val selectionState =
      ThumbnailSectionLoader.create(
          false,
      )

  // Replacing the job cancels the previous one.
  var job: Job? = null
    set(value) {
      // Assigning null also cancels the running job and leaves none.
      field?.cancel()
      field = value
    }

  // The section builder, as AlbumsObserver reads it.
  internal val thumbnailSelection
    get() = selectionState

  companion object {
    fun finishWithAlbumId(activity: ThumbnailChooserActivity, albumId: Long) = activity.returnAlbumResult(albumId)

    internal fun getAdapter(activity: ThumbnailChooserActivity) = activity.adapter

    /**
     * 2 dp converted with dpToPx and truncated to whole pixels, computed once when the companion
     * is first used.
     */
    private val gridPadding = 2.dpToPx().toInt()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The cast throws if the application's component is not an AppComponent2.
    val curatorAppComponent = CuratorApplication.from(this).getComponent() as AppComponent2
    themeUtil = curatorAppComponent.preferenceCache.get()
    thumbnailRepo = curatorAppComponent.sessionRepository.get()

    // Called before super.onCreate and setContentView, the order in which Android expects a theme
    // to be set.
    themeUtil.applyTheme(this)
    adapter.setGlideHelper(ImageLoader(this))
    val extras = intent?.extras
    // Falls back to 0 when the intent has no extras, and Bundle.getLong also yields 0 when the key
    // is absent.
    val albumId = extras?.getLong("ALBUM_ID") ?: 0L
    adapter.itemListener = ItemListener(NonNullWeakReference(this), albumId)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.layout_thumbnail_chooser)
    findViewById<AppCompatButton>(R.id.btn_default)
        .setOnClickListener(ThumbnailClickListener(this, albumId))

    (findViewById<View>(R.id.recycler) as RecyclerView)
        .setPadding(gridPadding, gridPadding, gridPadding, gridPadding)

    (findViewById<RecyclerView>(R.id.recycler)).adapter = adapter
    (((findViewById<RecyclerView>(R.id.recycler)).layoutManager) as GridLayoutManager).spanCount = 4

    // Registered last, so the adapter and grid are already set up when the observer first runs.
    thumbnailRepo
        .thumbnailsForIdWithTags(albumId, null)
        .observe(this, AlbumsObserver(this))
  }

  class ItemListener(
      val activity: NonNullWeakReference<Activity>,
      val albumId: Long,
  ) : app.gallery.thumbs.list.ItemListener.SimpleItemListener<Thumbnail>()

  fun returnAlbumResult(albumId: Long) {
    val data = Intent()
    data.putExtra("ALBUM_ID", albumId)
    data.putExtra("DEF_COVER", true)
    setResult(Activity.RESULT_OK, data)
    finish()
  }
}
