package vision.proto;

import java.util.Comparator;

import label.client.ImageLabel;

/** Stand-in for the labeller's result order: highest confidence first. */
public final class LabelComparator implements Comparator<ImageLabel> {
    public LabelComparator(ImageClassifier classifier) {
    }

    @Override
    public int compare(ImageLabel a, ImageLabel b) {
        return Float.compare(b.confidence, a.confidence);
    }
}
