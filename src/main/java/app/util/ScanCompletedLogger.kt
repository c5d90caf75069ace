/*
 * Logs each finished media scan's path and URI at debug level under the tag FileUtil.
 */
package app.util

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

object ScanCompletedLogger : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("FileUtil", "Scanned Path: $path and Uri: $uri")
    }

}
