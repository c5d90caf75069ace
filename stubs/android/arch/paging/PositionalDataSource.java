/*
 * Stand-in for android.arch.paging.PositionalDataSource (not served): what Room's
 * LimitOffsetDataSource extends and calls. The stand-in asks for every item in one initial load.
 */
package android.arch.paging;

import java.util.ArrayList;
import java.util.List;

public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;

        LoadInitialParams(int requestedStartPosition, int requestedLoadSize) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public static class LoadRangeParams {
        public int startPosition;
        public int loadSize;
    }

    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(List<T> data, int position, int totalCount);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    /**
     * The requested start, kept inside the list.
     */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        // This only clamps the start, while the paging library also rounds it down to a page
        // boundary and moves it back so the initial load reaches the list's end.
        return Math.max(0, Math.min(params.requestedStartPosition, totalCount));
    }

    /**
     * The requested size, cut to the items left after the start.
     */
    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.min(params.requestedLoadSize, totalCount - initialLoadPosition);
    }

    @Override
    List<T> loadAll() {
        final List<List<T>> result = new ArrayList<>(1);
        loadInitial(new LoadInitialParams(0, Integer.MAX_VALUE), new LoadInitialCallback<T>() {
            @Override
            public void onResult(List<T> data, int position, int totalCount) {
                result.add(data);
            }
        });
        return result.isEmpty() ? null : result.get(0);
    }
}
