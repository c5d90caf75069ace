/*
 * Callable that writes a session file from the first file of a set, then closes the sessions for
 * that set.
 */
package app.crash.report;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class ReportWriteTask implements Callable {
   public final SessionFileSet files;
   public final ReportController report;

   public ReportWriteTask(ReportController report, SessionFileSet files) {
      this.report = report;
      this.files = files;
   }

   @Override
   public Object call() throws IOException {
      TreeSet<File> sessionFiles = this.files.files;
      String sessionId = ReportController.getCurrentSessionId(this.report);
      // Writing is skipped when there is no current session id or no file; first() is the smallest
      // file in the TreeSet's order.
      if(sessionId != null && !sessionFiles.isEmpty()) {
         File firstFile = sessionFiles.first();
         if(firstFile != null) {
            ReportController report = this.report;
            ReportController.writeSessionFile(report, ReportController.getSettings(report).maxCount, firstFile, sessionId);
         }
      }

      // Closing runs even when nothing was written.
      ReportController.closeSessions(this.report, sessionFiles);
      return Boolean.TRUE;
   }
}
