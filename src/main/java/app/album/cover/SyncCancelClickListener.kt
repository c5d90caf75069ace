/*
 * Click handler that cancels the photo tagger's current task, reached through the view model's
 * bound service.
 */
package app.album.cover

import android.view.View
import com.mimero.android.SyncTagService
import com.mimero.android.ui.activity.MainActivity

internal class SyncCancelClickListener(
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val photoTagger = SyncTagService.photoTaggerOf(
            MainActivity.getViewModel(activity).serviceBinder.service
        )
        // The ?. chain makes the click do nothing when there is no tagger or no current task.
        photoTagger?.currentTask?.cancel()
    }
}
