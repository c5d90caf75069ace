/*
 * Stand-in for the crash reporter's session record writer (the crash reporting library is not served): each
 * record is a flat protobuf message written through HashHelper; the field numbers are the argument order.
 */
package app.crash.report;

import java.io.IOException;

public final class SessionProtoWriter {
    private SessionProtoWriter() {
    }

    public static void writeSessionStart(HashHelper output, String sessionId, String generator, long startedAtSeconds) throws IOException {
        output.writeString(1, sessionId);
        output.writeString(2, generator);
        output.writeUInt64(3, startedAtSeconds);
        output.flush();
    }

    public static void writeApp(HashHelper output, String appIdentifier, String appId, String versionCode, String versionName,
                                String installationId, int platform, String buildInfo) throws IOException {
        output.writeString(1, appIdentifier);
        output.writeString(2, appId);
        output.writeString(3, versionCode);
        output.writeString(4, versionName);
        output.writeString(5, installationId);
        output.writeUInt64(6, platform);
        output.writeString(7, buildInfo);
        output.flush();
    }
}
