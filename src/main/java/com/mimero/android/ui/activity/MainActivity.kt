/*
 * Runs the main screen. onCreate loads the theme preference into the view model, wires the search,
 * navigation and menu buttons, checks storage permission and installs a PagerFragment. Once
 * permission is granted, SyncTagService is started and bound. When the service connects, its
 * binder is stored on the view model and the service's started and finished live data drive the
 * splash and visibility helpers. The companion's static helpers give outside classes the private
 * controllers and show or hide the tagging progress layout.
 */
package com.mimero.android.ui.activity

import android.Manifest
import android.support.transition.AutoTransition
import android.support.transition.TransitionManager
import android.support.transition.TransitionSet
import android.support.v4.content.ContextCompat
import kotlinx.coroutines.experimental.android.UI
import android.arch.lifecycle.ViewModelProviders
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.support.design.widget.AppBarLayout
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.mimero.android.CuratorApplication
import com.mimero.android.R
import com.mimero.android.SyncTagService
import com.mimero.android.ui.viewmodel.MainActivityViewModel
import app.lifecycle.ObserverCallback
import app.util.launchBound
import app.contribution.ContributionPresenter
import app.di.AppComponent2
import app.main.ui.NavigationController
import app.main.ui.SearchController
import app.album.fragment.PagerFragment
import app.di.preferences.PreferenceStore
import app.album.cover.ContributionDialogDelay
import app.album.cover.PermissionGroupShower
import app.album.cover.SearchToggleClickListener
import app.album.cover.SplashHider
import app.album.cover.StoragePermissionClickListener
import app.album.cover.SyncCancelClickListener
import app.album.cover.TaggingProgressObserver
import app.album.cover.VisibilityToggleHandler
import kotlinx.android.synthetic.main.activity_main.*
import unnamed.MenuClickListener

/**
 * Main activity. Handles the glue that brings the viewmodel, dummy action bar and
 * fragment together.
 */

class MainActivity : AppCompatActivity(), ServiceConnection {

    private val TAG = javaClass.simpleName

    /**
     * Created in onCreate and disposed in onDestroy, so it lives exactly as long as the activity.
     */
    private lateinit var purchaseManager: ContributionPresenter

    // Lifecycle management, equivalent to a presenter
    private lateinit var viewModel: MainActivityViewModel

    // Dummy action bar
    private lateinit var mainActionBar: SearchController

    private lateinit var navigationBar: NavigationController

    /**
     * Public to read but assigned only in onCreate, before any view is built.
     */
    lateinit var themeUtil: PreferenceStore
        private set

    /**
     * An open search view is closed first. After that the view model gets the back press, and the
     * default behaviour runs only if handleBackPressed returns false.
     */
    override fun onBackPressed() {
        if (mainActionBar.searchView.isSearchOpen) {
            mainActionBar.searchView.closeSearch()
        } else if (!viewModel.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the application's component is not an
        // AppComponent2.
        themeUtil = (CuratorApplication.from(this).appComponent as AppComponent2).preferenceCache.get()

        // ViewModelProviders hands back the same view model across configuration changes, so the
        // stored service binder survives rotation.
        viewModel = ViewModelProviders.of(this).get(MainActivityViewModel::class.java)
        viewModel.setDarkTheme(themeUtil.readThemePreference(this))

        // The contribution dialog appears only when the launching intent carries CONTRIBUTE set to
        // true. The block runs on the UI dispatcher.
        if (intent.getBooleanExtra("CONTRIBUTE", false)) {
            launchBound(UI) { ContributionDialogDelay(this, this@MainActivity).show() }
        }

        super.onCreate(savedInstanceState)

        // The synthetic view properties used below, such as action_search_fab, resolve only after
        // this call.
        setContentView(R.layout.activity_main)

        action_search_fab.hide()
        action_search_fab.setOnClickListener(SearchToggleClickListener(this))
        // The button names the mode the user can switch to, which is the opposite of the current
        // one.
        action_change_theme.setText(if (viewModel.isDarkTheme()) R.string.action_light_mode else R.string.action_dark_mode)

        purchaseManager = ContributionPresenter.create(this)
        mainActionBar = SearchController.create(this, viewModel)
        navigationBar = NavigationController.create(this)
        // The bottom navigation's search item opens the search view.
        navigationBar.pendingAction = { SearchToggleClickListener(this).onClick(null) }

        // Hook the navigation bar into the app bar only once
        if (!navigationBar.attached) {
            // This relies on the toolbar's direct parent being an AppBarLayout; any other parent
            // throws ClassCastException here.
            val shim = navigationBar.activity.toolbar.parent as AppBarLayout
            shim.addOnOffsetChangedListener(navigationBar)
            navigationBar.attached = true
        }

        // The permission is checked on every creation, so a grant made outside the app also starts
        // the service.
        updatePermissionState(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

        // commitNow runs the transaction synchronously, so the PagerFragment is in place before
        // onCreate returns. replace discards any fragment restored into the container.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, PagerFragment())
                .commitNow()

        // The theme button uses listener index 0 and the contribute button uses index 1.
        action_change_theme.setOnClickListener(MenuClickListener(0, this))
        action_contribute.setOnClickListener(MenuClickListener(1, this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mainActionBar.setupSearch(menu)
        return true
    }

    override fun onDestroy() {
        try {
            // This throws IllegalArgumentException when the service was never bound, for example
            // when permission was denied. The finally block still disposes the presenter and calls
            // super.
            unbindService(this)
        } catch (iae: IllegalArgumentException) {
            // Service was not bound
        } finally {
            purchaseManager.dispose()
            super.onDestroy()
        }
    }

    /**
     * Returning true marks every item as handled, so fragments never receive these menu
     * selections.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        mainActionBar.handleMenuItem(item)
        return true
    }

    /**
     * Each entry in the result calls updatePermissionState separately. A cancelled request arrives
     * with empty arrays and changes nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Storage permission request
        if (requestCode == 1111) {
            for (i in permissions.indices) {
                updatePermissionState(grantResults[i] == PackageManager.PERMISSION_GRANTED)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        // This cast assumes the service returns a SyncTagService.Binder. Storing it on the view
        // model is what lets showTaggingLayout reach the service later.
        val binder = iBinder as SyncTagService.Binder
        viewModel.serviceBinder = binder
        val service = binder.service
        // Both observers are tied to this activity's lifecycle, so they are removed when it is
        // destroyed.
        SyncTagService.finishedLiveOf(service).observe(this, ObserverCallback(
                VisibilityToggleHandler(this)
        ))

        val liveData = SyncTagService.startedLiveOf(service)
        liveData.observe(this, ObserverCallback(SplashHider(liveData, this)))
    }

    override fun onServiceDisconnected(componentName: ComponentName) {

    }

    /**
     * When permission is granted, the request group is hidden and the service is both started and
     * bound. Starting it lets it keep running after onDestroy unbinds it. When permission is
     * denied, the request group is shown and its button is wired to ask again.
     */
    fun updatePermissionState(granted: Boolean) {
        if (granted) {
            group_permission_request.let {
                // The transition must begin before the visibility change, or the hide is not
                // animated.
                TransitionManager.beginDelayedTransition(it.parent as ViewGroup)
                it.visibility = View.GONE
            }

            val serviceIntent = Intent(applicationContext, SyncTagService::class.java)
            startService(serviceIntent)
            bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)
        } else {
            launchBound(UI) { PermissionGroupShower(this, this@MainActivity).show() }
            btn_grant_permission.setOnClickListener(StoragePermissionClickListener(this))
        }
    }

    /**
     * The view model and the contribution presenter for the drawer's Java click listener.
     */
    fun getViewModel() = viewModel

    fun getPurchaseManager() = purchaseManager

    /**
     * The views that the app/album/cover helpers show and hide.
     */
    fun findCachedViewById(id: Int): View = findViewById(id)

    companion object {

        // The companion helpers reach private fields for classes that hold only the activity
        // instance.
        fun getViewModel(activity: MainActivity): MainActivityViewModel {
            return activity.viewModel
        }

        fun getPurchaseManager(activity: MainActivity): ContributionPresenter {
            return activity.purchaseManager
        }

        fun getMainActionBar(activity: MainActivity): SearchController {
            return activity.mainActionBar
        }

        // The subtitle is hidden and cleared without animation. The AutoTransition targets only
        // the container, so only its disappearance is animated.
        fun hideTaggingLayout(activity: MainActivity) {
            activity.text_tagging_subtitle.visibility = View.GONE
            activity.text_tagging_subtitle.text = ""

            val container = activity.layout_tagging
            val transition: TransitionSet = AutoTransition()
            transition.addTarget(container)
            val sceneRoot = container.parent as ViewGroup
            TransitionManager.beginDelayedTransition(sceneRoot, transition)

            container.visibility = View.GONE
        }

        // This helper reads viewModel.serviceBinder.service, so call it only after
        // onServiceConnected has stored the binder. Each call registers another
        // TaggingProgressObserver and replaces the cancel listener.
        fun showTaggingLayout(activity: MainActivity) {
            val container = activity.layout_tagging
            val transition: TransitionSet = AutoTransition()
            transition.addTarget(container)
            val sceneRoot = container.parent as ViewGroup
            TransitionManager.beginDelayedTransition(sceneRoot, transition)
            container.visibility = View.VISIBLE

            activity.btn_cancel.setOnClickListener(SyncCancelClickListener(activity))

            SyncTagService.progressLiveOf(activity.viewModel.serviceBinder.service).observe(activity, TaggingProgressObserver(activity))
        }

    }
}
