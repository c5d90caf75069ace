/*
 * Suspends for ten seconds, then shows the purchase manager's dialog through the activity passed
 * in.
 */
package app.album.cover

import com.mimero.android.ui.activity.MainActivity
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.delay
import java.util.concurrent.TimeUnit

internal class ContributionDialogDelay(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) {
    suspend fun show() {
        // Wait ten seconds before showing the dialog
        delay(10L, TimeUnit.SECONDS)
        // The ?.run block shows nothing when the purchase manager has no dialog at that moment.
        MainActivity.getPurchaseManager(activity).dialog?.run {
            materialDialog.show()
        }
    }
}
