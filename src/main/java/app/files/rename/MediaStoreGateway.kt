/*
 * Wraps Android media actions on photos and albums. Photos are addressed by MediaStore id and
 * turned into content URIs through getMediaUri. The edit and share methods launch a chooser.
 * Deleting, moving, creating and renaming run in async coroutines that return Deferred results:
 * Boolean for photos and FileResult for albums, so callers must await them. The context kept at
 * construction is used for moves.
 */
package app.files.rename

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import app.files.rename.context.ContextProvider
import app.util.FileResult
import app.util.moveFile
import kotlinx.coroutines.experimental.Deferred
import kotlinx.coroutines.experimental.async
import java.io.File

class MediaStoreGateway (appContext: Context, private val contentResolver: ContentResolver) : ContextProvider {

    private val context: Context

    companion object {

        fun getContext(gateway: MediaStoreGateway): Context = gateway.context

        fun getUriFromMediaStoreId(mediaStoreId: Long) = getMediaUri(mediaStoreId)

        fun getMediaUri(mediaStoreId: Long): Uri {
            // Appends the id to the external images URI, so id 42 becomes that URI followed by
            // "/42".
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStoreId.toString())
        }

        fun getFileUri(context: Context, path: String): Uri {
            return FileProvider.getUriForFile(context.applicationContext, "com.example.android.FileProvider", File(path))
        }
    }

    init {
        this.context = appContext
    }

    fun editPhoto(activity: Activity, mediaStoreId: Long) {
        val editIntent = Intent(Intent.ACTION_EDIT)
        editIntent.setDataAndType(getMediaUri(mediaStoreId), "image/*")
        // Lets the chosen editor read the content URI it is handed.
        editIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(editIntent, "Edit Photos with"))
    }

    fun sharePhotos(activity: Activity, vararg mediaStoreIds: Long) {
        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        val uris = ArrayList<Uri?>(mediaStoreIds.size)
        for(mediaStoreId in mediaStoreIds) {
            uris.add(getMediaUri(mediaStoreId))
        }
        shareIntent.type = "image/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        // The grant covers every URI in the stream list, so receivers can open all the shared
        // photos.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(shareIntent, "Share Photos with"))
    }

    fun deletePhoto(mediaStoreId: Long): Deferred<Boolean> {
        // delete returns the number of rows removed, so the result is true when at least one row
        // was removed.
        return async { contentResolver.delete(getMediaUri(mediaStoreId), null, null) != 0 }
    }

    fun movePhotos(photoPaths: List<String>, albumPath: String): Deferred<Boolean> {
        // all stops at the first failed move, so earlier moves stay done and later ones are
        // skipped; an empty list yields true.
        return async { photoPaths.all { moveFile(context, it, albumPath) } }
    }

    fun createAlbum(albumName: String) = async {
        val externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        try {
            assert(albumName.isNotEmpty())
            val newAlbum = File(externalStoragePublicDirectory, albumName)
            if (!newAlbum.exists()) {
                if (newAlbum.mkdirs())
                    FileResult.Success(newAlbum)
                else FileResult.Fail
            } else if (newAlbum.isDirectory && newAlbum.list().isEmpty())
                FileResult.Success(newAlbum)
            else FileResult.AlreadyExists
        } catch (e: Exception) {
            if (e is AssertionError) throw AssertionError("Name can't be empty")
            else return@async FileResult.Exception(e)
        }
    }

    fun renameAlbum(albumPath: String, newName: String) = async {
        val album = File(albumPath)
        val renamedAlbum = File(album.parentFile, newName)
        // The target is checked first so an existing name is reported as AlreadyExists rather than
        // as a renameTo failure.
        if (renamedAlbum.exists())
            FileResult.AlreadyExists
        else if (album.renameTo(renamedAlbum))
            FileResult.Success(renamedAlbum)
        else FileResult.Fail
    }
}
