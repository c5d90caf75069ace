package app.photos.dao;

import a.a.d.b.b_2;
import a.a.d.b.g_2;
import a.a.d.b.i_2;
import a.a.d.b.r;
import android.arch.lifecycle.LiveData;
import app.photos.model.Tag;
import app.photos.model.result.TagInfo;

import java.util.List;

/**
 * Every write method below follows one order: f() before the adapter call, h() only after that
 * call returns normally, and g() in finally on every path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class TagDaoImpl implements TagSpec {
  public final g_2 __db;
  public final a.a.d.b.c_2 __insertionAdapterOfTag;
  public final b_2 __deletionAdapterOfTag;
  public final b_2 __updateAdapterOfTag;
  public TagDaoImpl(g_2 __db) {
    this.__db = __db;
    __insertionAdapterOfTag = new TagInsertAdapter(this, __db);
    this.__deletionAdapterOfTag = new TagDeleteAdapter(this, __db);
    this.__updateAdapterOfTag = new TagUpdateAdapter(this, __db);
    new TagDeleteAllStatement(this, __db);
  }

  @Override
  public int delete(Object obj) {
    Tag tag = (Tag) obj;
    int _total = 0;
    __db.f();
    try {
      // If the adapter throws, h() is skipped, g() still runs and the exception reaches the
      // caller, so the initial 0 is never returned on failure.
      _total +=__deletionAdapterOfTag.a(tag);
      __db.h();
    } finally {
      __db.g();
    }
    return _total;
  }

  @Override
  public long insert(Object obj) {
    Tag tag = (Tag) obj;
    long _result = 0;
    __db.f();
    try {
      _result = __insertionAdapterOfTag.a(tag);
      __db.h();
    } finally {
      __db.g();
    }
    return _result;
  }

  @Override
  public List<Long> idsOf(List<? extends Tag> list) {
    List<Long> _result = null;
    __db.f();
    try {
      // On failure the exception propagates, so a caller never receives the null initial value.
      _result = __insertionAdapterOfTag.a(list);
      __db.h();
    } finally {
      __db.g();
    }
    return _result;
  }

  @Override
  public int positionsOf(List<? extends Tag> list) {
    int _total = 0;
    __db.f();
    try {
      _total +=__deletionAdapterOfTag.a(list);
      __db.h();
    } finally {
      __db.g();
    }
    return _total;
  }

  @Override
  public int update(Object obj) {
    Tag tag = (Tag) obj;
    int _total = 0;
    __db.f();
    try {
      _total +=__updateAdapterOfTag.a(tag);
      __db.h();
    } finally {
      __db.g();
    }
    return _total;
  }

  @Override
  public int countOf(List<? extends Tag> list) {
    int _total = 0;
    __db.f();
    try {
      _total +=__updateAdapterOfTag.a(list);
      __db.h();
    } finally {
      __db.g();
    }
    return _total;
  }

  public LiveData<List<TagInfo>> getTagInfo() {
    // GROUP BY tags.name gives one row per tag name; SQLite takes mediaStoreId and groupId from
    // some row of that group, not a chosen one.
    final String _sql = "SELECT tags.name, photos.mediaStoreId, tags.groupId FROM tags JOIN photos ON tags.photoId = photos.id GROUP BY tags.name ORDER BY groupId, parentId, photos.dateTaken DESC";
    // The second argument equals the number of ? placeholders: zero here, one in the two queries
    // below.
    final i_2 _statement = i_2.a(_sql, 0);
    return new TagInfoLiveData(this, _statement).b;
  }

  public e.b.c_2<String[]> getDistinctTagNames() {
    // The single column is aliased _id; DistinctTagNamesCallable reads it by position 0.
    final String _sql = "SELECT DISTINCT name as _id FROM tags ORDER BY name";
    final i_2 _statement = i_2.a(_sql, 0);
    return r.a(__db, new String[]{"tags"}, new DistinctTagNamesCallable(this, _statement));
  }

  public LiveData<List<TagInfo>> getTagInfoByPhoto(long photoId) {
    final String _sql = "SELECT tags.name, photos.mediaStoreId, tags.groupId FROM tags JOIN photos ON tags.photoId = ? GROUP BY tags.name ORDER BY groupId, parentId, photos.dateTaken DESC";
    final i_2 _statement = i_2.a(_sql, 1);
    // Placeholder indexes start at 1.
    int _argIndex = 1;
    _statement.a(_argIndex, photoId);
    return new TagInfoByPhotoLiveData(this, _statement).b;
  }

  public LiveData<List<TagInfo>> getTagInfoByName(String query) {
    // Prefix match: a query of "be" becomes the pattern "be%", matching "beach" and "bee".
    final String _sql = "SELECT tags.name, photos.mediaStoreId, tags.groupId FROM tags JOIN photos ON tags.photoId = photos.id WHERE tags.name LIKE ? || '%' GROUP BY tags.name ORDER BY groupId, parentId, photos.dateTaken DESC";
    final i_2 _statement = i_2.a(_sql, 1);
    int _argIndex = 1;
    // A null query makes the pattern NULL, and LIKE NULL matches no row, so the result is empty.
    if (query == null) {
      // binding type 1 marks the argument as NULL
      _statement.g[_argIndex] = 1;
    } else {
      _statement.a(_argIndex, query);
    }
    return new TagInfoByNameLiveData(this, _statement).b;
  }
}
