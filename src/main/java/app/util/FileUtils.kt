/*
 * Moves media files between folders with File.renameTo and reports both old and new paths to the
 * media scanner. listPaths flattens files and folders into absolute paths, optionally keeping only
 * image extensions, and feeds scanPaths.
 */
package app.util

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Return a Boolean success statement that you were able to move the file into the new location
 */
fun Context.moveFile(path: String, folderPath: String): Boolean {
    try {

        val imageFile = File(path)
        val image = File(folderPath, imageFile.name)
        // Paths are listed before the rename, while the source still exists, so a moved folder's
        // old contents can be scanned after the move.
        val arr = listPaths(arrayOf(imageFile), MediaTypeFilter.All())

        // renameTo returns false when the move cannot be done in place, for example across file
        // systems, and any exception is swallowed; both end in false.
        if (imageFile.renameTo(image)) {
            scanPaths(*arr)
            // The new location is scanned too; a folder passed here is expanded into its files by
            // listPaths.
            scanFiles(arrayOf(imageFile, image))
            return true
        }
    } catch (e: Exception) {
    }
    return false
}

@JvmName("moveFileOf")
fun moveFile(context: Context, path: String, folderPath: String) = context.moveFile(path, folderPath)

fun Context.scanFiles(files: Array<File>, mimeType: MediaTypeFilter = MediaTypeFilter.All()) {
    val paths = listPaths(files, mimeType)
    scanPaths(*paths)
}

fun Context.scanPaths(vararg paths: String) {
    MediaScannerConnection.scanFile(this, paths, null, ScanCompletedLogger)
}

fun listPaths(folder: File) = listPaths(arrayOf(folder))

// Collects the absolute paths of the given files, and of directory contents recursively, that match the filter
fun listPaths(files: Array<File>, filter: MediaTypeFilter = MediaTypeFilter.All()): Array<String> {
    val paths = ArrayList<String>()


    fun buildPathList(files: Array<File>) {
        loop@ for (file in files) {
            // A directory's contents are added before the directory itself; under All its own path
            // is added as well, under Image only if its name passes the extension test.
            if (file.isDirectory) {
                // A directory that cannot be listed gives null and adds nothing.
                file.listFiles()?.let { buildPathList(it) }
            }

            when (filter) {
                is MediaTypeFilter.Image -> {
                    // Skip files under an /Android/ folder
                    val isApk = file.path.contains("/Android/")
                    if (isApk) {
                        continue@loop
                    }

                    // Ignore media we don't want
                    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
                    if (extension != null) {
                        val valid = filter.extensions.any {
                            extension.contentEquals(it)
                        }

                        if (valid) {
                            paths.add(file.absolutePath)
                        }
                    }
                }
                is MediaTypeFilter.All -> paths.add(file.absolutePath)
            }
        }
    }


    buildPathList(files)
    return paths.toTypedArray<String>()
}
