/*
 * Binds Album items to list rows and uses AlbumDiffCallback so DiffUtil can send partial-update
 * payloads. Each ViewHolder wires touch gestures, inline renaming, and the cover and favourite
 * buttons to the AlbumItemListener held by the adapter. A long press shows an edit-options panel
 * and overlay, and a UI coroutine hides them again after three seconds. Each holder keeps two Job
 * fields: job for that hide timer and imageJob for the favourite click. Each is cancelled when it
 * is replaced and on recycle.
 */
package app.album.list

import android.support.transition.TransitionManager
import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.diff.adapter.BaseViewHolder
import app.diff.adapter.DataBindingAdapter
import app.diff.adapter.GestureListener
import app.diff.core.ValueProvider
import app.glide.GlideApp
import app.model.entity.Album
import app.util.FileResult
import app.files.rename.MediaStoreGateway
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.mimero.android.R
import com.varunest.sparkbutton.SparkButton
import com.wang.avi.AVLoadingIndicatorView
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.delay
import kotlinx.coroutines.experimental.launch

class AlbumAdapter : DataBindingAdapter<Album, AlbumAdapter.ViewHolder>(AlbumDiffCallback()) {

    private val TAG = AlbumAdapter::class.java.simpleName

    @LayoutRes
    override val layoutId: Int = R.layout.item_album

    /**
     * The listener is read when a holder is created and kept in its constructor, so it must be set
     * before holders are made; holders built while it was null keep a null listener.
     */
    override val viewHolderFactory: (View) -> ViewHolder = { view -> ViewHolder(view, listener) }

    var listener: AlbumItemListener? = null

    fun submitAlbums(albums: List<Album>?) = submitList(albums)

    class ViewHolder(itemView: View, val listener: AlbumItemListener?) : BaseViewHolder<Album>(itemView) {

        private val albumImage: AppCompatImageView = itemView.findViewById(R.id.image_album)
        val nameEdit: EditText = itemView.findViewById(R.id.text_album_name)
        val countText: AppCompatTextView = itemView.findViewById(R.id.text_album_count)
        val favouriteButton: SparkButton = itemView.findViewById(R.id.btn_favourite)
        private val renameButton: View = itemView.findViewById(R.id.btn_rename)
        private val coverButton: View = itemView.findViewById(R.id.btn_choose_cover)
        val refreshIndicator: AVLoadingIndicatorView = itemView.findViewById(R.id.anim_album_refresh)
        private val fadeIn = AnimationUtils.loadAnimation(itemView.context, R.anim.anim_fade_in)
        val overlay: View = itemView.findViewById(R.id.view_overlay)
        val editOptions: View = itemView.findViewById(R.id.layout_edit_options)
        private var job: Job? = null
        private var imageJob: Job? = null

        // Cancelling the old job before storing the new one keeps at most one hide timer alive per
        // holder.
        private fun setJob(newJob: Job?) {
            job?.cancel()
            job = newJob
        }

        fun setImageJob(newJob: Job?) {
            imageJob?.cancel()
            imageJob = newJob
        }

        // Touches go through a GestureDetector driven by AlbumGestureListener, and the rename and
        // cover buttons pass along the item bound at click time.
        init {
            val gestureDetector = GestureDetector(itemView.context, AlbumGestureListener(this))
            gestureDetector.setIsLongpressEnabled(true)
            itemView.setOnTouchListener(GestureListener(gestureDetector))
            nameEdit.onFocusChangeListener = SearchFocusListener(nameEdit)
            nameEdit.setOnEditorActionListener(RenameEditorListener(this))
            renameButton.setOnClickListener { listener?.rename(item, this) }
            coverButton.setOnClickListener { listener?.changeCover(item, this) }
            favouriteButton.setOnClickListener(AlbumClickListener(this))
        }

        // A custom cover takes precedence over coverId. The favourite button is checked only when
        // isFavourite is exactly true, so a null value reads as unchecked.
        override fun onBind(item: Album) = with(item) {
            favouriteButton.isChecked = isFavourite == true
            setNameText(name)
            loadCover(customCoverId ?: coverId)
            setPhotoCount(photoCount)
        }

        // setText is skipped when the text already matches, so the field's content and cursor are
        // not reset while editing. A null name leaves the field as it is.
        fun setNameText(text: String?) {
            if (text != null && nameEdit.text.toString().contentEquals(text).not()) {
                nameEdit.setText(text)
            }
        }

        // A null id loads nothing, so the old image stays unless onRecycle cleared it. Glide
        // caches the source data on disk and cross-fades in over 100 ms.
        private fun loadCover(id: Long?) {
            id?.let {
                GlideApp.with(albumImage)
                        .load(MediaStoreGateway.getMediaUri(id))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transition(DrawableTransitionOptions.withCrossFade(100))
                        .into(albumImage)
            }
        }

        // Clears everything a recycled row could carry over: focus, image, both pending jobs and
        // the visible edit panel.
        override fun onRecycle() {
            nameEdit.clearFocus()
            albumImage.setImageBitmap(null)
            imageJob?.cancel()
            imageJob = null
            job?.cancel()
            job = null
            editOptions.visibility = View.GONE
            overlay.visibility = View.GONE
        }

        // The partial updates of DataBindingAdapter's payloads
        fun updatePhotoCount(count: Int) = setPhotoCount(count)

        fun updateName(name: String?) = setNameText(name)

        fun updatePhotoId(id: Long) = loadCover(id)

        // For example, a count of 12 shows "12 Images"; the fade-in plays only when the text
        // actually changes, and a null count leaves the text untouched.
        @SuppressLint("SetTextI18n")
        private fun setPhotoCount(count: Int?) {
            if (count != null) {
                val countText = "$count Images"
                if (this.countText.text.toString().contentEquals(countText).not()) {
                    this.countText.startAnimation(fadeIn)
                    this.countText.setText(countText)
                }
            }
        }

        // Finishes on IME Done, on Enter, or on any event arriving without a KeyEvent, which
        // includes other IME actions. Focus is cleared first, so SearchFocusListener hides the
        // keyboard before the new name is reported.
        inner class RenameEditorListener(private val viewHolder: ViewHolder) : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE || keyEvent == null || keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    v?.clearFocus()
                    listener?.onFinishedRename(v?.text.toString(), viewHolder)
                    return true
                }
                return false
            }
        }

        // On focus the keyboard is requested after 500 ms. On losing focus setJob(null) cancels
        // any pending hide timer and the keyboard is hidden.
        inner class SearchFocusListener(private val editText: EditText): View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (hasFocus) {
                    editText.postDelayed({
                        inputMethodManager.showSoftInput(editText, 0)
                    }, 500)
                } else {
                    setJob(null)
                    imageJob = null
                    inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }

        // Cancels the hide timer so a manual hide and a pending one don't overlap. The delayed
        // transition animates the panel's removal within its parent.
        fun hideEditOptions() {
            job?.cancel()
            TransitionManager.beginDelayedTransition(editOptions.parent as ViewGroup, null)
            editOptions.visibility = View.GONE
            overlay.visibility = View.GONE
        }

        fun showEditOptions() {
            TransitionManager.beginDelayedTransition(editOptions.parent as ViewGroup, null)
            editOptions.visibility = View.VISIBLE
            overlay.visibility = View.VISIBLE
            // the edit options hide themselves again after a while
            val hideDelay = 3000L
            // Because setJob cancels any earlier timer, every call restarts the full three-second
            // countdown.
            setJob(launch(UI) {
                delay(hideDelay)
                hideEditOptions()
            })
        }
    }

    /**
     * favourite may return null; AlbumClickListener then leaves the button unchanged, otherwise it
     * applies the awaited Boolean as the new checked state.
     */
    interface AlbumItemListener {
        fun onClick(viewHolder: ViewHolder, album: Album)
        fun onFinishedRename(name: String, viewHolder: ViewHolder)
        fun changeCover(album: Album, viewHolder: ViewHolder)
        fun rename(album: Album, viewHolder: ViewHolder)
        fun favourite(albumId: Long): Deferred<Boolean>?
        fun renameAlbum(album: Album, name: String, onResult: (FileResult, String) -> Unit)
        fun onGallery(albumId: Long)
    }

    object Factory : ValueProvider<AlbumAdapter> {
        override fun get(): AlbumAdapter = AlbumAdapter()
    }
}
