/*
 * Stand-in for android.arch.paging.PagedList (not served): a read-only list holding every item of
 * its source. The Config settings are accepted and have no effect, since nothing is paged.
 */
package android.arch.paging;

import java.util.AbstractList;
import java.util.List;

public class PagedList<T> extends AbstractList<T> {
    private final List<T> items;

    PagedList(List<T> items) {
        this.items = items;
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public static class Config {
        Config() {
        }

        public static final class Builder {
            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                return this;
            }

            /**
             * Any page size is accepted here, while the paging library rejects one below 1.
             */
            public Builder setPageSize(int pageSize) {
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                return this;
            }

            public Config build() {
                return new Config();
            }
        }
    }
}
