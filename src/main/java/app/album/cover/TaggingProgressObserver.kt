/*
 * Observes tagging progress as (done, total) pairs. If the tagging subtitle is GONE, it reveals it
 * with a transition, then writes the count into it.
 */
package app.album.cover

import android.arch.lifecycle.Observer
import android.support.transition.TransitionManager
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import com.mimero.android.R
import com.mimero.android.ui.activity.MainActivity

internal class TaggingProgressObserver(
    private val activity: MainActivity
) : Observer<Pair<Int, Int>> {
    override fun onChanged(progress: Pair<Int, Int>?) {
        // A null update is ignored and the last text stays in place.
        if (progress == null) return
        val (done, total) = progress
        val subtitle = activity.findCachedViewById(R.id.text_tagging_subtitle) as AppCompatTextView
        // The transition runs only from GONE, so an INVISIBLE subtitle stays hidden while its text
        // still updates.
        if (subtitle.visibility == View.GONE) {
            val taggingSubtitle = activity.findCachedViewById(R.id.text_tagging_subtitle) as AppCompatTextView
            TransitionManager.beginDelayedTransition(taggingSubtitle.parent as ViewGroup)
            taggingSubtitle.visibility = View.VISIBLE
        }
        val taggingSubtitle = activity.findCachedViewById(R.id.text_tagging_subtitle) as AppCompatTextView
        // For example, (3, 10) shows "Tagging 3 out of 10 Photos"; the two numbers are not checked
        // against each other.
        taggingSubtitle.text = "Tagging $done out of $total Photos"
    }
}
