package app.vision.api.label;

import app.model.options.ModelProto;
import app.model.options.ProtoMessage;

import java.util.Arrays;

public class LabelOptions {
    public final float confidenceThreshold;

    public LabelOptions(float threshold, OptionsBase options) {
        this.confidenceThreshold = threshold;
    }

    /**
     * Builds a fresh proto carrying only the confidence threshold.
     */
    public final ModelProto.LabelOptionsProto toProto() {
        ProtoMessage.Builder builder = (ModelProto.LabelOptionsProto.Builder) ModelProto.LabelOptionsProto.DEFAULT_INSTANCE.dynamicMethod(5, null, null);
        float value = this.confidenceThreshold;
        // The builder's instance must be copied before it is mutated so that the shared default
        // instance stays unchanged.
        builder.copyOnWrite();
        ModelProto.LabelOptionsProto.setConfidenceThreshold((ModelProto.LabelOptionsProto) builder.instance, value);
        return (ModelProto.LabelOptionsProto) builder.build();
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof LabelOptions)) {
            return false;
        } else {
            LabelOptions other = (LabelOptions)o;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This keeps
            // equality consistent for map keys.
            return Float.compare(this.confidenceThreshold, other.confidenceThreshold) == 0;
        }
    }

    @Override
    public int hashCode() {
        // Float.valueOf hashing follows the same bit rules as Float.compare, so equal options hash
        // alike.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.confidenceThreshold)});
    }
}
