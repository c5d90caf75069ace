/*
 * Map holding a session's id, generator and start time in seconds, filled once from a
 * SessionJsonWriter for JSON encoding.
 */
package app.crash.report;

import java.util.HashMap;

public class SessionJsonMap extends HashMap<String, Object> {
   public final SessionJsonWriter session;

   public SessionJsonMap(SessionJsonWriter session) {
      this.session = session;
      this.put("session_id", session.sessionId);
      this.put("generator", session.generator);
      this.put("started_at_seconds", Long.valueOf(session.startedAtSeconds));
   }
}
