/*
 * Keeps the local media table in step with the device's image store. sync reads every image row
 * and splits the rows into new or modified by their stored ids. It then deletes stored ids the
 * store no longer returns, and inserts and updates the rest. The loader owns a Job that parents
 * the changes actor, which MediaUriCoroutine runs against this loader. MediaChangeObserver feeds
 * changes and updates.
 */
package app.di.components

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.album.repository.LocalPhotoRepository
import app.data.dao.AbstractModelDao
import app.model.entity.Media
import app.vocabulary.store.LongKeyedLibrary
import app.logging.logError
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.channels.BroadcastChannel
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.channels.actor

class MediaLoader(
    context: Context, private val contentResolver: ContentResolver, private val mediaRepo: LongKeyedLibrary
) {

    private val logTag = javaClass.simpleName

    /**
     * Starts true and is cleared only after a sync succeeds, so the listener sees true on the
     * first successful pass and false after it.
     */
    private var loading = true
    internal val job = Job()

    internal val updates = BroadcastChannel<Unit>(-1)
    /**
     * Unlimited capacity means offering a URI never fails for lack of room, and cancelling job
     * also cancels this actor.
     */
    internal val changes = actor<Uri>(
        capacity = Channel.UNLIMITED, parent = job, block = { with(MediaUriCoroutine(this@MediaLoader)) { run() } }
    )
    internal val observer = MediaChangeObserver(this, null)
    var listener: ((Boolean) -> Unit)? = null

    fun getContentResolver() = contentResolver

    fun getMediaRepo() = mediaRepo

    fun getLoading() = loading

    suspend fun sync() {
        try {
            val ids = ArrayList<Long>()
            val new = ArrayList<Media>()
            val modified = ArrayList<Media>()

            // A mediaRepo of any other type throws here; the outer catch logs it and the whole
            // sync is skipped.
            val repo = mediaRepo as LocalPhotoRepository
            val existing = repo.getPhotoIds().await()
            // Called without arguments, this resolves to the companion extension, so it reads
            // external images with PROJECTION, newest first.
            contentResolver.query()?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Catching per row means one unreadable row is logged and skipped instead of
                    // ending the scan.
                    try {
                        val id = Media.readId(cursor)
                        if (id == -1L) continue
                        Media.readRecord(id, cursor)?.also {
                            // Example: stored ids [1,2,3] and rows 2,3,4 give new [4], modified
                            // [2,3] and, below, deleted [1].
                            if (!existing.contains(id)) {
                                new.add(it)
                            } else modified.add(it)
                            ids.add(id)
                        }
                    } catch (throwable: Exception) {
                        throwable.logError()
                    }
                }
            }

            // Ids stored earlier that the media store no longer has
            val deleted = existing.minus(ids)
            repo.deletePhotos(deleted).await()
            if (new.isNotEmpty()) (mediaRepo as AbstractModelDao<Long, Media>).insertAll(new).await()
            if (modified.isNotEmpty()) (mediaRepo as AbstractModelDao<Long, Media>).updateAll(modified).await()

            // This runs before loading is cleared. If an exception occurs earlier, it skips both
            // steps and loading stays true.
            listener?.invoke(loading)
            loading = false
        } catch (throwable: Exception) {
            throwable.logError()
        }
    }

    companion object {

        /**
         * The array is exposed as a static field to Java callers, and the column order is fixed.
         */
        @JvmField
        val PROJECTION = arrayOf(
            "_id", "_data", "_display_name", "bucket_id", "bucket_display_name", "datetaken",
            "width", "height", "mime_type", "orientation"
        )

        fun ContentResolver.query(
            uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection: Array<String> = PROJECTION, selection: String? = null,
            selectionArgs: Array<String>? = null, sortBy: String = "datetaken DESC"
        ): Cursor? = this.query(uri, projection, selection, selectionArgs, sortBy)
    }
}
