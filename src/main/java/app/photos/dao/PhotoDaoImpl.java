/*
 * Provides Room data access for the photos table. Single and batch writes each run in their own
 * transaction through adapters built once in the constructor. One-shot reads map a cursor and
 * release their pooled statement straight away. The observe methods build SQL, bind its arguments
 * and hand the statement to a ComputableLiveData subclass, which reruns it when watched tables
 * change. Every observe query puts favourites first and then newest dateTaken, and gets favourite
 * status from a LEFT JOIN on favourites.
 */
package app.photos.dao;

import android.arch.persistence.room.util.StringUtil;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;

import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import app.model.entity.Media;
import app.model.entity.media.MediaPhoto;

import java.util.ArrayList;
import java.util.List;

public class PhotoDaoImpl implements MediaSpec {

    /**
     * Shared by every adapter and query here. The LiveData classes reach it through getDatabase.
     */
    public final RoomDatabase database;

    /**
     * Each of the three adapters is built from this DAO and the database. The single-item and list
     * write methods below go through them.
     */
    public final EntityInsertionAdapter insertAdapter;

    public final EntityDeletionOrUpdateAdapter deleteAdapter;

    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public PhotoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new PhotoInsertionAdapter(this, database);
        this.deleteAdapter = new PhotoDeletionAdapter(this, database);
        this.updateAdapter = new PhotoUpdateAdapter(this, database);
        new DeleteAllPhotosStatement(this, database);
        new DeleteAlbumPhotosStatement(this, database);
    }

    @Override
    public int update(Media obj) {
        Media obj_ = (Media) obj;
        int total = 0;
        // The adapter call runs inside a transaction. setTransactionSuccessful is reached only if
        // handle returns, so an exception lets endTransaction roll the change back.
        this.database.beginTransaction();
        try {
            // handle returns the number of rows it changed, so total is 0 when nothing matched.
            total += this.updateAdapter.handle(obj_);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return total;
    }

    @Override
    public long insert(Media obj) {
        long insertionId;
        Media obj_ = (Media) obj;
        this.database.beginTransaction();
        try {
            // insertAndReturnId gives the new row id. It is returned only after finally has ended
            // the transaction.
            insertionId = this.insertAdapter.insertAndReturnId(obj_);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return insertionId;
    }

    @Override
    public int delete(Media obj) {
        Media obj_ = (Media) obj;
        int total = 0;
        this.database.beginTransaction();
        try {
            // Same transaction pattern as update. total counts the rows removed.
            total += this.deleteAdapter.handle(obj_);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return total;
    }

    public List<Media> getPhotosByAlbum(long albumId) {
        final String _sql = "SELECT * FROM photos WHERE photos.albumId = ?";
        // A pooled statement with one argument slot. The finally block below releases it after
        // closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, albumId);
        final Cursor _cursor = this.database.query(_statement);
        try {
            // Unlike the LiveData mappers, this reads twelve columns straight from photos into
            // Media, including name and isPrivate.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfMediaStoreId = _cursor.getColumnIndexOrThrow("mediaStoreId");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
            final int _cursorIndexOfAlbumPath = _cursor.getColumnIndexOrThrow("albumPath");
            final int _cursorIndexOfAlbumName = _cursor.getColumnIndexOrThrow("albumName");
            final int _cursorIndexOfDateTaken = _cursor.getColumnIndexOrThrow("dateTaken");
            final int _cursorIndexOfFileType = _cursor.getColumnIndexOrThrow("fileType");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfIsFavourite = _cursor.getColumnIndexOrThrow("isFavourite");
            final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
            final List<Media> _result = new ArrayList<Media>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Media _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                // Nullable columns are tested with isNull first, so a SQL NULL becomes a Java null
                // rather than a primitive default.
                final Long _tmpMediaStoreId;
                if (_cursor.isNull(_cursorIndexOfMediaStoreId)) {
                    _tmpMediaStoreId = null;
                } else {
                    _tmpMediaStoreId = _cursor.getLong(_cursorIndexOfMediaStoreId);
                }
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final Long _tmpAlbumId;
                if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                    _tmpAlbumId = null;
                } else {
                    _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                }
                final String _tmpAlbumPath;
                _tmpAlbumPath = _cursor.getString(_cursorIndexOfAlbumPath);
                final String _tmpAlbumName;
                _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
                final Long _tmpDateTaken;
                if (_cursor.isNull(_cursorIndexOfDateTaken)) {
                    _tmpDateTaken = null;
                } else {
                    _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                }
                final String _tmpFileType;
                _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
                final Integer _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                }
                final Boolean _tmpIsFavourite;
                // isFavourite has three states here: NULL stays null, 0 gives false, and any other
                // value, such as 1, gives true.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                }
                if (_tmp == null) {
                    _tmpIsFavourite = null;
                } else {
                    _tmpIsFavourite = _tmp != 0;
                }
                final boolean _tmpIsPrivate;
                // isPrivate is read with no null check, straight into a primitive boolean.
                _tmpIsPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
                _item = new Media(_tmpId, _tmpName, _tmpMediaStoreId, _tmpPath, _tmpAlbumId, _tmpAlbumPath, _tmpAlbumName, _tmpDateTaken, _tmpFileType, _tmpSize, _tmpIsFavourite, _tmpIsPrivate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and statement are both released even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lets the LiveData classes in this package run their queries and register invalidation
     * observers on this DAO's database.
     */
    public static RoomDatabase getDatabase(PhotoDaoImpl dao) {
        return dao.database;
    }

    public String getPhotoPath(long id) {
        final String _sql = "SELECT path FROM photos WHERE photos.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final String _result;
            // Only the first row is read. If no row has this id, the result is null.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public boolean photoExists(long id) {
        // For any matching row the expression yields 1, because the WHERE clause has already fixed
        // id. If no row matches, moveToFirst fails and the answer is false.
        final String _sql = "SELECT id IS NOT NULL FROM photos WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0) != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public long getMediaStoreId(long id) {
        final String _sql = "SELECT mediaStoreId FROM photos WHERE photos.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                // If no row matches, the result is 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every item through the delete adapter in one transaction and returns the total rows
     * removed. An exception part way through rolls back the whole batch.
     */
    @Override
    public int positionsOf(List<? extends Media> items) {
        int total = 0;
        database.beginTransaction();
        try {
            total += deleteAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return total;
    }

    /**
     * Updates every item through the update adapter in one transaction and returns the total rows
     * changed. A failure rolls back all of them.
     */
    @Override
    public int countOf(List<? extends Media> items) {
        int total = 0;
        database.beginTransaction();
        try {
            total += updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return total;
    }

    /**
     * Inserts every item in one transaction and returns the new row ids in list order. Returning
     * from inside try still runs finally, so endTransaction commits after
     * setTransactionSuccessful.
     */
    @Override
    public List<Long> idsOf(List<? extends Media> items) {
        database.beginTransaction();
        try {
            List<Long> items_ = insertAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
            return items_;
        } finally {
            database.endTransaction();
        }
    }


    public List<Long> getAllPhotoIds() {
        // Orders favourites first, then newest dateTaken. It sorts on the photos.isFavourite
        // column, not on the favourites join used by the observe methods.
        final String _sql = "SELECT id FROM photos ORDER BY isFavourite DESC, photos.dateTaken DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            List<Long> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A NULL id is kept as a null element, so the list has exactly one entry per row.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    public LiveData<List<MediaPhoto>> observeAllPhotos() {
        // The LEFT JOIN keeps photos that have no favourites row, and IS NOT NULL turns that into
        // isFavourite 1 or 0. GROUP BY photos.id folds duplicate join rows so each photo appears
        // once.
        final String _sql =
                "SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, " +
                "photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, " +
                "favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC";
        // No arguments. The statement is not released here: the LiveData reuses it on every
        // recompute and releases it in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new AllPhotosLiveData(this, _statement).getLiveData();
    }

    public LiveData<List<MediaPhoto>> observeAlbumPhotos(long albumId) {
        final String _sql =
                "SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, " +
                "photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, " +
                "favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "WHERE photos.albumId = ? " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // albumId fills the only placeholder. AlbumPhotosLiveData watches photos and favourites,
        // so a change to either reruns this album filter.
        _statement.bindLong(1, albumId);
        return new AlbumPhotosLiveData(this, _statement).getLiveData();
    }

    public LiveData<List<MediaPhoto>> observeTaggedPhotos(String tag) {
        // LIKE ? || '%' is a prefix match: a tag of "be" matches names such as "beach" and "bed".
        // Any % or _ inside the tag also acts as a wildcard.
        final String _sql =
                "SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, " +
                "photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, " +
                "favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE tags.name LIKE ? || '%' " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // With a null tag, NULL || '%' is NULL, so LIKE matches no row and the list stays empty.
        if (tag == null) {
            // binding type 1 marks the argument as NULL
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tag);
        }
        // TaggedPhotosLiveData also watches the tags table, because this result depends on tag
        // rows.
        return new TaggedPhotosLiveData(this, _statement).getLiveData();
    }

    public LiveData<List<MediaPhoto>> observeAlbumTaggedPhotos(long albumId, String tag) {
        final String _sql =
                "SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, " +
                "photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, " +
                "favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE photos.albumId = ? AND tags.name LIKE ? || '%' " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC";
        // Two slots, in the order of the placeholders in the WHERE clause: albumId at 1 and the
        // tag prefix at 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, albumId);
        if (tag == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, tag);
        }
        return new AlbumPhotosLiveDataA(this, _statement).getLiveData();
    }

    public LiveData<List<MediaPhoto>> observePhotosByTags(String... tags) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Matches tags exactly through IN, not by prefix. JOIN tags plus GROUP BY photos.id
        // returns a photo once even when it carries several of the requested tags.
        _stringBuilder.append("SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, favourites.photoId IS NOT NULL as isFavourite FROM photos LEFT JOIN favourites ON photos.id = favourites.photoId JOIN tags ON photos.id = tags.photoId WHERE tags.name IN (");
        // One placeholder per tag. For tags ("sea", "sun"), appendPlaceholders writes "?,?" and
        // the loop binds sea to 1 and sun to 2.
        final int _inputSize = tags.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY photos.id ORDER BY isFavourite DESC, photos.dateTaken DESC");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (String _item: tags) {
            // A null element binds NULL, which IN never matches, so it adds no rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return new AlbumPhotosLiveDataB(this, _statement).getLiveData();
    }

    public LiveData<List<MediaPhoto>> observePhotosByTagsAndPrefix(String tag, String... tags) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The inner query picks photos carrying any listed tag and re-exposes them under the alias
        // photos. The outer query joins tags again, so the prefix can match a different tag of the
        // same photo.
        _stringBuilder.append("SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, favourites.photoId IS NOT NULL as isFavourite FROM (SELECT photos.* FROM photos JOIN tags ON photos.id = tags.photoId WHERE tags.name IN (");
        final int _inputSize = tags.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY photos.id)")
                .append(" AS photos")
                .append(" JOIN tags ON photos.id = tags.photoId LEFT JOIN favourites ON photos.id = favourites.photoId")
                .append(" WHERE tags.name LIKE ")
                .append("?")
                .append(" || '%' GROUP BY photos.id ORDER BY isFavourite DESC, photos.dateTaken DESC");
        final String _sql = _stringBuilder.toString();
        // The argument count is the list size plus one for the prefix.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize + 1);
        int _argIndex = 1;
        for (String _item: tags) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The prefix placeholder comes after the IN list in the SQL text, so it binds last. With
        // tags ("sea", "sun") and prefix "be", sea is 1, sun is 2 and be is 3.
        _argIndex = 1 + _inputSize;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        return new AlbumPhotosLiveDataC(this, _statement).getLiveData();
    }

    public LiveData<List<MediaPhoto>> observeAlbumPhotosByTags(long albumId, String... tags) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, favourites.photoId IS NOT NULL as isFavourite FROM photos LEFT JOIN favourites ON photos.id = favourites.photoId JOIN tags ON photos.id = tags.photoId WHERE albumId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND tags.name IN (");
        final int _inputSize = tags.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY photos.id ORDER BY isFavourite DESC, photos.dateTaken DESC");
        final String _sql = _stringBuilder.toString();
        // albumId takes slot 1, so tags start at 2. Three tags give four arguments in all.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
        _statement.bindLong(1, albumId);
        int _argIndex = 2;
        for (String _item: tags) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return new AlbumPhotosLiveDataD(this, _statement).getLiveData();
    }

    public LiveData<List<MediaPhoto>> observeAlbumPhotosByTagsAndPrefix(long albumId, String tag, String... tags) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Same shape as observePhotosByTagsAndPrefix, but the inner query also filters on album.
        // Only that album's photos carrying a listed tag reach the prefix test.
        _stringBuilder.append("SELECT photos.id, photos.name, photos.mediaStoreId, photos.path, photos.albumId, photos.albumPath, photos.albumName, photos.dateTaken, photos.fileType, photos.size, favourites.photoId IS NOT NULL as isFavourite FROM (SELECT photos.* FROM photos JOIN tags ON photos.id = tags.photoId WHERE photos.albumId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND tags.name IN (");
        final int _inputSize = tags.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY photos.id)")
                .append(" AS photos")
                .append(" JOIN tags ON photos.id = tags.photoId LEFT JOIN favourites ON photos.id = favourites.photoId")
                .append(" WHERE tags.name LIKE ")
                .append("?")
                .append(" || '%' GROUP BY photos.id ORDER BY isFavourite DESC, photos.dateTaken DESC");
        final String _sql = _stringBuilder.toString();
        // Slots are albumId, then the tag list, then the prefix. With two tags the prefix binds at
        // 2 + 2 = 4, the last of the four acquired.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize + 1);
        _statement.bindLong(1, albumId);
        int _argIndex = 2;
        for (String _item: tags) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        _argIndex = 2 + _inputSize;
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        return new AlbumPhotosLiveDataE(this, _statement).getLiveData();
    }
}
