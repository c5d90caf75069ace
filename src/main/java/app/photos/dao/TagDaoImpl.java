/*
 * Reads and writes tag rows through one Room database. Each write method wraps one adapter call in
 * its own transaction and returns that adapter's result. The constructor builds separate adapters
 * for insert, delete and update, and these hold the tag SQL and the field bindings. The read
 * methods prepare a RoomSQLiteQuery and hand it to an observable wrapper, which re-runs the query
 * when the tags or photos tables change. After that handoff, the wrapper holds the query and
 * releases it when it is collected.
 */
package app.photos.dao;

import io.reactivex.Flowable;
import android.arch.persistence.room.EntityInsertionAdapter;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.lifecycle.LiveData;
import app.model.entity.Tag;
import app.photos.model.result.TagInfo;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class TagDaoImpl implements TagSpec {
  public final RoomDatabase __db;
  // These adapters are built once in the constructor and reused by every call, so each keeps its
  // compiled statement between writes.
  public final EntityInsertionAdapter __insertionAdapterOfTag;
  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfTag;
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfTag;
  public TagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    __insertionAdapterOfTag = new TagInsertAdapter(this, __db);
    this.__deletionAdapterOfTag = new TagDeleteAdapter(this, __db);
    this.__updateAdapterOfTag = new TagUpdateAdapter(this, __db);
    new TagDeleteAllStatement(this, __db);
  }

  @Override
  public int delete(Tag obj) {
    Tag tag = (Tag) obj;
    int _total = 0;
    // Begin, mark successful, then end in finally. If the adapter throws, endTransaction runs
    // without the success mark and the delete is rolled back.
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public long insert(Tag obj) {
    Tag tag = (Tag) obj;
    long _result = 0;
    __db.beginTransaction();
    try {
      // The row id comes from the INSERT OR IGNORE statement in TagInsertAdapter.
      _result = __insertionAdapterOfTag.insertAndReturnId(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public List<Long> idsOf(List<? extends Tag> list) {
    List<Long> _result = null;
    __db.beginTransaction();
    try {
      // All tags in the list are inserted in one transaction, and the returned ids follow the
      // list's order. If any insert throws, every earlier insert in the list is rolled back too.
      _result = __insertionAdapterOfTag.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public int positionsOf(List<? extends Tag> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Deletes each tag in the list by id and returns the total number of rows removed. For
      // example, three tags of which one is not in the table give 2.
      _total +=__deletionAdapterOfTag.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int update(Tag obj) {
    Tag tag = (Tag) obj;
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the number of rows the update touched: 1 for a matching id, and 0 for no match or
      // an ignored conflict.
      _total +=__updateAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public int countOf(List<? extends Tag> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Updates every tag in the list inside one transaction and returns the summed count of rows
      // changed.
      _total +=__updateAdapterOfTag.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  public LiveData<List<TagInfo>> getTagInfo() {
    // One row per distinct tag name, with its photo's mediaStoreId and the tag's groupId. Rows
    // sort by groupId, then parentId, then newest photo first, because only dateTaken is
    // descending.
    final String _sql = "SELECT tags.name, photos.mediaStoreId, tags.groupId FROM tags JOIN photos ON tags.photoId = photos.id GROUP BY tags.name ORDER BY groupId, parentId, photos.dateTaken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new TagInfoLiveData(this, _statement).getLiveData();
  }

  public Flowable<String[]> getDistinctTagNames() {
    final String _sql = "SELECT DISTINCT name as _id FROM tags ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The returned Flowable emits a new array each time the tags table is written.
    return RxRoom.createFlowable(__db, new String[]{"tags"}, new DistinctTagNamesCallable(this, _statement));
  }

  public LiveData<List<TagInfo>> getTagInfoByPhoto(long photoId) {
    final String _sql = "SELECT tags.name, photos.mediaStoreId, tags.groupId FROM tags JOIN photos ON tags.photoId = photos.id WHERE tags.photoId = ? GROUP BY tags.name ORDER BY groupId, parentId, photos.dateTaken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room placeholders are numbered from 1, so the photo id fills the only ? in the query.
    _statement.bindLong(_argIndex, photoId);
    return new TagInfoByPhotoLiveData(this, _statement).getLiveData();
  }

  public LiveData<List<TagInfo>> getTagInfoByName(String query) {
    // The bound text is used as a prefix. For example, "ca" becomes the pattern 'ca%' and matches
    // "cat" and "car", ignoring ASCII case, as SQLite's LIKE does by default.
    final String _sql = "SELECT tags.name, photos.mediaStoreId, tags.groupId FROM tags JOIN photos ON tags.photoId = photos.id WHERE tags.name LIKE ? || '%' GROUP BY tags.name ORDER BY groupId, parentId, photos.dateTaken DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null query turns the pattern expression into NULL, so LIKE matches nothing and the list is
    // empty.
    if (query == null) {
      // binding type 1 marks the argument as NULL
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return new TagInfoByNameLiveData(this, _statement).getLiveData();
  }
}
