/*
 * Maps a color resource id to a color int, using the presenter's activity.
 */
package app.contribution

import android.support.v4.content.ContextCompat

class ColorResolver(
        private val owner: ContributorTierUpdater) : (Int) -> Int {

    override fun invoke(colorRes: Int) = ContextCompat.getColor(
            owner.presenter.activity.requireReferent(), colorRes)
}
