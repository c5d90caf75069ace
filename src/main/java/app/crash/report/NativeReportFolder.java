/*
 * Presents a native crash report stored as a directory: the identifier is the folder name, the
 * report files are its entries, and remove() deletes them. The header, file name and single-file
 * getters return null for this type.
 */
package app.crash.report;

import java.io.File;
import java.util.Map;

import app.util2.Helpers;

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
      // Each file is logged and deleted before the folder, because File.delete removes a directory
      // only when it is empty; the results of delete are not checked.
      File[] files = this.folder.listFiles();
      int count = files.length;

      for(int i = 0; i < count; ++i) {
         File file = files[i];
         StringBuilder message = Helpers.newBuilderWith("Removing native report file at ");
         message.append(file.getPath());
         io.fabric.sdk.android.Fabric.getLogger().d("CrashlyticsCore", message.toString(), null);
         file.delete();
      }

      StringBuilder folderMessage = Helpers.newBuilderWith("Removing native report directory at ");
      folderMessage.append(this.folder);
      io.fabric.sdk.android.Fabric.getLogger().d("CrashlyticsCore", folderMessage.toString(), null);
      this.folder.delete();
   }

   @Override
   public File getFile() {
      return null;
   }
}
