/*
 * Shows a photo's tags in a snapping RecyclerView on the photo viewer's info panel. activate
 * fetches a LiveData of tags for a photo id, swaps it in as tagsSource, shows the panel and
 * observes the source. Each emission passes through onChanged into TagAdapter, whose diff callback
 * matches tags by name and compares thumbnail ids. hideInfoPanel, and reset through it, hide the
 * panel and detach the observer, so tags stop updating until the next activate. tagsSource and
 * infoVisible are the state these calls share.
 */
package app.main.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.LiveData
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.di.preferences.ImageLoader
import app.diff.adapter.BaseListAdapter
import app.diff.adapter.BaseViewHolder
import app.model.entity.media.Tag
import com.mimero.android.CuratorApplication
import com.mimero.android.R
import com.mimero.android.ui.activity.PhotoViewerActivity

class PhotoTagsController(
        private val photoViewerActivity: PhotoViewerActivity,
        glideHelper: ImageLoader
): Observer<List<Tag>> {


    /**
     * The LiveData being observed, or null while the panel is hidden; it is kept so the observer
     * can be detached later.
     */
    private var tagsSource: LiveData<List<Tag>>? = null

    private val repository = CuratorApplication.applicationOf(photoViewerActivity).tagRepo


    private val tagAdapter = TagAdapter.create(glideHelper)


    init {
        photoViewerActivity.findViewById<RecyclerView>(R.id.recycler_tags).run {
            adapter = tagAdapter
        }

        // The snap helper makes a fling stop with one tag item snapped into place.
        LinearSnapHelper().attachToRecyclerView(photoViewerActivity.findViewById(R.id.recycler_tags))
    }



    /**
     * Hands each tag list from the current source to the adapter.
     */
    override fun onChanged(t: List<Tag>?) {
        tagAdapter.submitList(t)
    }



    /**
     * Only detaches this observer from the old source and stores the new one. It does not start
     * observing, so activate calls observe afterwards.
     */
    fun setTagsSource(source: LiveData<List<Tag>>){

        /* stop observing the previous source
         */
        tagsSource?.removeObserver(this)
        tagsSource = source

    }


    /* hides the panel and releases
     * the current tags source
     */
    fun hideInfoPanel(){

        infoVisible = false
        photoViewerActivity.findViewById<View>(R.id.panel_info).visibility = View.GONE

        tagsSource?.removeObserver(this)
        tagsSource = null

    }

    /**
     * Set true by activate and false by hideInfoPanel; isInfoVisible exposes it read-only.
     */
    var infoVisible = false

    val isInfoVisible get() = infoVisible

    /**
     * Opens the panel and shows the tags of the given photo, kept up to date while the activity lives.
     */
    fun activate(photoId: Long) {
        val source = repository.getTagDao().getTagInfoByPhoto(photoId)
        // The source is swapped before observe, so the previous photo's tags can no longer reach
        // the adapter once the new one is observed.
        setTagsSource(source)
        infoVisible = true
        photoViewerActivity.findViewById<View>(R.id.panel_info).visibility = View.VISIBLE
        // The activity is the lifecycle owner, so updates stop when the activity is destroyed.
        source.observe(photoViewerActivity, this)
    }

    /**
     * Closes the panel, as when the shown photo changes.
     */
    fun reset() = hideInfoPanel()


    /**
     * Lists tags with the item_info_tag layout and builds its holders through ViewHolderFactory.
     */
    class TagAdapter(glideHelper: ImageLoader): BaseListAdapter<Tag, TagAdapter.ViewHolder>(TagAdapterDiff()), OnLoadImageCallback {

        override fun getLayoutId(): Int {
            return layoutRes
        }

        private val layoutRes: Int = R.layout.item_info_tag

        override fun getViewHolderFactory(): (View) -> TagAdapter.ViewHolder {
            return viewHolderFactory
        }

        private val viewHolderFactory: (View) -> TagAdapter.ViewHolder = ViewHolderFactory(this)

        class ViewHolder(
                itemView: View,
                onLoadImageCallback: OnLoadImageCallback

        ): BaseViewHolder<Tag>(itemView){

            val textLabel: TextView = itemView.findViewById(R.id.text_label)

            // Binds only the tag name; onRecycle clears it so a reused view shows no stale name.
            override fun onBind(item: Tag) = with(item) {
                textLabel.text = this.name
            }

            override fun onRecycle() {
                textLabel.text = null
            }

        }


        companion object {
            fun create(glideHelper: ImageLoader): TagAdapter {
                return TagAdapter(glideHelper)
            }
        }

        override fun onCurrentListChanged(currentList: MutableList<Tag>) {

        }

        override fun bindPayload(holder: ViewHolder, payload: Bundle, key: String) {
            when(key){
                "ITEM_ID" -> {

                }
            }

        }

    }

    interface OnLoadImageCallback


    class TagAdapterDiff : DiffUtil.ItemCallback<Tag>(){

        override fun areItemsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            // Tags with the same name count as one item, so a renamed tag is treated as a removal
            // plus an insertion.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: Tag, newItem: Tag): Boolean {
            // Same name with a different thumbnailId is reported as a change to that item.
            return oldItem.thumbnailId == newItem.thumbnailId
        }

        override fun getChangePayload(oldItem: Tag, newItem: Tag): Any {

            val bundle = Bundle()

            val oldId = oldItem.thumbnailId
            val newId = newItem.thumbnailId

            if(oldId != newId){
                // For example, thumbnailId 5 becoming 7 yields a Bundle with ITEM_ID = 7. Equal
                // ids yield an empty Bundle.
                bundle.putLong("ITEM_ID", newId)
            }

            return bundle
        }

    }


}
