package label.client;

/** Stand-in for the label client's options: result limit (-1 for none), score floor and model version. */
public class LabelerOptions {
    public final int maxResults;
    public final float scoreThreshold;
    public final int version;

    public LabelerOptions(int maxResults, float scoreThreshold, int version) {
        this.maxResults = maxResults;
        this.scoreThreshold = scoreThreshold;
        this.version = version;
    }
}
