package app.model.options;

import app.frame.Frame;

/** Stand-in for Firebase ML's model input: one frame. */
public final class FrameInput {
    public final Frame frame;

    public FrameInput(Frame frame) {
        this.frame = frame;
    }
}
