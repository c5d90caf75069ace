/*
 * Runs on-device image labeling for a FirebaseApp, with one shared detector per equal
 * LabelOptions. detectInImage turns the input into encoded bytes, decodes and rotates them into an
 * upright bitmap, wraps that in a fresh VisionImage and passes its Frame to the inherited
 * modelManager with the LabelModel built at construction.
 */
package app.vision.api.label;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.google.android.gms.common.internal.Preconditions;
import app.model.options.DetectorBase;
import app.model.options.EventLogger;
import app.model.options.FrameInput;
import app.model.options.LabelModel;
import app.model.options.Pipeline;
import app.model.options.PipelineStatus;
import app.tasks.Task;
import app.vision.api.image.VisionImage;

import com.google.firebase.FirebaseApp;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelDetector extends DetectorBase<List<LabelResult>> implements Closeable {
    public static final Map<LabelOptions, LabelDetector> detectors = new HashMap<>();

    /**
     * Options with equal thresholds share one detector even across different apps, since only the
     * options form the key; the class lock covers both lookup and insert.
     */
    public static synchronized LabelDetector getInstance(FirebaseApp app, LabelOptions options) {
        Preconditions.checkNotNull(app, "You must provide a valid FirebaseApp.");
        Preconditions.checkNotNull((Object) app.getName(), "Firebase app name must not be null");
        Preconditions.checkNotNull(app.getApplicationContext(), "You must provide a valid Context.");
        Preconditions.checkNotNull(options, "You must provide a valid FirebaseVisionLabelDetectorOptions.");
        LabelDetector detector = (LabelDetector)detectors.get(options);
        if(detector == null) {
            detector = new LabelDetector(app, options);
            detectors.put(options, detector);
        }

        return detector;
    }

    public LabelDetector(FirebaseApp app, LabelOptions options) {
        super(app, new LabelModel(app, options));
        // Logs a creation event once per constructed detector, so cached lookups log nothing.
        EventLogger.getInstance(app, 1).logEvent((Pipeline.Builder) Pipeline.DEFAULT_INSTANCE.dynamicMethod(5, null, null), PipelineStatus.ON_DEVICE_IMAGE_LABEL_CREATE);
    }

    @Override
    public void close() {
        // Releases the model through modelManager; the detector itself stays in detectors.
        modelManager.release(this.model);
    }

    public Task<List<LabelResult>> detectInImage(VisionImage image) {
        Preconditions.checkNotNull(image, "FirebaseVisionImage can not be null");
        // Bytes are made from the bitmap or the YUV buffer when missing, so both kinds of input
        // reach the model as a decoded bitmap.
        if (image.bytes == null) {
            image.ensureBytes();
        }
        byte[] bytes = image.bytes;
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // apply the image rotation to the decoded bitmap
        if(image.metadata != null) {
            Matrix matrix = new Matrix();
            int rotation = 0;

            // Codes 1, 2 and 3 give 90, 180 and 270 degrees, and any other code leaves 0 with no
            // rotation; a 640 by 480 bitmap with code 1 comes out 480 by 640.
            switch (image.metadata.rotation) {
                case 0:
                    rotation = 0;
                    break;
                case 1:
                    rotation = 90;
                    break;
                case 2:
                    rotation = 180;
                    break;
                case 3:
                    rotation = 270;
                    break;
            }

            if(rotation != 0) {
                matrix.postRotate(rotation);
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            }
        }

        // The new image has no metadata, so toFrame takes the bitmap path and sets no rotation,
        // and the rotation exists in the pixels alone.
        image = new VisionImage(bmp);

        Preconditions.checkNotNull(image, "FirebaseVisionImage can not be null");
        Preconditions.checkNotNull(image, "FirebaseVisionImage can not be null");
        return modelManager.run(this.model, new FrameInput(image.toFrame(false)));
    }
}
