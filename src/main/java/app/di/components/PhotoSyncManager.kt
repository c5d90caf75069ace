package app.di.components

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log
import app.util.offerSafely
import app.weakref.NonNullWeakReference
import app.weakref.asWeakReference
import app.files.rename.MediaStoreGateway
import app.model.entity.Tag
import app.photo.favourite.GeoTaggedPhoto
import app.photo.favourite.LabelledPhoto
import app.vocabulary.store.LongKeyedCatalog
import app.vocabulary.store.LongKeyedIndex
import app.vocabulary.store.LongKeyedLibrary
import app.vocabulary.store.StringKeyedCatalog
import app.album.repository.LocalPhotoRepository
import app.sync.label.DetectorBase
import kotlinx.coroutines.experimental.CoroutineScope
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.channels.actor
import kotlinx.coroutines.experimental.sync.Mutex
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class PhotoSyncManager constructor(

    /**
     * The application context
     */
    context: Context,

    /**
     * Provides a mechanism for retrieving data from the data and
     * hardware providers available to the application.
     */
    private val contentResolver: ContentResolver,

    /**
     * Classifies the loaded photo bitmaps.
     */
    internal val photoClassifier: DetectorBase,

    /**
     * A repository that accesses and retrieves photo data
     */
    private val photoRepo: LongKeyedLibrary,

    /**
     * A repository used for adding new
     * labelled photos
     */
    internal val labelledPhotoRepo: LongKeyedCatalog,

    /**
     * A repository used for adding new
     * geo-tagged photos
     */
    private val geoTaggedPhotoRepo: LongKeyedIndex,

    /**
     * A repository used for adding new tags.
     */
    private val tagRepo: StringKeyedCatalog) {

    internal val listeners = ArrayList<Listener?>()
    internal var currentTask: Task? = null
        private set

    internal val scope = Job()
    /**
     * An unlimited buffer means sending never waits for a reader.
     */
    private val dataChannel = Channel<RepoData>(Channel.UNLIMITED)
    internal val completionChannel = Channel<Unit>(Channel.UNLIMITED)
    /** The label results' channel, read by watchRepo. */
    internal val repoChannel get() = dataChannel

    private val tag = javaClass.simpleName

    /**
     * Writes the collected labelled photos, geo-tagged photos and tags
     * to their repositories, waiting for each insert to complete.
     */
    internal suspend fun processRepoData(data: List<RepoData>) {
        // An empty list writes nothing.
        if(!data.isEmpty()) {
            val geoTaggedPhotos = ArrayList<GeoTaggedPhoto>()
            val labelledPhotoIds = ArrayList<LabelledPhoto>()
            val tags = ArrayList<Tag>()

            for (i in data) {
                when (i) {
                    is RepoData.GeoTaggedPhotos -> geoTaggedPhotos.addAll(i.photos)
                    is RepoData.LabelledPhotoId -> labelledPhotoIds.add(LabelledPhoto(i.id))
                    is RepoData.Tags -> tags.addAll(i.tags)
                }
            }

            // Each insert completes before the next one starts.
            labelledPhotoRepo.insertAll(labelledPhotoIds).join()
            geoTaggedPhotoRepo.insertAll(geoTaggedPhotos).join()
            tagRepo.insertAll(tags).join()
        }
    }

    /**
     * A single run over [ids]: the photo of each id is loaded and passed
     * to the classifier, one at a time.
     */
    internal inner class Task(val ids: List<Long>) : DetectorBase.Listener {

        val cancelled = AtomicBoolean(false)

        val stopped = AtomicBoolean(false)

        /**
         * This is valid only while index < ids.size. At ids.size, ids[index] throws
         * IndexOutOfBoundsException.
         */
        val currentId get() = ids[index]

        val mutex = Mutex()

        val manager get() = this@PhotoSyncManager

        /** The photo now being classified. */
        val photoId get() = currentId

        /** The classifier is done with this photo: moves on to the next. */
        fun finish() = advance()

        init {
            // The classifier reports each result back to this task from the moment it is created.
            photoClassifier.setListener(this)
        }

        /**
         * Unlimited capacity lets emitCurrentId queue an id without suspending.
         */
        internal val progressChannel = actor<Long>(capacity = Channel.UNLIMITED) {

            // consume the ids sent to this channel one at a time
            for (i in channel) {
                // Any failure while locking, loading or detecting still reaches advance(), which
                // releases the lock so the next id can run.
                try {
                    // hold the lock until advance() releases it, so the next id
                    // is only handled once the current photo is done
                    mutex.lock()
                    // load the scaled bitmap and pass it to the classifier
                    val bitmapRef = loadBitmap(contentResolver, i, photoRepo)
                    photoClassifier.detect(bitmapRef)
                } catch (e: Exception) {
                    // skip this photo and continue with the next id
                    this@Task.advance()
                }
            }
        }


        var index: Int = 0

        /**
         * Marks the task as cancelled; the next [advance] notifies the
         * listeners instead of continuing. */
        fun cancel() {
            cancelled.set(true)
        }

        /**
         * Advances the [index] of the current [Task] by 1 and releases the [mutex].
         *
         * If the task was cancelled or stopped, the listeners are notified of it.
         * If all ids have been handled, the listeners are notified that the task
         * finished and the [progressChannel] is closed. Otherwise the listeners are
         * notified of the progress and the next id is emitted.
         */
        fun advance() {
            // The index grows before the checks. With 3 ids, the third advance sets it to 3 and
            // isFinished() is true.
            index++

            if(mutex.isLocked)
                mutex.unlock(null)

            when {
                // Cancellation is checked first, so a task cancelled on its last id reports
                // onCancelled, not onFinished, and its channel stays open.
                cancelled.get() || stopped.get() -> onCancelled()
                isFinished() -> {
                    onFinished()
                    // The channel is closed only after the finish callbacks, and no further id is
                    // emitted.
                    progressChannel.close()
                }
                else -> {
                    for(i in listeners)
                        i?.onAdvanced(index + 1, i.completedCount)
                    emitCurrentId()
                }
            }
        }

        /**
         * Checks whether this task has handled all of its ids.
         */
        fun isFinished() = index == ids.size

        /**
         * Emits the current id to the [progressChannel], which
         * loads and classifies the photo of that id */
        fun emitCurrentId() {
            progressChannel.offerSafely(currentId)
        }

        /**
         * Performs the final callback on the [onCancelled] method to any
         * or all registered listeners for this task */
        private fun onCancelled() {
            listeners.forEach { it?.onCancelled() }
        }

        /**
         * Performs the final callback on the [onFinished] method to any
         * or all registered listeners for this task */
        private fun onFinished() {
            listeners.forEach { it?.onFinished() }
        }
    }

    /**
     * The two watchers the service starts: tag tasks after each media sync, and the writes of
     * their results.
     */
    internal suspend fun CoroutineScope.runTasks() = watchTagTasks(this@PhotoSyncManager)

    internal suspend fun CoroutineScope.reportProgress() = watchRepo(this@PhotoSyncManager)

    interface Listener {

        val completedCount: Int

        fun onCancelled()

        fun onStarted(totalCount: Int)

        fun onAdvanced(index: Int, isCompleted: Int)

        fun onSkipped(index: Int)

        fun onFinished()
    }

    /**
     * Sets the current task. If the previous task was cancelled, the new
     * task is cancelled as well; otherwise the [listeners] are notified
     * that it started and its first id is emitted.  */
    internal fun setCurrentTask(task: Task?) {
        task?.let {
            // With no previous task this counts as not cancelled. A cancelled previous task makes
            // the new one cancelled without starting it.
            when(currentTask?.cancelled?.get() ?: false) {
                true -> task.cancel()
                else -> {
                    listeners.forEach { it?.onStarted(task.ids.size) }
                    task.emitCurrentId()
                }
            }
        }
        // This is assigned even when the task is null or was just cancelled.
        currentTask = task
    }

    companion object {
        /**
         * Loads the bitmap of the given photo from the media store and scales it
         * down to fit within 488x488 when it is larger.
         */
        private suspend fun loadBitmap(resolver: ContentResolver, photoId: Long, repo: LongKeyedLibrary): NonNullWeakReference<Bitmap> {

            // The library must be a LocalPhotoRepository or the cast throws. Inside the actor,
            // that skips the photo.
            val mediaId = (repo as LocalPhotoRepository).getMediaStoreId(photoId).await()

            val bitmapRef = MediaStore.Images.Media.getBitmap(resolver, MediaStoreGateway.getUriFromMediaStoreId(mediaId)).logBitmap()

            // The arguments are outWidth, maxWidth, outHeight, maxHeight, in that order.
            val scaledBitmapRef = bitmapRef.scaleBitmap(488, 488, 488, 488)

            return scaledBitmapRef.asWeakReference()
        }

        private fun Bitmap.logBitmap(): Bitmap {
            Log.d("Bitmap", "Height: $height Width: $width")
            return this
        }

        /**
         * Scales the bitmap to fit within [outWidth] x [outHeight], keeping its
         * aspect ratio, when it is larger than [maxWidth] x [maxHeight].
         */
        private fun Bitmap.scaleBitmap(outWidth: Int, maxWidth: Int, outHeight: Int, maxHeight: Int): Bitmap {

            // One side over the limit is enough, so a 4000x400 image becomes 488x48; an image stays
            // unscaled when an output size is zero or less.
            if ((this.width > maxWidth || this.height > maxHeight) && outHeight > 0 && outWidth > 0) {
                val ratio = this.width.toFloat() / this.height
                var newWidth = outWidth.toFloat()
                var newHeight = outHeight.toFloat()

                // For 4000x3000 the ratio is 1.33 and 488/488 = 1 is not greater, so the height
                // becomes 488 / 1.33 = 366, giving 488x366. For 3000x4000 the ratio is 0.75, so
                // the width becomes 488 * 0.75 = 366.
                if (newWidth / newHeight > ratio) {
                    newWidth = newHeight * ratio
                } else {
                    newHeight = newWidth / ratio
                }

                // toInt() truncates, so a size like 366.9 becomes 366.
                return Bitmap.createScaledBitmap(this, newWidth.toInt(), newHeight.toInt(), true)
            }

            // default behavior - return the bitmap unscaled
            return this
        }

        /**
         * Results to be written to the repositories by [processRepoData].
         */
        sealed class RepoData {

            data class LabelledPhotoId(val id: Long): RepoData()

            sealed class GeoTaggedPhotos: RepoData() {
                val photos: List<GeoTaggedPhoto>
                    get() = throw NullPointerException()
            }

            data class Tags(val tags: List<Tag>): RepoData()
        }
    }
}
