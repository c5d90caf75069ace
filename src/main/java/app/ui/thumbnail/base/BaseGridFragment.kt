/*
 * Base for fragments that show a RecyclerView in a grid, backed by a view model and by an adapter
 * that is taken once from a ValueProvider when the fragment is built. onViewCreated looks up the
 * recycler and the empty-message views, applies the padding stored by setPadding, sets the span
 * count, hooks up pinch gestures if enabled, and posts AdapterAttacher to attach the adapter
 * later. Between onCreate and onDestroy the fragment is registered as a back-press listener with
 * the activity view model. Inside a PagerFragment, back moves the pager one page left.
 */
package app.ui.thumbnail.base

import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.support.annotation.Dimension
import android.support.transition.TransitionManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ScaleGestureDetector
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import app.album.fragment.PagerFragment
import app.diff.adapter.BaseViewHolder
import app.diff.core.ValueProvider
import app.util.dpToPx
import com.mimero.android.R
import com.mimero.android.ui.view.ViewPager
import com.mimero.android.ui.viewmodel.MainActivityViewModel
import kotlin.reflect.KClass

abstract class BaseGridFragment<VM : ViewModel, A : RecyclerView.Adapter<out BaseViewHolder<*>>>
(viewModelClass: KClass<out VM>,
 adapter: ValueProvider<out A>)
    : BaseViewModelFragment<VM>(viewModelClass), MainActivityViewModel.OnBackPressed
{
    // This is the default layout, and subclasses override layoutResId with their own.
    private val stubLayoutResId = R.layout.stub_recycler

    override val layoutResId: Int
        get() = stubLayoutResId

    // These four lateinit fields are set in onViewCreated, and reading them earlier throws.
    lateinit var layoutManager: GridLayoutManager

    lateinit var recycler: RecyclerView

    lateinit var text_empty: TextView
    lateinit var text_empty_subtitle: TextView

    // The values are in px. They stay at raw 2 px, not converted from dp, until setPadding is
    // called.
    private var paddingLeft = 2
    private var paddingTop = 2
    private var paddingRight = 2
    private var paddingBottom = 2

    abstract val spanCount: Int

    open val activityViewModelLike: Boolean = true

    protected abstract val isPinchZoomEnabled: Boolean

    // There is one adapter per fragment instance, and it outlives view recreation.
    val adapter = adapter.get()

    // The value is null unless the parent is a PagerFragment. Otherwise it is that pager's current
    // item.
    val currentPageIndex: Int?
        get() {
            var currentPagerIndex: Int? = null
            val parent = parentFragment
            if (parent is PagerFragment) {
                val vvv = parent.getViewById(R.id.viewpager) as ViewPager

                currentPagerIndex = vvv.currentItem as Int
            }
            return currentPagerIndex
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is undone in onDestroy.
        mainActivityViewModel.addBackPressListener(this)
    }

    override fun onDestroy() {
        mainActivityViewModel.removeBackPressListener(this)

        super.onDestroy()
    }

    // An empty or null list with the non-empty query "cats" sets the subtitle to the
    // msg_empty_search string plus " cats?" and fades both views in if they are hidden. An empty
    // list without a query changes nothing. A non-empty list hides both views.
    open fun showEmptyMessage(list: MutableCollection<*>?, messageOnEmpty: String) {
        if (list == null || list.isEmpty()) {
            val lastSearchQuery = mainActivityViewModel.searchState.value
            if (lastSearchQuery != null && lastSearchQuery.isNotEmpty()) {
                text_empty.text = messageOnEmpty
                text_empty_subtitle.text = resources.getString(R.string.msg_empty_search) + " " + lastSearchQuery + "?"
                if (text_empty.visibility != VISIBLE) {
                    val root = text_empty.parent as ViewGroup
                    TransitionManager.beginDelayedTransition(root, null)
                    text_empty.visibility = VISIBLE
                    text_empty_subtitle.visibility = VISIBLE
                }
            }
        } else if (text_empty.visibility != GONE) {
            //hide empty messages
            text_empty_subtitle.visibility = GONE
            text_empty.visibility = GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        text_empty = view.findViewById(R.id.text_empty)
        text_empty_subtitle = view.findViewById(R.id.text_empty_subtitle)
        recycler = view.findViewById(R.id.recycler)


        // The recycler must already have a GridLayoutManager from its layout, or this cast throws.
        layoutManager = recycler.layoutManager as GridLayoutManager
        if (isPinchZoomEnabled) {
            val applicationContext = context!!.applicationContext
            val scaleDetector = ScaleGestureDetector(applicationContext,
                    PinchScaleListener(this@BaseGridFragment))
            recycler.setOnTouchListener(PinchTouchListener(scaleDetector))
        }

        val count = spanCount
        recycler.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        layoutManager.spanCount = count
        // The adapter is attached later through the view's message queue, not immediately.
        recycler.post(AdapterAttacher(this@BaseGridFragment))

    }

    // Arguments are in dp and converted to px. Right defaults to left and bottom to top, so
    // setPadding(2) gives 2 dp left and right and 0 dp top and bottom.
    @Dimension(unit = Dimension.DP)
    protected fun setPadding(@Dimension(unit = Dimension.DP) leftPadding: Int = 0,
                             @Dimension(unit = Dimension.DP) topPadding: Int = 0,
                             @Dimension(unit = Dimension.DP) rightPadding: Int = leftPadding,
                             @Dimension(unit = Dimension.DP) bottomPadding: Int = topPadding) {
        paddingLeft = leftPadding.dpToPx().toInt()
        paddingTop = topPadding.dpToPx().toInt()
        paddingRight = rightPadding.dpToPx().toInt()
        paddingBottom = bottomPadding.dpToPx().toInt()
    }

    // Back is handled only inside a PagerFragment that is not on page 0, and only while this
    // fragment is visible to the user. It then steps back one page, for example from page 2 to
    // page 1, and returns true.
    override fun canHandleBack(): Boolean {
        var handled = false

        val parent = parentFragment

        if (parent is PagerFragment) {
            val viewpager = parent.getViewById(R.id.viewpager) as ViewPager
            if (viewpager.currentItem != 0 && userVisibleHint) {
                handled = true
                (parent.getViewById(R.id.viewpager) as ViewPager).setCurrentItem((parent.getViewById(R.id.viewpager) as ViewPager).currentItem - 1)
            }
        }

        return handled
    }

    override fun onDestroyView() {

        super.onDestroyView()
        clearViewCache()
    }

    // The result is null while the fragment has no view.
    open fun getCachedView(id: Int): View? = view?.findViewById(id)

}
