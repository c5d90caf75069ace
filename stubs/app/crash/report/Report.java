/* Stand-in for the crash reporter's report type (the crash reporting library is not served): what a report offers. */
package app.crash.report;

import java.io.File;
import java.util.Map;

public interface Report {
    enum Type {
        NATIVE
    }

    Map<String, String> getHeaders();

    String getIdentifier();

    Type getReportType();

    File[] getReportFiles();

    String getFileName();

    void remove();

    File getFile();
}
