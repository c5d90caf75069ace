/*
 * Marks the service started when passed true, then in either case signals the photo tagger's
 * completion channel, if a tagger exists.
 */
package app.sync

import app.util.offerSafely
import com.mimero.android.SyncTagService
import com.mimero.android.update

class ForegroundCallback(val service: SyncTagService) : (Boolean) -> Unit {

    override fun invoke(on: Boolean) {

        if (on) {
            service.startedLiveOf.update(true)
        }

        service.photoTaggerOf?.completionChannel?.offerSafely(Unit)

    }

}
