/*
 * Writes the session-start record of a report: write() hands the session id, generator and start
 * time captured at construction to SessionProtoWriter.writeSessionStart.
 */
package app.crash.report;

import java.io.IOException;

public class SessionStartEventWriter implements ReportController.CodedOutputStreamWriteAction {
   public final String generator;
   public final long startedAtSeconds;

   public final String sessionId;

   public SessionStartEventWriter(ReportController report, String sessionId, String generator, long startedAtSeconds) {
      this.sessionId = sessionId;
      this.generator = generator;
      this.startedAtSeconds = startedAtSeconds;
   }

   @Override
   public void write(HashHelper output) throws IOException {
      SessionProtoWriter.writeSessionStart(output, this.sessionId, this.generator, this.startedAtSeconds);
   }
}
