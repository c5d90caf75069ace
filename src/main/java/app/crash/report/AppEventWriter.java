/*
 * Writes the app section of a session report: write() passes the values captured at construction,
 * plus the report's app info id and build info, to SessionProtoWriter.writeApp.
 */
package app.crash.report;

import java.io.IOException;

public class AppEventWriter implements ReportController.CodedOutputStreamWriteAction {
   public final String appIdentifier;
   public final String installationId;
   public final ReportController report;
   public final int platform;
   public final String versionCode;
   public final String versionName;

   public AppEventWriter(ReportController report, String appIdentifier, String versionCode, String versionName, String installationId, int platform) {
      this.report = report;
      this.appIdentifier = appIdentifier;
      this.versionCode = versionCode;
      this.versionName = versionName;
      this.installationId = installationId;
      this.platform = platform;
   }

   @Override
   public void write(HashHelper output) throws IOException {
      // App info and build info are read from the report at write time, so they reflect its state
      // then, not when this writer was built.
      SessionProtoWriter.writeApp(output, this.appIdentifier, ReportController.getAppInfo(this.report).id, this.versionCode, this.versionName, this.installationId, this.platform, ReportController.getBuildInfo(this.report));
   }
}
