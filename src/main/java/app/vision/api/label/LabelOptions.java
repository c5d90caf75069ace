/*
 * Holds the minimum confidence for label detection, serves as the key of LabelDetector's detector
 * cache, and converts the threshold into a Scale message via toProto.
 */
package app.vision.api.label;

import app.model.options.Scale;

import java.util.Arrays;

public class LabelOptions {
    public final float confidenceThreshold;

    public LabelOptions(float threshold, OptionsBase options) {
        this.confidenceThreshold = threshold;
    }

    public static class Builder {
        /**
         * Applies when setConfidenceThreshold is never called; build passes null for the ignored
         * OptionsBase argument.
         */
        private float confidenceThreshold = 0.5F;

        /**
         * Labels scored below the threshold are left out.
         */
        public Builder setConfidenceThreshold(float threshold) {
            this.confidenceThreshold = threshold;
            return this;
        }

        public LabelOptions build() {
            return new LabelOptions(confidenceThreshold, null);
        }
    }

    public final Scale toProto() {
        Scale.Builder builder = (Scale.Builder) Scale.DEFAULT_INSTANCE.dynamicMethod(5, null, null);
        float value = this.confidenceThreshold;
        // copyOnWrite runs before Scale.setValue writes into builder.instance.
        builder.copyOnWrite();
        Scale.setValue(builder.instance, value);
        return builder.build();
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof LabelOptions)) {
            return false;
        } else {
            LabelOptions other = (LabelOptions)o;
            // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the
            // Float hash, so map lookups stay consistent.
            return Float.compare(this.confidenceThreshold, other.confidenceThreshold) == 0;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.confidenceThreshold)});
    }
}
