package app.model.options;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase ML's event logger: builds the event and writes it to the log; nothing is uploaded. */
public final class EventLogger {
    public static final String TAG = "EventLogger";
    private static final Map<String, EventLogger> loggers = new HashMap<>();

    public final int component;

    private EventLogger(int component) {
        this.component = component;
    }

    public static synchronized EventLogger getInstance(FirebaseApp app, int component) {
        String key = app.getPersistenceKey() + "/" + component;
        EventLogger logger = loggers.get(key);
        if (logger == null) {
            logger = new EventLogger(component);
            loggers.put(key, logger);
        }
        return logger;
    }

    public void logEvent(Pipeline.Builder event, PipelineStatus status) {
        event.copyOnWrite();
        Pipeline.setStatus(event.instance, status);
        Pipeline built = event.build();
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Logging event " + status + " of component " + component + ": " + built);
        }
    }
}
