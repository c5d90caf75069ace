/*
 * Takes URIs from an actor channel and queries each through the owner's content resolver. It then
 * adds the matching media row to the owner's repository or updates it there, and a missing row is
 * left to a full sync.
 */
package app.di.components

import android.net.Uri

import app.model.entity.Media
import app.album.repository.LocalPhotoRepository
import app.vocabulary.store.LongKeyedLibrary
import app.util.offerSafely

import kotlinx.coroutines.experimental.channels.ActorScope

class MediaUriCoroutine(private val owner: MediaLoader)
{
    suspend fun ActorScope<Uri>.run()
    {
        for (qu in channel)
        {
            val cursor = with(MediaLoader) { owner.getContentResolver().query(qu) }
            cursor?.use {
                // An empty cursor means the photo is gone: a full sync removes its row.
                if (!it.moveToFirst()) {
                    owner.updates.offerSafely(Unit)
                    return@use
                }
                val kid = Media.readId(it)
                // An id of -1 skips the URI without asking for a sync.
                if (kid == -1L) return@use
                val media = Media.fromCursor(kid, it) ?: return@use
                // The await suspends the loop, so URIs are handled one at a time in channel order.
                if ((owner.getMediaRepo() as LocalPhotoRepository).contains(kid).await())
                {
                    (owner.getMediaRepo() as LongKeyedLibrary).update(media)
                }
                else
                {
                    (owner.getMediaRepo() as LongKeyedLibrary).add(media)
                    // Only new rows notify the listener, passing it getLoading(); updates do not.
                    owner.listener?.let {
                        it(owner.getLoading())
                    }
                }
            }
        }
    }
}
