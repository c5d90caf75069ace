package com.mimero.android

import android.app.Application
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v7.view.ContextThemeWrapper
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout inflates in both themes, with the parents and layout managers that the code casts to.
 * fragment_pager and item_photo are left out: their roots are the app's own ViewPager and BigImageView.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    @Test
    fun layoutsInflateWithTheViewsTheCodeCastsTo() {
        for (theme in intArrayOf(R.style.AppTheme, R.style.AppTheme_Light)) {
            val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme)
            val parent = FrameLayout(context)
            fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, parent, false)

            val attrs = context.obtainStyledAttributes(intArrayOf(R.attr.albumMargin))
            assertTrue(attrs.hasValue(0))
            attrs.recycle()

            val main = inflate(R.layout.activity_main)
            assertTrue(main.findViewById<View>(R.id.toolbar)!!.parent is AppBarLayout)
            assertTrue(main.findViewById<View>(R.id.group_permission_request)!!.parent is ConstraintLayout)
            assertTrue(main.findViewById<View>(R.id.group_thanks)!!.parent is ConstraintLayout)
            assertEquals(4, main.findViewById<android.support.design.widget.BottomNavigationView>(R.id.navigator)!!.menu.size())
            assertNotNull(main.findViewById<View>(R.id.search_view)!!.findViewById<EditText>(R.id.searchTextView))

            val photo = inflate(R.layout.activity_photo)
            assertTrue(photo.findViewById<View>(R.id.bottom_bar)!!.parent is ConstraintLayout)
            for (id in intArrayOf(R.id.recycler_quick_scroll, R.id.recycler_tags)) {
                val manager = photo.findViewById<RecyclerView>(id)!!.layoutManager as LinearLayoutManager
                assertEquals(LinearLayoutManager.HORIZONTAL, manager.orientation)
            }

            for (layout in intArrayOf(R.layout.stub_recycler, R.layout.thumbnail_recycler, R.layout.layout_thumbnail_chooser)) {
                assertTrue(inflate(layout).findViewById<RecyclerView>(R.id.recycler)!!.layoutManager is GridLayoutManager)
            }

            val toolbar = inflate(R.layout.stub_recycler).findViewById<Toolbar>(R.id.toolbar_fragment)!!
            toolbar.inflateMenu(R.menu.thumbnails_menu)
            assertNotNull(toolbar.menu.findItem(R.id.action_add_album).actionView!!.findViewById<EditText>(R.id.edit_add_album))

            for (layout in intArrayOf(R.layout.item_album, R.layout.item_thumbnail, R.layout.item_section, R.layout.item_tag,
                    R.layout.item_info_tag, R.layout.item_thumbnail_scroll)) {
                inflate(layout)
            }
        }
    }
}
