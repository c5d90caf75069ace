/*
 * Runs image labelling on a bitmap and turns the results into tags for a photo sync task. detect
 * hands the image to the single detector held by the companion object, and registers success,
 * failure and completion listeners that run on a thread pool. Each listener asks its provider for
 * the detector's listener when it fires, and does nothing if that listener is null. On success,
 * labels are renamed, expanded with Wedding and alias tags, and sent to the sync manager's repo
 * channel before the task is finished. On failure, the task is only finished.
 */
package app.sync.label

import android.graphics.Bitmap
import android.os.AsyncTask
import app.di.components.PhotoSyncManager
import app.model.entity.Tag
import app.weakref.NonNullWeakReference
import app.glide.Provider
import app.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import app.tasks.OnSuccessListener
import app.tasks.Task
import app.vision.api.FirebaseVision
import app.vision.api.image.VisionImage as FirebaseVisionImage
import app.vision.api.label.LabelResult as FirebaseVisionLabel
import app.vision.api.label.LabelDetector as FirebaseVisionLabelDetector
import app.vision.api.label.LabelOptions as FirebaseVisionLabelDetectorOptions
import java.io.IOException

class LabelDetector : DetectorBase() {
    /**
     * Wraps ListenerProvider, which reads this detector's listener field each time it is invoked.
     */
    private val listenerProvider = Provider<DetectorBase.Listener?>(ListenerProvider(this))
    private val successListener = SuccessListener(listenerProvider)
    private val failureListener = FailureListener(listenerProvider)
    private val completeListener = CompleteListener(listenerProvider)


    override fun detect(bitmap: NonNullWeakReference<Bitmap>) {
        // All three callbacks run on AsyncTask's shared thread pool, not the main thread, and the
        // detector used is the one instance shared through the companion object.
        detector.detectInImage(FirebaseVisionImage.fromBitmap(bitmap.requireReferent()))
        .addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, successListener)
        .addOnFailureListener(AsyncTask.THREAD_POOL_EXECUTOR, failureListener)
        .addOnCompleteListener(AsyncTask.THREAD_POOL_EXECUTOR, completeListener)
    }

    class SuccessListener(
        private val listenerProvider: Provider<DetectorBase.Listener?>
    ) : OnSuccessListener<List<FirebaseVisionLabel>> {
        override fun onSuccess(list: List<FirebaseVisionLabel>) {
            // Bride and Groom labels additionally yield a Wedding label
            val instagramLabels = mutableListOf<Label>()
            for (label in list) {
                if(label.label == "Bride" || label.label == "Groom"){
                    // One Wedding label is added per match, so input Bride 0.9 and Groom 0.8 gives
                    // two Wedding labels, scored 0.9 and 0.8.
                    instagramLabels +=
                        Label("Wedding", label.confidence, label.entityId)
                }
            }

            // Every input label is also kept, renamed by normalizeLabel, so Bride and Groom appear
            // unchanged and Dude 0.8 becomes Person 0.8.
            val cloudLabels = list.map {
                Label(
                    normalizeLabel(it.label), it.confidence, it.entityId
                )
            }

            val listener = listenerProvider()
            if (listener != null) {
                val allLabels = instagramLabels + cloudLabels
                // The listener must be a PhotoSyncManager.Task; any other Listener makes this cast
                // throw ClassCastException.
                val task = listener as PhotoSyncManager.Task
                val tags = ArrayList<Tag>()
                for (label in allLabels) {
                    val group = Tag.groupOf(label.name)
                    val aliasName = Tag.aliasOf(label.name)
                    // The first Tag argument is null, and the group id and parent id both come
                    // from the group looked up by label name.
                    val tag = Tag(null, label.name, task.photoId, group.id, group.parentId, label.entityId, label.accuracy)
                    tags.add(tag)
                    // A label with an alias is stored a second time under that alias
                    if (aliasName != null) {
                        tags.add(tag.copy(name = aliasName))
                    }
                }
                // The photo id is offered before its tags, and the task is finished only after
                // both offers; offer does not suspend, and its Boolean result is not checked here.
                task.manager.repoChannel.offer(PhotoSyncManager.Companion.RepoData.LabelledPhotoId(task.photoId))
                task.manager.repoChannel.offer(PhotoSyncManager.Companion.RepoData.Tags(tags))
                task.finish()
            }
        }
    }

    class FailureListener(private val listenerProvider: Provider<DetectorBase.Listener?>) : OnFailureListener {
        /**
         * A failed detection sends nothing to the repo channel, but the task is still finished.
         */
        override fun onFailure(exception: Exception) {
            val listener = listenerProvider()
            if (listener != null) {
                (listener as PhotoSyncManager.Task).finish()
            }
        }
    }

    class CompleteListener(private val listenerProvider: Provider<DetectorBase.Listener?>) : OnCompleteListener<List<FirebaseVisionLabel>> {
        override fun onComplete(list: Task<List<FirebaseVisionLabel>>) {
            val listener = listenerProvider()
            if (listener != null) {
                listener as PhotoSyncManager.Task
            }
        }
    }

    override fun close() {
        // Errors while closing the detector are ignored
        try {
            detector.close()
        } catch (e: IOException) {
        }
    }

    companion object {
        /**
         * This is created once, when the companion is initialised, so every LabelDetector shares
         * it, and close on any instance closes it for all of them.
         */
        private val detector: FirebaseVisionLabelDetector =
            setupDetector(null)


        fun normalizeLabel(label: String): String {
            // Cool, Dude and Model all map to Person, and any name not listed is returned
            // unchanged.
            return when (label) {
                "Cool" -> "Person"
                "Dude" -> "Person"
                "Model" -> "Person"
                "Sleep" -> "Sleeping"
                "Aerospace engineering" -> "Team"
                else -> label
            }
        }

        /**
         * With null options, a builder sets the confidence threshold to 0.7f; options that are
         * passed in are used as they are.
         */
        fun setupDetector(options: FirebaseVisionLabelDetectorOptions?): FirebaseVisionLabelDetector {
            val vision = FirebaseVision.getInstance()
            return vision.getVisionLabelDetector(
                options ?: FirebaseVisionLabelDetectorOptions.Builder()
                    .setConfidenceThreshold(0.7f)
                    .build())
        }
    }
}
