/*
 * Holds the item last bound to a row view. setItem stores it before calling onBind, so onBind can
 * already read it.
 */
package app.diff.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var item: T
        private set

    /**
     * This throws UninitializedPropertyAccessException if it is called before any setItem.
     */
    @JvmName("requireItem")
    fun getItem(): T {
        return item
    }

    fun setItem(item: T) {
        this.item = item
        onBind(item)
    }

    abstract fun onRecycle()
    abstract fun onBind(item: T)

}
