/*
 * Stand-in for the crash reporter's controller (the crash reporting library is not served): it holds the current
 * session id, the app and build info and the settings, turns a session file into a finished report in its folder
 * and closes session files. Only the members that app/crash calls.
 */
package app.crash.report;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

public class ReportController {

    /** Writes a record through the coded output. */
    public interface CodedOutputStreamWriteAction {
        void write(HashHelper output) throws IOException;
    }

    /** Writes raw bytes to a file. */
    public interface FileOutputStreamWriteAction {
        void write(FileOutputStream stream) throws IOException;
    }

    /** A file name filter on a substring; subclasses decide how it is matched. */
    public abstract static class FileNameContainsFilter implements FilenameFilter {
        public final String substring;

        public FileNameContainsFilter(String substring) {
            this.substring = substring;
        }
    }

    public static final class AppInfo {
        public final String id;

        public AppInfo(String id) {
            this.id = id;
        }
    }

    public static final class Settings {
        /** The most finished reports the folder keeps. */
        public final int maxCount;

        public Settings(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    private final File folder;
    private final AppInfo appInfo;
    private final String buildInfo;
    private final Settings settings;
    private final String currentSessionId;

    public ReportController(File folder, String appId, String buildInfo, int maxCount, String currentSessionId) {
        this.folder = folder;
        this.appInfo = new AppInfo(appId);
        this.buildInfo = buildInfo;
        this.settings = new Settings(maxCount);
        this.currentSessionId = currentSessionId;
    }

    public static AppInfo getAppInfo(ReportController controller) {
        return controller.appInfo;
    }

    public static String getBuildInfo(ReportController controller) {
        return controller.buildInfo;
    }

    public static String getCurrentSessionId(ReportController controller) {
        return controller.currentSessionId;
    }

    public static Settings getSettings(ReportController controller) {
        return controller.settings;
    }

    /**
     * Copies the session file into the finished report "<sessionId>.cls" of the folder, then deletes the oldest
     * finished reports (by name) beyond maxCount.
     */
    public static void writeSessionFile(ReportController controller, int maxCount, File sessionFile, String sessionId) throws IOException {
        byte[] bytes = FileUtils.readBytes(sessionFile);
        if (bytes == null) {
            throw new IOException("Cannot read " + sessionFile);
        }
        controller.folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(controller.folder, sessionId + ".cls"))) {
            out.write(bytes);
        }
        File[] reports = controller.folder.listFiles(new CrashFileFilter(""));
        Arrays.sort(reports);
        for (int i = 0; i < reports.length - maxCount; i++) {
            reports[i].delete();
        }
    }

    /** A closed session's files are done with: they are deleted. */
    public static void closeSessions(ReportController controller, Set<File> sessionFiles) {
        for (File file : sessionFiles) {
            file.delete();
        }
    }
}
