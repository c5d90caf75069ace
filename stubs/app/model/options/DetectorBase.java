package app.model.options;

import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase ML's detector base: a detector's model and the manager that runs it. */
public abstract class DetectorBase<T> {
    public final ModelManager modelManager;
    public final ModelManager.Model<T, FrameInput> model;

    protected DetectorBase(FirebaseApp app, ModelManager.Model<T, FrameInput> model) {
        this.modelManager = ModelManager.getInstance(app);
        this.model = model;
    }
}
