/*
 * Immutable width, height and mirrored flag compared by value, so equal sizes hash alike and work
 * as map keys. The FrameOptions argument is ignored, and the static block builds and discards one
 * instance.
 */
package app.vision.api.frame;

import java.util.Arrays;

public class FrameSize {
    public final int height;
    public final int width;
    public final boolean mirrored;

    static {
        new FrameSize(10, 1, false, null);
    }

    /**
     * Parameters come width first, unlike the field order.
     */
    public FrameSize(int width, int height, boolean mirrored, FrameOptions options) {
        this.width = width;
        this.height = height;
        this.mirrored = mirrored;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof FrameSize)) {
            return false;
        } else {
            final FrameSize other = (FrameSize) o;
            return width == other.width && height == other.height && mirrored == other.mirrored;
        }
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{width, height, mirrored});
    }
}
