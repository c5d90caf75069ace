/*
 * Stand-in for android.arch.paging.LivePagedListBuilder (not served): a LiveData that loads the
 * whole list from a new source of the factory, and loads again whenever that source is invalidated.
 */
package android.arch.paging;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;

import java.util.List;

public final class LivePagedListBuilder<Key, Value> {
    private final DataSource.Factory<Key, Value> dataSourceFactory;

    /**
     * The config is ignored here, while the paging library's builder uses it to set page size,
     * prefetch and placeholders.
     */
    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public LiveData<PagedList<Value>> build() {
        return new ComputableLiveData<PagedList<Value>>() {
            // held so that the source (and Room's weak table observer in it) lives as long as the data
            private DataSource<Key, Value> source;

            @Override
            protected PagedList<Value> compute() {
                List<Value> items;
                do {
                    source = dataSourceFactory.create();
                    source.addInvalidatedCallback(this::invalidate);
                    items = source.loadAll();
                } while (items == null);
                return new PagedList<>(items);
            }
        }.getLiveData();
    }
}
