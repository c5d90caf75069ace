/*
 * Copies one ImageLabel into non-null strings and a confidence clamped to the range 0 to 1.
 */
package app.vision.api.label;

import label.client.ImageLabel;

public class LabelResult {
    public final String entityId;
    public final String label;
    public final float confidence;

    public LabelResult(ImageLabel imageLabel) {
        String value = imageLabel.entityId == null ? "" : imageLabel.entityId;
        this.entityId = value;
        value = imageLabel.label == null ? "" : imageLabel.label;
        this.label = value;
        // For example, -0.2 becomes 0 and 1.3 becomes 1; NaN also becomes 1, since Float.compare
        // ranks it above 1.
        if(Float.compare(imageLabel.confidence, 0.0F) < 0) {
            this.confidence = 0.0F;
        } else if(Float.compare(imageLabel.confidence, 1.0F) > 0) {
            this.confidence = 1.0F;
        } else {
            this.confidence = imageLabel.confidence;
        }

    }
}
