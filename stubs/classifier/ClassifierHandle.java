package classifier;

import com.google.android.libraries.vision.visionkit.recognition.classifier.NativeClassifier;

/** Stand-in for the holder of a native classifier's handle; 0 once closed. */
public final class ClassifierHandle {
    public long handle;

    public ClassifierHandle(ClassifierOptions options) {
        handle = NativeClassifier.create(options);
    }
}
