/*
 * Click handler that asks the system for write access to external storage on behalf of the main
 * activity.
 */
package app.album.cover

import android.Manifest
import android.support.v4.app.ActivityCompat
import android.view.View
import com.mimero.android.ui.activity.MainActivity

internal class StoragePermissionClickListener(
    private val activity: MainActivity
) : View.OnClickListener {
    /**
     * The answer reaches the activity's onRequestPermissionsResult with request code 1111.
     */
    override fun onClick(v: View?) {
        // Request the storage permission
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1111)
    }
}
