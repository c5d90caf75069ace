/*
 * Batches repo channel items into lists emitted every three seconds or at 100 items, feeding each
 * list to processRepoData in order.
 */
package app.di.components

import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.rx2.asObservable
import kotlinx.coroutines.experimental.rx2.openSubscription
import java.util.concurrent.TimeUnit

internal suspend fun CoroutineScope.watchRepo(owner: PhotoSyncManager) = (
    owner.repoChannel.asObservable(coroutineContext)
        .buffer(3, TimeUnit.SECONDS, 100).openSubscription()
).use {
    // use closes the subscription when this loop ends or throws.
    val iterator = it.iterator()
    while (iterator.hasNext()) {
        owner.processRepoData(iterator.next())
    }
}
