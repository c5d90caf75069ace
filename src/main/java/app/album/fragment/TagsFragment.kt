/*
 * Shows all tags in a grid. During creation it sends adapter clicks to the activity view model and
 * routes search-state changes both to SearchQueryHandler and to the tag loader. It also feeds tag
 * list updates to the adapter through TagListObserver. When the view is created it sets the
 * toolbar title, menu, menu listener and scroll link, and installs TagSpanSizeLookup. The
 * companion's static accessors give the helper classes in this package access to the recycler,
 * adapter, activity view model and search job.
 */
package app.album.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import com.mimero.android.R
import com.mimero.android.ui.viewmodel.MainActivityViewModel
import com.mimero.android.ui.viewmodel.TagViewModel
import kotlinx.coroutines.experimental.Job
import app.album.list.TagAdapter
import app.ui.thumbnail.base.BaseGridFragment
import app.main.ui.attachToolbarScroll
import app.di.preferences.ImageLoader
import app.lifecycle.ObserverCallback
import app.gallery.thumbs.list.ItemModel
import java.util.HashMap

class TagsFragment :
    BaseGridFragment<TagViewModel, TagAdapter>(TagViewModel::class, TagAdapter.Factory) {
    companion object {
        @JvmStatic
        fun newInstance(): TagsFragment {
            return TagsFragment()
        }

        @JvmStatic
        fun getRecyclerView(fragment: TagsFragment): RecyclerView = fragment.recycler

        @JvmStatic
        fun getBinding(fragment: TagsFragment): TagAdapter = fragment.adapter

        @JvmStatic
        fun getActivityViewModel(fragment: TagsFragment): MainActivityViewModel = fragment.activityViewModel

        // cancels the running search job before keeping the new one
        @JvmStatic
        fun replaceSearchJob(fragment: TagsFragment, job: Job?) {
            fragment.searchJob?.cancel()
            fragment.searchJob = job
        }
    }

    /**
     * TagSpanSizeLookup returns this value for view-type-0 items, so those fill all 5 columns.
     */
    override val spanCount = 5
    override val isPinchZoomEnabled: Boolean = false
    private var searchJob: Job? = null
    /**
     * Lazily created map from view id to the view found in the current hierarchy; it is cleared
     * when the view is destroyed so lookups never return views from an old hierarchy.
     */
    private var viewCache: HashMap<Int, View>? = null

    val activityViewModel: MainActivityViewModel
        get() = mainActivityViewModel

    override val activityViewModelLike: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPadding(leftPadding = 2, bottomPadding = 4)

        adapter.onClickListener = activityViewModel

        // Each search-state change goes through ObserverCallback to SearchQueryHandler, which
        // scrolls the list back to the top.
        activityViewModel.searchState.observe(this, ObserverCallback(SearchQueryHandler(this)))

        viewModel.tagLoader.search(activityViewModel.searchState)

        viewModel.tagsLiveData.observe(
            this,
            TagListObserver(this) as Observer<ArrayList<ItemModel>>
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.setGlideHelper(ImageLoader(this))

        (getCachedView(R.id.toolbar_fragment) as Toolbar).run {
            visibility = View.VISIBLE
            title = this@TagsFragment.resources.getString(R.string.title_all_tags)
        }

        // Must be set before items bind so that type-0 rows get a full width.
        layoutManager.spanSizeLookup = TagSpanSizeLookup(this)

        (getCachedView(R.id.toolbar_fragment) as Toolbar).inflateMenu(R.menu.tags_menu)


        (getCachedView(R.id.toolbar_fragment) as Toolbar).setOnMenuItemClickListener(
            ToolbarMenuListener(this)
        )
        (getCachedView(R.id.toolbar_fragment) as Toolbar).attachToolbarScroll(recycler)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Returns null while the fragment has no view. Otherwise the first lookup of an id calls
     * findViewById and stores the result, and later lookups read the map; a stored null is
     * searched again next time.
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var result: View? = viewCache!![id]
        if (result == null) {
            val root = view ?: return null
            result = root.findViewById(id)
            viewCache!![id] = result
        }
        return result
    }
}
