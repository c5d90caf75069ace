package app.crash.report;

import java.io.File;
import java.util.Map;

import app.util2.Helpers;

/**
 * A native report is a folder. Its name is the identifier, and headers, file name and single file
 * are all null.
 */
public class NativeReportFolder implements Report {
   public final File folder;

   public NativeReportFolder(File folder) {
      this.folder = folder;
   }

   @Override
   public Map<String, String> getHeaders() {
      return null;
   }

   @Override
   public String getIdentifier() {
      return this.folder.getName();
   }

   @Override
   public Report.Type getReportType() {
      return Report.Type.NATIVE;
   }

   @Override
   public File[] getReportFiles() {
      return this.folder.listFiles();
   }

   @Override
   public String getFileName() {
      return null;
   }

   @Override
   public void remove() {
      // Files are deleted before the folder because File.delete does not remove a directory that
      // still has entries. Each file is logged before it is deleted.
      File[] files = this.folder.listFiles();
      int count = files.length;

      for(int i = 0; i < count; ++i) {
         File file = files[i];
         e.a.a.a.o logger = e.a.a.a.f_2.a();
         StringBuilder message = Helpers.newBuilderWith("Removing native report file at ");
         message.append(file.getPath());
         ((e.a.a.a.c_2) logger).a("CrashlyticsCore", message.toString(), (Throwable)null);
         file.delete();
      }

      e.a.a.a.o folderLogger = e.a.a.a.f_2.a();
      StringBuilder folderMessage = Helpers.newBuilderWith("Removing native report directory at ");
      folderMessage.append(this.folder);
      ((e.a.a.a.c_2) folderLogger).a("CrashlyticsCore", folderMessage.toString(), (Throwable)null);
      this.folder.delete();
   }

   @Override
   public File getFile() {
      return null;
   }
}
