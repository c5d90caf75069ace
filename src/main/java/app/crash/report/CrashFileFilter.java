/*
 * Accepts crash files by name: a name must contain the filter's substring and end in ".cls", so
 * names ending ".cls_temp" are rejected; the directory argument is ignored.
 */
package app.crash.report;

import java.io.File;

public final class CrashFileFilter extends ReportController.FileNameContainsFilter {
   public CrashFileFilter(String substring) {
      super(substring);
   }

   @Override
   public boolean accept(File directory, String name) {
      boolean accepted;
      if(name.contains(super.substring) && !name.endsWith(".cls_temp")) {
         accepted = true;
      } else {
         accepted = false;
      }

      if(accepted) {
         if(name.endsWith(".cls")) {
            accepted = true;
         } else {
            accepted = false;
         }
      }

      return accepted;
   }
}
