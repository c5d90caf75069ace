/*
 * Base for detectors that take a weakly held bitmap and report through a listener, which
 * subclasses read from the internal field.
 */
package app.sync.label

import android.graphics.Bitmap
import app.weakref.NonNullWeakReference

abstract class DetectorBase {
    abstract fun close()

    abstract fun detect(ref: NonNullWeakReference<Bitmap>)

    internal var listener: Listener? = null

    fun setListener(listener: Listener){
        this.listener = listener
    }


    interface Listener {}

}
