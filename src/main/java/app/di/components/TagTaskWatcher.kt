package app.di.components

import i.a.a.b_2
import i.a.a.e.a_2
import i.a.a.e.c_2
import i.a.a.w
import java.util.concurrent.TimeUnit

private suspend fun w.watchTagTasks(owner: PhotoSyncManager) = a_2.a(
    c_2.a(owner.tagTaskChannel, (this as b_2<*>).d)
        .a(500, TimeUnit.MILLISECONDS)
).use {
    val iterator = it.d()
    while (iterator.a()) {
        // The received value is ignored; each signal only restarts the task.
        iterator.b()
        // 终止当前任务
        owner.currentTask?.apply {
            stopped.set(true)
            progressChannel.a()
            mutex.a()
        }

        owner.labelledPhotoRepo.getLabelledPhotoIds()
            .b()
            .takeIf {
                it.isNotEmpty()
            }
            ?.let {
                // With no labelled ids, currentTask keeps the stopped task instead of becoming
                // null.
                owner.currentTask = owner.Task(it)
            }

    }
}
