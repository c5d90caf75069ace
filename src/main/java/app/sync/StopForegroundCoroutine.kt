/*
 * Suspending routine that clears the service's progress, sets its finished flag to false, waits 50
 * ms, then takes the service out of the foreground.
 */
package app.sync

import com.mimero.android.SyncTagService
import com.mimero.android.update
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.delay
import java.util.concurrent.TimeUnit

class StopForegroundCoroutine(private val service: SyncTagService) {

    suspend operator fun CoroutineScope.invoke() {
        service.progressLiveOf.update(null)
        service.finishedLiveOf.update(false)
        delay(50, TimeUnit.MILLISECONDS)
        service.stopForeground(true)
    }

}
