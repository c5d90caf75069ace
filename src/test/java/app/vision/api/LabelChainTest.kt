/*
 * Checks the label detector end to end against a scripted NativeClassifier. The test installs a
 * source that returns fixed scores, runs detectInImage through the task's listeners and compares
 * the labels as formatted strings. The helper turns the asynchronous task into a plain list by
 * counting a latch down once the task completes. The @After hook then removes the source.
 */
package app.vision.api

import android.app.Application
import android.graphics.Bitmap
import app.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import app.tasks.OnSuccessListener
import app.tasks.Task
import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import app.vision.api.image.VisionImage as FirebaseVisionImage
import app.vision.api.label.LabelDetector as FirebaseVisionLabelDetector
import app.vision.api.label.LabelOptions as FirebaseVisionLabelDetectorOptions
import app.vision.api.label.LabelResult as FirebaseVisionLabel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LabelChainTest {

    /**
     * Runs after every test, so the scores set through the static setSource never reach another
     * test.
     */
    @After
    fun noScores() = NativeClassifier.setSource(null)

    /** Labels the bitmap as app/sync/label does, and waits for the labels. */
    private fun label(detector: FirebaseVisionLabelDetector, bitmap: Bitmap): List<String> {
        val labels = mutableListOf<String>()
        val done = CountDownLatch(1)
        // Runs each listener straight on the thread that completes the task, with no hand-off to
        // another executor.
        val direct = Executor { it.run() }
        detector.detectInImage(FirebaseVisionImage.fromBitmap(bitmap))
            .addOnSuccessListener(direct, object : OnSuccessListener<List<FirebaseVisionLabel>> {
                override fun onSuccess(list: List<FirebaseVisionLabel>) {
                    // Each label becomes "label entityId confidence", for example "Dog /m/dog 0.8"
                    // for the 0.8f score.
                    list.mapTo(labels) { "${it.label} ${it.entityId} ${it.confidence}" }
                }
            })
            .addOnFailureListener(direct, object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    // A failure is added to the list as well, so the equality assertion shows the
                    // exception instead of an empty list.
                    labels += "failed: $exception"
                }
            })
            .addOnCompleteListener(direct, object : OnCompleteListener<List<FirebaseVisionLabel>> {
                override fun onComplete(task: Task<List<FirebaseVisionLabel>>) = done.countDown()
            })
        // Fails the test if the task has not completed within 10 seconds.
        assertTrue("labelling did not complete", done.await(10, TimeUnit.SECONDS))
        return labels
    }

    @Test
    fun aClosedDetectorLabelsAgainAboveTheThreshold() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val detector = FirebaseVision.getInstance().getVisionLabelDetector(
            FirebaseVisionLabelDetectorOptions.Builder().setConfidenceThreshold(0.7f).build())
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        // Only an image 40 pixels wide gets scores, so any label proves that the detector passed
        // the bitmap on at its own width.
        NativeClassifier.setSource { image ->
            if (image.width != 40) emptyList() else listOf(NativeClassifier.Score("/m/dog", "Dog", 0.8f),
                NativeClassifier.Score("/m/cat", "Cat", 0.5f), NativeClassifier.Score("/m/pet", "Pet", 0.95f))
        }
        // With a threshold of 0.7, Cat at 0.5 is dropped and the rest come highest first: Pet
        // 0.95, then Dog 0.8.
        assertEquals(listOf("Pet /m/pet 0.95", "Dog /m/dog 0.8"), label(detector, bitmap))
        // a closed detector loads its model again when it is used
        detector.close()
        // After close() the same detector gives the same labels as before.
        assertEquals(listOf("Pet /m/pet 0.95", "Dog /m/dog 0.8"), label(detector, bitmap))
    }
}
