/*
 * Builds Room SQL queries over the photos table and returns each result as LiveData from a query
 * class. Every query adds an isFavourite column from a LEFT JOIN on favourites, and the tag
 * filters add a JOIN on tags. Queries with fixed arguments use literal SQL. The varargs ones build
 * their SQL in a StringBuilder so the IN list gets one placeholder per tag, and the argument count
 * given to acquire must equal the number of placeholders written, because arguments are bound by
 * 1-based position.
 */
package app.media.photos.query;

import android.arch.persistence.room.util.StringUtil;

import android.arch.lifecycle.LiveData;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import app.model.entity.media.Thumbnail;

import java.util.List;

/**
 * Photo queries. Every result lists favourites first, then the newest photos.
 * A null argument is bound as SQL NULL by setting its binding type to 1.
 */
public class PhotoRepository implements Keyed {

    /**
     * Handed to the query classes through getDatabase and through the repository passed to their
     * constructors.
     */
    public final RoomDatabase database;

    public PhotoRepository(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Lets the query classes reach the database of a repository.
     */
    public static RoomDatabase getDatabase(PhotoRepository repository) {
        return repository.database;
    }

    public LiveData<List<Thumbnail>> loadAllPhotos() {
        // The LEFT JOIN keeps photos that have no favourites row, so isFavourite is 0 for them and
        // 1 otherwise. GROUP BY photos.id keeps one row per photo, and the argument count is 0.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC", 0);
        return new FavouritePhotosQuery(this, sql).getLiveData();
    }

    public LiveData<List<Thumbnail>> loadPhotosByTag(String tag) {
        // LIKE ? || '%' matches tag names that start with the argument, so "be" matches "beach".
        // The inner JOIN drops untagged photos, and GROUP BY merges a photo that has several
        // matching tags into one row.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE tags.name LIKE ? || '%' " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC", 1);
        if (tag == null) {
            // With a NULL argument the concatenation NULL || '%' is NULL, so the LIKE test is
            // never true and no rows match.
            sql.bindNull(1);
        } else {
            sql.bindString(1, tag);
        }
        return new TaggedPhotosQuery(this, sql).getLiveData();
    }

    public LiveData<List<Thumbnail>> loadPhotosByAlbum(long albumId) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "WHERE photos.albumId = ? " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC", 1);
        // The album id fills the only placeholder, at index 1.
        sql.bindLong(1, albumId);
        return new FavouritePhotosAltQuery(this, sql).getLiveData();
    }

    public LiveData<List<Thumbnail>> loadPhotosByAlbumAndTag(long albumId, String tag) {
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE photos.albumId = ? AND tags.name LIKE ? || '%' " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC", 2);
        // Bind indices follow the placeholder order in the SQL: the album at 1, then the tag
        // prefix at 2.
        sql.bindLong(1, albumId);
        if (tag == null) {
            sql.bindNull(2);
        } else {
            sql.bindString(2, tag);
        }
        return new TaggedPhotosAltQuery(this, sql).getLiveData();
    }

    public LiveData<List<Thumbnail>> loadPhotosByTags(String... tags) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE tags.name IN (");
        int tagsLength = tags.length;
        // Writes tagsLength comma-separated placeholders, so three tags give "?,?,?" inside the IN
        // list.
        StringUtil.appendPlaceholders(builder, tagsLength);
        builder.append(") GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC");

        // Only the tags are bound, so the count equals tags.length, for example 3 for three tags.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(builder.toString(), (0 + tagsLength));
        // Binding starts at index 1 and moves up one per tag in array order, so ("a", "b") binds
        // "a" to 1 and "b" to 2.
        int argIndex = 1;
        for (String tag : tags) {
            if (tag == null) {
                sql.bindNull(argIndex);
            } else {
                sql.bindString(argIndex, tag);
            }
            argIndex++;
        }

        return new TaggedPhotosThirdQuery(this, sql).getLiveData();
    }

    public LiveData<List<Thumbnail>> loadPhotosByTagsAndPrefix(String prefix, String... tags) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // The inner SELECT picks photos that have any of the listed tags, grouped to one row each.
        // The outer query then joins tags again to apply the prefix and joins favourites to
        // compute isFavourite.
        builder.append("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM (" +
                "SELECT photos.id, photos.mediaStoreId, photos.albumId, photos.path, photos.dateTaken FROM photos " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE tags.name IN (");

        int tagsLength = tags.length;
        StringUtil.appendPlaceholders(builder, tagsLength);
        builder.append(") GROUP BY photos.id) AS photos " +
                "JOIN tags ON photos.id = tags.photoId " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "WHERE tags.name LIKE ");
        // The prefix placeholder comes after the whole IN list, which is why it is bound last.
        builder.append("?");
        builder.append(" || '%' " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC");

        // The count is the tags plus one prefix. For example two tags give 3 arguments, with the
        // prefix at index 3.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(builder.toString(), (1 + tagsLength));
        int argIndex = 1;
        for (String tag : tags) {
            if (tag == null) {
                sql.bindNull(argIndex);
            } else {
                sql.bindString(argIndex, tag);
            }
            argIndex++;
        }
        if (prefix == null) {
            // The prefix index tagsLength + 1 directly follows the last tag index, which is
            // tagsLength.
            sql.bindNull(tagsLength + 1);
        } else {
            sql.bindString((tagsLength + 1), prefix);
        }

        return new TagsFirstPhotosQuery(this, sql).getLiveData();
    }

    public LiveData<List<Thumbnail>> loadPhotosByAlbumAndTags(long albumId, String... tags) {
        StringBuilder builder = StringUtil.newStringBuilder();
        // albumId is written without a table name here, unlike the other album filters, which use
        // photos.albumId.
        builder.append("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM photos " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE albumId = ");
        // The album placeholder comes before the IN list, so the album binds to index 1 and the
        // tags follow it.
        builder.append("?");
        builder.append(" AND tags.name IN (");

        int tagsLength = tags.length;
        StringUtil.appendPlaceholders(builder, tagsLength);
        builder.append(") GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC");

        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(builder.toString(), (1 + tagsLength));
        sql.bindLong(1, albumId);
        // Tags start at index 2 because index 1 holds the album. For example two tags bind to
        // indices 2 and 3, giving the 3 arguments counted above.
        int argIndex = 2;
        for (String tag : tags) {
            if (tag == null) {
                sql.bindNull(argIndex);
            } else {
                sql.bindString(argIndex, tag);
            }
            argIndex++;
        }

        return new TaggedPhotosFourthQuery(this, sql).getLiveData();
    }

    public LiveData<List<Thumbnail>> loadPhotosByAlbumTagsAndPrefix(long albumId, String prefix, String... tags) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT photos.id, photos.mediaStoreId, " +
                "photos.albumId, photos.path, photos.dateTaken, favourites.photoId IS NOT NULL as isFavourite FROM (" +
                "SELECT photos.id, photos.mediaStoreId, photos.albumId, photos.path, photos.dateTaken FROM photos " +
                "JOIN tags ON photos.id = tags.photoId " +
                "WHERE photos.albumId = ");
        builder.append("?");
        builder.append(" AND tags.name IN (");

        int tagsLength = tags.length;
        StringUtil.appendPlaceholders(builder, tagsLength);
        builder.append(") GROUP BY photos.id) AS photos " +
                "JOIN tags ON photos.id = tags.photoId " +
                "LEFT JOIN favourites ON photos.id = favourites.photoId " +
                "WHERE tags.name LIKE ");
        builder.append("?");
        builder.append(" || '%' " +
                "GROUP BY photos.id " +
                "ORDER BY isFavourite DESC, photos.dateTaken DESC");

        // The count is the album, the tags and the prefix. The album binds to 1, the tags to 2
        // through tagsLength + 1, and the prefix to tagsLength + 2, so three tags put the prefix
        // at index 5.
        RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(builder.toString(), (2 + tagsLength));
        sql.bindLong(1, albumId);
        int argIndex = 2;
        for (String tag : tags) {
            if (tag == null) {
                sql.bindNull(argIndex);
            } else {
                sql.bindString(argIndex, tag);
            }
            argIndex++;
        }
        // The prefix is bound after the tag loop, at the last index, 2 + tagsLength.
        if (prefix == null) {
            sql.bindNull(2 + tagsLength);
        } else {
            sql.bindString((2 + tagsLength), prefix);
        }

        return new TagsFirstPhotosAltQuery(this, sql).getLiveData();
    }

}
