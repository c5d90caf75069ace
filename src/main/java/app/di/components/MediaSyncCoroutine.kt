/*
 * Runs a loop that turns bursts of signals on the owner's updates channel into single calls to the
 * owner's sync.
 */
package app.di.components

import kotlinx.coroutines.experimental.Dispatchers

import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.rx2.asObservable
import kotlinx.coroutines.experimental.rx2.openSubscription

import java.util.concurrent.TimeUnit

class MediaSyncCoroutine(private val owner: MediaLoader)
{
    suspend fun CoroutineScope.run() {
        // Bridging through an Observable allows debounce, which emits only after 300 ms with no
        // new signal, so five signals 100 ms apart give one sync.
        val closer = owner.updates.openSubscription().asObservable(coroutineContext + Dispatchers.Default)
            .debounce(300L, TimeUnit.MILLISECONDS).openSubscription()
        closer.use {
            // Each task received from the channel triggers one sync
            for (unit in closer)
            {
                owner.sync()
            }
        }
    }

}
