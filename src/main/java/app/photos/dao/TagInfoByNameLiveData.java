/*
 * Turns the name-prefix tag query into LiveData that recomputes on the I/O executor. On the first
 * compute it registers a weak observer on the tags and photos tables; after that, any write to
 * those tables calls invalidate, and the query runs again while the LiveData is active. Each run
 * maps the rows into TagInfo objects and closes the cursor.
 */
package app.photos.dao;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import app.photos.model.result.TagInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class TagInfoByNameLiveData extends ComputableLiveData {
  public final TagDaoImpl dao;

  public final RoomSQLiteQuery query;

  /**
   * Holding the observer here keeps the weakly registered observer alive for as long as this
   * LiveData lives.
   */
  public InvalidationTracker.Observer observer;

  public TagInfoByNameLiveData(TagDaoImpl dao, RoomSQLiteQuery query) {
    super(ArchTaskExecutor.getIOThreadExecutor());
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Object compute() {
    // The observer is registered lazily, on the first compute, so it happens on the I/O thread and
    // only once.
    if (observer == null) {
      observer = new TagInfoByNameObserver(this, "tags", "photos");
      dao.__db.getInvalidationTracker().addWeakObserver(observer);
    }
    // The same bound query runs on every recompute, so the prefix stays fixed for the life of this
    // LiveData.
    final Cursor _cursor = dao.__db.query(query);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMediaStoreId = _cursor.getColumnIndexOrThrow("mediaStoreId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      // An empty result gives an empty list, not null.
      final List<TagInfo> _result = new ArrayList<TagInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagInfo _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final long _tmpMediaStoreId;
        _tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item = new TagInfo(_tmpName,_tmpMediaStoreId,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    query.release();
  }
}
