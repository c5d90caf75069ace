/* Stand-in for the crash reporter's set of one session's files (the crash reporting library is not served). */
package app.crash.report;

import java.io.File;
import java.util.TreeSet;

public class SessionFileSet {
    public final TreeSet<File> files;

    public SessionFileSet(TreeSet<File> files) {
        this.files = files;
    }
}
