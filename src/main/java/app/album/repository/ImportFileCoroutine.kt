/*
 * Creates an album from the path through the gateway, then applies tags only on success.
 */
package app.album.repository

import app.util.FileResult

suspend fun LocalPhotoRepository.importFile(path: String, tags: List<String>): FileResult =
        gateway.createAlbum(path).await().also {
            if (it is FileResult.Success) {
                tags.applyTags(it.file.absolutePath)
            }
        }
