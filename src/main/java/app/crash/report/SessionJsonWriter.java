/*
 * Writes a session's id, generator and start time to a file stream as one JSON object built from a
 * SessionJsonMap.
 */
package app.crash.report;

import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class SessionJsonWriter implements ReportController.FileOutputStreamWriteAction {
   public final String sessionId;
   public final String generator;
   public final long startedAtSeconds;

   public SessionJsonWriter(ReportController report, String sessionId, String generator, long startedAtSeconds) {
      this.sessionId = sessionId;
      this.generator = generator;
      this.startedAtSeconds = startedAtSeconds;
   }

   @Override
   public void write(FileOutputStream stream) throws IOException {
      // getBytes() uses the platform default charset, and nothing is written after the JSON text.
      stream.write(new JSONObject(new SessionJsonMap(this)).toString().getBytes());
   }
}
