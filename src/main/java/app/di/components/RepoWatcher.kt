package app.di.components

import i.a.a.b_2
import i.a.a.e.a_2
import i.a.a.e.c_2
import i.a.a.w
import java.util.concurrent.TimeUnit

private suspend fun w.watchRepo(owner: PhotoSyncManager) = a_2.a(
    c_2.a(owner.repoChannel, (this as b_2<*>).d)
        .a(3, TimeUnit.SECONDS, 100)
).use {
    val iterator = it.d()
    while (iterator.a()) {
        // Each received item goes to processRepoData in order until the iterator ends.
        owner.processRepoData(iterator.b())
    }
}
