package app.model.options;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase ML's model manager: runs the models of one app on one background thread, loading a model
 * before its first run and again after it was released.
 */
public final class ModelManager {
    /** A model that the manager loads, runs on an input, and releases. */
    public interface Model<T, S> {
        void load() throws Exception;

        T run(S input) throws Exception;

        void release();
    }

    private static final Map<String, ModelManager> managers = new HashMap<>();

    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ModelManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<Model<?, ?>> loaded = new HashSet<>();

    public static synchronized ModelManager getInstance(FirebaseApp app) {
        ModelManager manager = managers.get(app.getPersistenceKey());
        if (manager == null) {
            manager = new ModelManager();
            managers.put(app.getPersistenceKey(), manager);
        }
        return manager;
    }

    public <T, S> Task<T> run(Model<T, S> model, S input) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            T result;
            try {
                if (!loaded.contains(model)) {
                    model.load();
                    loaded.add(model);
                }
                result = model.run(input);
            } catch (Exception e) {
                source.task.setException(e);
                return;
            }
            source.task.setResult(result);
        });
        return source.task;
    }

    public void release(Model<?, ?> model) {
        executor.execute(() -> {
            if (loaded.remove(model)) {
                model.release();
            }
        });
    }
}
