/*
 * Supplies a report's input stream, session id and file names.
 */
package app.crash.report;

import java.io.InputStream;

public interface ReportSource {
   InputStream openStream();

   String getSessionId();

   String[] listFileNames();
}
