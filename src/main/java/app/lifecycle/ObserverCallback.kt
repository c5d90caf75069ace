/*
 * Adapts an Observer to a callback that takes a non-null value. Null values are dropped and never
 * reach onValueChanged.
 */
package app.lifecycle

import android.arch.lifecycle.Observer

open class ObserverCallback<T>(val onValueChanged: (T) -> Unit) : Observer<T> {

    override fun onChanged(t: T?) {
        t?.let {
            onValueChanged.invoke(it)
        }
    }
}
