/*
 * Turns media content notifications into messages on the owning MediaLoader's channels. A URI
 * ending in a numeric id goes to changes. Any other URI signals updates.
 */
package app.di.components

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.util.offerSafely

class MediaChangeObserver(private val owner: MediaLoader, handler: Handler?) :
    ContentObserver(handler) {

    /**
     * Holds the id last sent to changes, so repeated notifications for that same id in a row are
     * dropped.
     */
    private var lastId: Long? = null

    override fun deliverSelfNotifications(): Boolean {
        return false
    }

    /**
     * The overload without a URI is left empty, so only the URI-carrying callback forwards
     * anything.
     */
    override fun onChange(selfChange: Boolean) {}

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (uri == null) return

        val psIdx = uri.lastPathSegment?.toLongOrNull()
        psIdx?.also { id ->
            if (lastId == null || id != lastId) {
                offerSafely(owner.changes, uri)
                lastId = id
            }
        } ?: run {
            // This is reached when the last path segment is missing or not a number, for example a
            // collection URI.
            offerSafely(owner.updates, Unit)
        }
    }
}
