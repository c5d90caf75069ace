/*
 * Base fragment that gets its own fragment-scoped view model and the shared activity-scoped
 * MainActivityViewModel in onCreate. It inflates layoutResId in onCreateView and calls
 * clearViewCache when its view is destroyed. On destroy it hands itself to the application's ref
 * watcher.
 */
package app.ui.thumbnail.base

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimero.android.CuratorApplication
import com.mimero.android.ui.viewmodel.MainActivityViewModel
import kotlin.reflect.KClass

abstract class BaseViewModelFragment<VM : ViewModel>(val viewModelClass: KClass<out VM>) : Fragment() {

    lateinit var viewModel: VM

    /**
     * Because it is activity-scoped, every fragment of the same activity gets the same instance.
     */
    lateinit var mainActivityViewModel: MainActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**This establishes viewmodel*/
        viewModel = ViewModelProviders.of(this).get(viewModelClass.java)

        // activity!! throws if the fragment is not attached.
        mainActivityViewModel = ViewModelProviders.of(activity!!).get(MainActivityViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(layoutResId, container, false)
    }

    @get:LayoutRes
    abstract val layoutResId: Int

    abstract fun clearViewCache()

    override fun onDestroy() {
        super.onDestroy()

        val refWatcher = CuratorApplication.refWatcherFrom(activity!!)
        refWatcher.watch(this)
    }

    override fun onDestroyView() {

        super.onDestroyView()
        clearViewCache()
    }

}
