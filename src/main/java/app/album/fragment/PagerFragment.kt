/*
 * Hosts a three-page pager of albums, thumbnails and tags, and moves it to the thumbnails page
 * when an album or tag is selected in the activity view model. A MediatorLiveData merges both
 * selections into one signal, which is observed for the lifetime of the view. The nav indicator is
 * sized to a third of the screen and is then moved on each page change by PagerPageChangeListener.
 */
package app.album.fragment

import android.arch.lifecycle.MediatorLiveData
import android.support.v4.app.FragmentPagerAdapter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import app.lifecycle.ObserverCallback
import app.ui.thumbnail.base.BaseViewModelFragment
import com.mimero.android.R
import com.mimero.android.ui.viewmodel.PagerViewModel
import kotlinx.android.synthetic.main.fragment_pager.viewpager

class PagerFragment : BaseViewModelFragment<PagerViewModel>(PagerViewModel::class) {

  override val layoutResId: Int = R.layout.fragment_pager

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    val viewPager = viewpager
    // With only three pages, a limit of 2 keeps both other pages alive from any position.
    viewPager.setOffscreenPageLimit(2)
    viewPager.setAdapter(FragmentAdapter(
        arrayOf<Fragment>(
            AlbumFragment(),
            ThumbnailFragment.create(),
            TagsFragment.newInstance()
        ),
        childFragmentManager
    ))

    // Switch to the thumbnails page whenever an album or a tag is selected.
    val liveData = MediatorLiveData<Unit>()
    liveData.addSource(mainActivityViewModel.albumSelection, AlbumSelectedObserver(liveData))
    liveData.addSource(mainActivityViewModel.tagSelection, TagSelectedObserver(liveData))
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
    // observers do not pile up when the view is recreated.
    liveData.observe(viewLifecycleOwner, ObserverCallback<Unit> {
      viewpager.setCurrentItem(1)
    })

    val indicator = activity?.findViewById<View>(R.id.nav_indicator)
    if (indicator != null) {
      indicator.post(AlbumWidthRunnable(indicator))
    }

    viewpager.addOnPageChangeListener(PagerPageChangeListener(this, indicator))
  }

  class FragmentAdapter(
      private val fragments: Array<Fragment>,
      fragmentManager: FragmentManager
  ): FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
  }

  override fun clearViewCache() {
  }

  fun getViewById(id: Int): View? = view?.findViewById(id)
}
