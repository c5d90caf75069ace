package app.model.options;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.firebase.FirebaseApp;

import app.frame.Frame;
import app.vision.api.label.LabelOptions;
import app.vision.api.label.LabelResult;
import label.client.ImageLabel;
import label.client.LabelerOptions;
import vision.proto.ImageClassifier;
import vision.proto.ParcelableConfig;

/** Stand-in for Firebase ML's on-device label model: the image labeller, with every label it returns. */
public final class LabelModel implements ModelManager.Model<List<LabelResult>, FrameInput> {
    /** Version of the labeller's model, matched against the version bounds of its class filters. */
    public static final int MODEL_VERSION = 1;

    private final FirebaseApp app;
    private final LabelOptions options;
    private ImageClassifier classifier;

    public LabelModel(FirebaseApp app, LabelOptions options) {
        this.app = app;
        this.options = options;
    }

    @Override
    public void load() {
        classifier = new ImageClassifier(app.getApplicationContext(),
                new LabelerOptions(-1, options.confidenceThreshold, MODEL_VERSION), null);
    }

    @Override
    public List<LabelResult> run(FrameInput input) throws Exception {
        Frame.Metadata metadata = input.frame.metadata;
        ImageLabel[] labels = classifier.classify(ObjectWrapper.wrap(input.frame.bitmap), new ParcelableConfig(
                metadata.width, metadata.height, metadata.frameIndex, metadata.timestampUs, metadata.rotation));
        List<LabelResult> results = new ArrayList<>(labels.length);
        for (ImageLabel label : labels) {
            results.add(new LabelResult(label));
        }
        return results;
    }

    @Override
    public void release() {
        classifier.close();
        classifier = null;
    }
}
