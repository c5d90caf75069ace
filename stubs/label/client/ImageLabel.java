package label.client;

/** Stand-in for the label client's result: a class's entity id, its display name and the confidence. */
public class ImageLabel {
    public final String entityId;
    public final String label;
    public final float confidence;

    public ImageLabel(String entityId, String label, float confidence) {
        this.entityId = entityId;
        this.label = label;
        this.confidence = confidence;
    }
}
