/*
 * Serves album rows page by page from a Room query, mapping each row to an Album exactly as
 * AlbumDataSource does. Its factory supplies the query and the tables to watch (photos,
 * favourites, album_info), so the row order is whatever that query's SQL sets. When a watched
 * table changes, the source is invalidated and paging asks the factory for a replacement.
 */
package app.photos.dao;

import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import app.model.entity.Album;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class AlbumOrderedDataSource extends LimitOffsetDataSource<Album> {
  public AlbumOrderedDataSource(AlbumOrderedDataSourceFactory factory,
      RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction,
      String... tables) {
    super(db,query,inTransaction,tables);
  }

  @Override
  public List<Album> convertRows(Cursor cursor) {
    // All eight column indexes are resolved by name once per page. A missing column makes
    // getColumnIndexOrThrow throw before any row is converted.
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    final int _cursorIndexOfPath = cursor.getColumnIndexOrThrow("path");
    final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
    final int _cursorIndexOfDateTaken = cursor.getColumnIndexOrThrow("dateTaken");
    final int _cursorIndexOfCoverId = cursor.getColumnIndexOrThrow("coverId");
    final int _cursorIndexOfPhotoCount = cursor.getColumnIndexOrThrow("photoCount");
    final int _cursorIndexOfIsFavourite = cursor.getColumnIndexOrThrow("isFavourite");
    final int _cursorIndexOfCustomCoverId = cursor.getColumnIndexOrThrow("customCoverId");
    // The capacity is taken from the cursor's row count. A page past the end has zero rows and
    // yields an empty list.
    final List<Album> _result = new ArrayList<Album>(cursor.getCount());
    while(cursor.moveToNext()) {
      final Album _item;
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      final String _tmpPath;
      _tmpPath = cursor.getString(_cursorIndexOfPath);
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      final Long _tmpDateTaken;
      // The isNull check comes first because getLong and getInt return plain numbers and cannot
      // signal SQL NULL. This keeps an absent dateTaken, cover id or count as null rather than a
      // number.
      if (cursor.isNull(_cursorIndexOfDateTaken)) {
        _tmpDateTaken = null;
      } else {
        _tmpDateTaken = cursor.getLong(_cursorIndexOfDateTaken);
      }
      final Long _tmpCoverId;
      if (cursor.isNull(_cursorIndexOfCoverId)) {
        _tmpCoverId = null;
      } else {
        _tmpCoverId = cursor.getLong(_cursorIndexOfCoverId);
      }
      final Integer _tmpPhotoCount;
      if (cursor.isNull(_cursorIndexOfPhotoCount)) {
        _tmpPhotoCount = null;
      } else {
        _tmpPhotoCount = cursor.getInt(_cursorIndexOfPhotoCount);
      }
      final Boolean _tmpIsFavourite;
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfIsFavourite)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfIsFavourite);
      }
      // A NULL flag stays null, 0 maps to false, and any non-zero value such as 1 maps to true.
      _tmpIsFavourite = _tmp == null ? null : _tmp != 0;
      final Long _tmpCustomCoverId;
      if (cursor.isNull(_cursorIndexOfCustomCoverId)) {
        _tmpCustomCoverId = null;
      } else {
        _tmpCustomCoverId = cursor.getLong(_cursorIndexOfCustomCoverId);
      }
      // The constructor order (id, path, name, coverId, customCoverId, dateTaken, photoCount,
      // isFavourite) differs from the lookup order above. A change to either side needs the other
      // to match.
      _item = new Album(_tmpId,_tmpPath,_tmpName,_tmpCoverId,_tmpCustomCoverId,_tmpDateTaken,_tmpPhotoCount,_tmpIsFavourite);
      _result.add(_item);
    }
    return _result;
  }
}
