/*
 * Reads every distinct tag name, in sorted order, into a string array. RxRoom runs this callable
 * again whenever the tags table changes.
 */
package app.photos.dao;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.concurrent.Callable;

@SuppressWarnings("deprecation")
public class DistinctTagNamesCallable implements Callable<String[]> {
  public final TagDaoImpl dao;

  public final RoomSQLiteQuery query;

  public DistinctTagNamesCallable(TagDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public String[] call() {
    final Cursor _cursor = dao.__db.query(query);
    try {
      // The array is sized from the row count and filled through a running index, so an empty tags
      // table yields a zero-length array.
      final String[] _result = new String[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 holds the tag name, which the query renames to _id.
        _item = _cursor.getString(0);
        _result[_index] = _item;
        _index ++;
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
