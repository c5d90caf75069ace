package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.support.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Stand-in for the device's MediaStore provider (authority "media"), which no host here has. It answers from the
 * image files under one folder (the shared storage), as the MediaStore does once it has scanned
 * them: the images of content://media/external/images/media and one image by its id, with their columns computed
 * from the files (other tables, such as the thumbnails that Glide asks for first, hold no rows); deleting an image deletes its file and notifies the observers of its uri; opening an image opens
 * its file. An image keeps its id while its file keeps its path. Tests and the start example register it with
 * Robolectric.setupContentProvider(MediaProvider::class.java, "media").
 */
class MediaProvider : ContentProvider() {

    /** The shared storage: the folder that holds Pictures, DCIM... */
    private val folder: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!

    private val ids = HashMap<String, Long>()
    private var lastId = 0L

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor {
        val id = imageId(uri)
        // Here selection and selectionArgs are ignored, so every image row matches, whereas the
        // MediaStore filters rows by them as an SQL WHERE clause.
        var rows = images().filter { uri.pathSegments.getOrNull(2) == "media" && (id == null || it[MediaStore.MediaColumns._ID] == id) }
        // Only the first word of sortOrder names a column, and a second word DESC reverses the
        // order, whereas the MediaStore takes any SQL ORDER BY clause, such as one over several
        // columns.
        val order = sortOrder?.trim()?.split(Regex("\\s+"))
        if (order != null) {
            rows = rows.sortedBy { it[order[0]] as Comparable<Any>? }
            if (order.getOrNull(1).equals("DESC", ignoreCase = true)) rows = rows.reversed()
        }
        val columns = projection ?: COLUMNS
        val cursor = MatrixCursor(columns, rows.size)
        for (row in rows) cursor.addRow(columns.map { row[it] })
        return cursor
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val file = imageFile(uri) ?: return 0
        if (!file.delete()) return 0
        synchronized(ids) { ids.remove(file.path) }
        context!!.contentResolver.notifyChange(uri, null)
        return 1
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(imageFile(uri) ?: throw FileNotFoundException(uri.toString()), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String? = imageFile(uri)?.let { mimeType(it) }

    /**
     * Here insert adds no row and returns null, and update changes nothing and returns 0, whereas
     * the MediaStore stores the given values.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    private fun imageId(uri: Uri): Long? =
        if (uri.pathSegments.size > 3) uri.lastPathSegment?.toLongOrNull() ?: -1L else null

    private fun imageFile(uri: Uri): File? {
        val id = imageId(uri) ?: return null
        return synchronized(ids) { ids.entries.firstOrNull { it.value == id }?.key }?.let { File(it) }?.takeIf { it.isFile }
    }

    private fun mimeType(file: File): String? = URLConnection.guessContentTypeFromName(file.name)

    /** One row a file, the image files first seen getting the next ids. */
    private fun images(): List<Map<String, Any?>> = folder.walkTopDown()
        .filter { it.isFile && mimeType(it)?.startsWith("image/") == true }
        .sortedBy { it.path }
        .map { file ->
            val id = synchronized(ids) { ids.getOrPut(file.path) { ++lastId } }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            val exif = try { ExifInterface(file.path) } catch (e: Exception) { null }
            val taken = exif?.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
                ?.let { SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(it)?.time }
            val parent = file.parentFile!!
            mapOf(
                MediaStore.MediaColumns._ID to id,
                MediaStore.MediaColumns.DATA to file.path,
                MediaStore.MediaColumns.DISPLAY_NAME to file.name,
                MediaStore.MediaColumns.SIZE to file.length(),
                MediaStore.MediaColumns.MIME_TYPE to mimeType(file),
                MediaStore.MediaColumns.DATE_MODIFIED to file.lastModified() / 1000,
                MediaStore.MediaColumns.DATE_TAKEN to (taken ?: file.lastModified()),
                MediaStore.MediaColumns.BUCKET_ID to parent.path.toLowerCase(Locale.ROOT).hashCode(),
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to parent.name,
                MediaStore.MediaColumns.WIDTH to bounds.outWidth,
                MediaStore.MediaColumns.HEIGHT to bounds.outHeight,
                MediaStore.MediaColumns.ORIENTATION to (exif?.rotationDegrees ?: 0)
            )
        }.toList()

    companion object {
        private val COLUMNS = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.ORIENTATION)
    }
}
