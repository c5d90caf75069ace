/*
 * A Boolean callback that shows the main activity's tagging layout on true and hides it on false.
 */
package app.album.cover

import com.mimero.android.ui.activity.MainActivity

internal class VisibilityToggleHandler(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(isShowing: Boolean) {
        when {
            isShowing -> MainActivity.showTaggingLayout(activity)
            else -> MainActivity.hideTaggingLayout(activity)
        }
    }
}
