/*
 * Restarts work on each completion signal, debounced to the last signal after 500 ms of quiet: the
 * running task is stopped, then a new Task is built from the ids still unlabelled.
 */
package app.di.components

import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.rx2.asObservable
import kotlinx.coroutines.experimental.rx2.openSubscription
import java.util.concurrent.TimeUnit

internal suspend fun CoroutineScope.watchTagTasks(owner: PhotoSyncManager) = (
    owner.completionChannel.asObservable(coroutineContext)
        .debounce(500, TimeUnit.MILLISECONDS).openSubscription()
).use {
    val iterator = it.iterator()
    while (iterator.hasNext()) {
        // The signal's value is ignored; only its arrival counts.
        iterator.next()
        // 终止当前任务
        owner.currentTask?.apply {
            stopped.set(true)
            progressChannel.close()
            // The isLocked check avoids unlocking a free Mutex, which throws.
            if (mutex.isLocked) mutex.unlock()
        }

        owner.labelledPhotoRepo.getUnlabelledPhotoIds()
            .await()
            .takeIf {
                it.isNotEmpty()
            }
            ?.let {
                // With no unlabelled ids, currentTask keeps the stopped task instead of becoming
                // null.
                owner.setCurrentTask(owner.Task(it))
            }

    }
}
