/*
 * Sets up the main screen's toolbar and MaterialSearchView and connects them to a Listener. The
 * constructor installs the toolbar as the action bar with a drawer icon. setupSearch inflates the
 * menu, binds the search view and subscribes to the listener's tag stream. Debounced tag arrays
 * reach setSuggestions through SuggestionsObserver. Typed text travels through QueryTextListener
 * to dispatchQuery and on to Listener.onQuery.
 */
package app.main.ui

import android.content.Intent
import android.provider.MediaStore
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import app.album.list.SuggestionAdapter
import app.lifecycle.disposeOnDestroy
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity
import com.miguelcatalan.materialsearchview.MaterialSearchView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SearchController private constructor(
        val activity: MainActivity,
        private val listener: Listener){


    interface Listener{

        fun getTags(): Flowable<Array<String>>

        fun onQuery(query: String)

    }


    /* Setup toolbar
     */
    init {

        activity.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_drawer)

        activity.setSupportActionBar(activity.findViewById(R.id.toolbar))
    }


    /**
     * Assigned only in setupSearch, so reading it before that call throws.
     */
    lateinit var searchView: MaterialSearchView
    /**
     * The latest suggestion hint, set by HintUpdater and written back into the field on submit.
     */
    var query: String = ""


    fun setupSearch(menu: Menu): Boolean {

        activity.menuInflater.inflate(R.menu.actionbar_menu, menu)

        /* Elements
         */
        val searchItem = menu.findItem(R.id.action_search)


        /* Setup action mode searchview
         */
        this.searchView = activity.findViewById(R.id.search_view)

        /* Strip searchview's visual elements
         */
        searchView.setSuggestionBackground(null)
        searchView.setCloseIcon(null)

        /* Accommodate the MaterialSearchView library
         */
        searchView.setMenuItem(searchItem)

        searchView.setOnQueryTextListener(QueryTextListener(this))

        searchView.setOnSearchViewListener(SearchViewListener(this))

        // Debounce forwards an array only after 300 ms pass with no newer one, so a burst of
        // emissions yields one suggestion update. disposeOnDestroy ties the subscription to the
        // activity.
        listener.getTags().debounce(300L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SuggestionsObserver(this))
        .disposeOnDestroy(activity)

        return true
    }


    fun dispatchQuery(s: String): Boolean{
        listener.onQuery(s)

        // Always false, whatever the listener does; QueryTextListener returns this value from
        // onQueryTextChange.
        return false
    }

    fun handleMenuItem(item: MenuItem): Boolean {
        when(item.itemId){

            /* Drawer linkage
             */
            android.R.id.home -> {
                activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
            }

            R.id.action_camera -> {
                activity.startActivity(Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))
            }

        }
        // Returns true for every item, including ids not handled above.
        return true
    }


    fun setSuggestions(ss: Array<String>?){

        /* don't touch the view with
         * non-satisfying data
         */
        if (ss == null || ss.isEmpty()){
            return
        }

        // Each non-empty update builds a new adapter, replacing the previous adapter and its click
        // listener.
        val suggestionAdapter = SuggestionAdapter(activity, ss)

        val hintTextView = searchView.findViewById<TextView>(R.id.searchSuggestionHint)

        suggestionAdapter.onHintChanged = HintUpdater(this, hintTextView)

        searchView.setAdapter(suggestionAdapter)

        searchView.setOnItemClickListener(SuggestionClickListener(this, suggestionAdapter))
    }

    companion object {
        fun create(activity: MainActivity, listener: Listener): SearchController {
            return SearchController(activity, listener)
        }
    }


}
