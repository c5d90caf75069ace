/*
 * Hands out one FirebaseVision per FirebaseApp, cached by the app's persistence key, and gives out
 * label detectors for that app. getInstance creates the entry on first request, and
 * getVisionLabelDetector delegates to LabelDetector's own per-options cache.
 */
package app.vision.api;

import com.google.android.gms.common.internal.Preconditions;
import app.vision.api.barcode.BarcodeFormats;
import app.vision.api.frame.FrameSize;
import app.vision.api.label.LabelDetector;
import app.vision.api.label.LabelOptions;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseVision {
    public static final Map<String, FirebaseVision> instances;
    public final FirebaseApp app;

    static {
        // Constructing these objects runs the FrameSize and BarcodeFormats static initializers, so
        // BarcodeFormats.formatsByValue is filled when this class loads; the objects themselves
        // are discarded.
        new FrameSize(10, 1, false, null);
        new BarcodeFormats(0, null);
        Preconditions.checkNotNull(new ArrayList(), "Provided hinted languages can not be null");
        Preconditions.checkNotNull(new ArrayList(), "Provided hinted languages can not be null");
        instances = new HashMap<>();
    }

    public static FirebaseVision getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseVision getInstance(FirebaseApp app) {
        Preconditions.checkNotNull(app, "FirebaseApp can not be null");
        String name = app.getPersistenceKey();
        // Lookup and insert share one lock on the map, so concurrent callers for one app get the
        // same instance.
        synchronized (instances) {
            FirebaseVision result = (FirebaseVision) instances.get(name);
            if (result == null) {
                result = new FirebaseVision(app);
                instances.put(name, result);
            }
            return result;
        }
    }

    public FirebaseVision(FirebaseApp app) {
        this.app = app;
    }

    /**
     * The app's label detector for these options; equal options share one detector.
     */
    public LabelDetector getVisionLabelDetector(LabelOptions options) {
        return LabelDetector.getInstance(app, options);
    }
}
