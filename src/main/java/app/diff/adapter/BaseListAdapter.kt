/*
 * Backs a RecyclerView adapter with an AsyncListDiffer. submitList replaces the list: it inserts
 * or removes every row directly when either the old or the new list is null, and otherwise diffs
 * the two lists in the background. The item count and getItem read the differ's read-only list.
 * Subclasses supply the layout, the holder factory, payload binding and a hook for list changes.
 */
package app.diff.adapter

import android.os.Bundle
import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.util.AdapterListUpdateCallback
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.Collections

abstract class BaseListAdapter<T : Any, VH : BaseViewHolder<T>>(diffUtil: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<VH>() {

    val differ = AsyncListDiffer(AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(diffUtil).build()
    )

    init {
        // The listener fires only when a background diff result is latched, so the direct insert
        // and clear paths in submitList never reach onCurrentListChanged. Each call gets a fresh
        // mutable copy of the new list.
        differ.listener = { onCurrentListChanged(it.toMutableList()) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return getViewHolderFactory().invoke(
                LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position)?.let { holder.setItem(it) }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is read, and only when it is a Bundle. Each key goes to
        // bindPayload, so a Bundle with two keys gives two calls. Any other payload falls back to
        // a full bind.
        if (payloads.isNotEmpty() && (payloads[0] is Bundle)) {
            val bundle = payloads[0] as Bundle
            for (currentKey in bundle.keySet()) {
                bindPayload(viewHolder = holder, bundle = bundle, key = currentKey)
            }
        } else {
            bindHolder(holder, position)
        }
    }

    final override fun getItemCount(): Int {
        return differ.readOnlyList.size
    }

    open fun bindHolder(holder: VH, position: Int) {
        getItem(position)?.let { item ->
            holder.setItem(item)
        }
    }

    fun submitList(list: List<T>?) {
        // The same list instance is ignored; a change between two non-null lists is diffed in the background
        val oldList = differ.rawList
        if (list !== oldList) {
            // Every change raises the generation, including the null paths. Submitting A, then B,
            // then null makes B's pending diff stale, so it is dropped when it finishes.
            val generation = ++differ.maxScheduledGeneration
            if (list == null) {
                // oldList is non-null here, since it differs from list and list is null.
                val countRemoved = oldList!!.size
                differ.rawList = null
                differ.readOnlyList = emptyList()
                differ.updateCallback.onRemoved(0, countRemoved)
            } else if (oldList == null) {
                differ.rawList = list
                differ.readOnlyList = Collections.unmodifiableList(list)
                differ.updateCallback.onInserted(0, list.size)
            } else {
                // The differ's lists stay as they are until the result is latched on the
                // main-thread executor, so getItemCount keeps the old size meanwhile.
                differ.config.backgroundThreadExecutor.execute(DiffRunnable(differ, oldList, list, generation))
            }
        }
    }

    override fun onViewRecycled(holder: VH) {
        holder.onRecycle()
    }

    fun getItem(position: Int): T? {
        return try {
            // A position outside the list yields null instead of throwing, and callers then skip
            // binding.
            differ.readOnlyList[position]
        } catch (exception: Exception) {
            null
        }
    }

    abstract fun onCurrentListChanged(update: MutableList<T>)
    abstract fun bindPayload(viewHolder: VH, bundle: Bundle, key: String)
    abstract fun getLayoutId(): Int
    abstract fun getViewHolderFactory(): (@ParameterName("view") View) -> VH

}
