/*
 * Stand-in for android.arch.paging.PagedListAdapter (not served): a RecyclerView adapter over a
 * submitted PagedList, diffed on a background thread by the support library's ListAdapter.
 */
package android.arch.paging;

import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

/**
 * Extends ListAdapter here, unlike the library's RecyclerView.Adapter subclass.
 */
public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
