/*
 * Two static file helpers: one reads a whole file into memory, the other finds the first directory
 * entry whose name ends with a suffix.
 */
package app.crash.report;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class FileUtils {

  public static byte[] readBytes(File file) {
    FileInputStream inputStream = null;
    try {
      inputStream = new FileInputStream(file);
      // Reads in 1024-byte chunks and copies only the n bytes each read returned.
      byte[] bytes = new byte[1024];
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      int n;
      while ((n = inputStream.read(bytes)) != -1) {
        byteArrayOutputStream.write(bytes, 0, n);
      }
      return byteArrayOutputStream.toByteArray();
    } catch (FileNotFoundException f) {
      return null;
    } catch (IOException exception) {
      return null;
    } finally {
      io.fabric.sdk.android.services.common.CommonUtils.closeQuietly((Closeable) inputStream);
    }
  }

  public static File findFileWithSuffix(File directory, String suffix) {
    File[] pathnames = directory.listFiles();
    for (File path : pathnames) {
      // Returns the first match in listFiles order, which File.listFiles does not sort; null if
      // nothing matches.
      if (path.getName().endsWith(suffix)) return path;
    }
    return null;
  }
}
