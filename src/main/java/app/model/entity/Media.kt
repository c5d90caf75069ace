/*
 * Maps one MediaStore cursor row to a row of the photos table. fromCursor reads path, display name
 * and date taken, hashes name and date into a stable id and hashes the bucket name with a
 * directory into an album id. It also records the MIME subtype and an aspect class. Equality and
 * hashing use the id alone, overriding the data class defaults.
 */
package app.model.entity

import android.database.Cursor
import android.provider.MediaStore
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.data.dao.ModelDao
import app.logging.logError
import com.google.common.hash.Hashing
import java.io.File

@Entity(tableName = "photos")
data class Media(
    @PrimaryKey
    @JvmField
    val id: Long,
    @JvmField
    val name: String? = null,
    @JvmField
    val mediaStoreId: Long? = null,
    @JvmField
    val path: String? = null,
    @JvmField
    val albumId: Long? = null,
    @JvmField
    val albumPath: String? = null,
    @JvmField
    val albumName: String? = null,
    @JvmField
    val dateTaken: Long? = null,
    @JvmField
    val fileType: String? = null,
    @JvmField
    val size: Int? = null,
    @ColumnInfo(name = "isFavourite")
    @JvmField
    val isFavourite: Boolean? = null,
    val isPrivate: Boolean = false
) {
    companion object {
        /**
         * Returns null for a missing or zero-length file, an id of -1, or any exception while
         * reading, which is logged. A non-null id argument is used as given instead of being
         * hashed.
         */
        fun fromCursor(id: Long?, cursor: Cursor): Media?{
            try {
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                val file = File(path)
                if(!file.exists() || file.length()==0L) {
                    return null
                }
                val name = getDisplayName2(cursor, path)
                val dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN))
                // readId returns -1 when it cannot read the row, so passing that back as id makes
                // this return null; a hash that happens to equal -1 is rejected the same way.
                val idFinal: Long = id ?: idFor(name, dateTaken)
                if (idFinal == -1L) {
                    return null
                }
                val mediaStoreId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                var albumPath = File(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))).parent
                val albumName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))
                val albumId = albumIdFor(albumName, albumPath)
                // Keeps the text after the slash of the MIME type, so image/jpeg becomes jpeg.
                val fileType = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
                    .substringAfter(File.separator)
                // Aspect class: 2 wide, 3 tall, 1 otherwise, -1 if the size can't be read
                var orientation = -1
                // A failure here only leaves the class at -1, and the record is still built. For
                // example, 3000x2000 gives 1.5, so 2; 2000x1800 gives about 1.11, so 1; 0x0 gives
                // NaN, which fails both tests, so 1.
                try {
                    val width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)).toFloat()
                    val height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)).toFloat()
                    orientation = if (width > height) {
                        if(width/height >= 1.5) 2 else 1
                    } else {
                        if(height/width >= 1.5) 3 else 1
                    }
                } catch (e: Exception) { }
                return Media(idFinal, name, mediaStoreId, path, albumId, albumPath, albumName, dateTaken, fileType, orientation, null, false)
            } catch (e: Exception) {
                e.logError()
            }
            return null
        }

        /**
         * Hashes the UTF-8 name, then the date, with 128-bit Murmur3 and keeps the first eight
         * bytes as a Long. The same name and date always give the same id, and two files sharing
         * both collide.
         */
        fun idFor(name: String, dateTaken: Long): Long {
            val hasher = Hashing.murmur3_128().newHasher().putString(name, Charsets.UTF_8)
            hasher.putLong(dateTaken)
            return hasher.hash().asLong()
        }

        /**
         * Called with the file's directory, so File(path).parent is that directory's own parent:
         * for /sdcard/DCIM/Camera/a.jpg it hashes the bucket name, then /sdcard/DCIM.
         */
        fun albumIdFor(name: String, path: String): Long {
            val withName = Hashing.murmur3_128().newHasher().putString(name, Charsets.UTF_8)
            return withName.putString(File(path).parent, Charsets.UTF_8).hash().asLong()
        }

        fun readId(cursor: Cursor) = idFromCursor(cursor)

        fun readRecord(id: Long?, cursor: Cursor) = fromCursor(id, cursor)

        /**
         * Derives the same id as fromCursor from name and date, but skips the file check and
         * returns -1 if any read throws.
         */
        fun idFromCursor(cursor: Cursor): Long {
            return try {
                val path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                val name = getDisplayName2(cursor, path)
                val dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN))
                idFor(name, dateTaken)
            } catch (e: Exception) {
                -1
            }
        }

        /**
         * Falls back to the last path segment, for example a.jpg, when reading the display name
         * throws.
         */
        fun getDisplayName2(cursor: Cursor, path: String) : String {
            return try {
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
            } catch (e: Exception) {
                path.substringAfterLast(File.separator)
            }
        }
    }
    /**
     * Builds a Media with only the id set and every other field at its default.
     */
    object Factory : ModelDao.ModelFactory<Long, Media> {
        override fun create(itemId: Long): Media {
            return Media(itemId)
        }
    }
    /**
     * Two Media with the same id are equal even when other fields differ, and hashCode uses that
     * same id so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is Media) other.id == this.id
        else false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
