package app.album.repository

/**
 * Same key-to-store-id mapping deleteWithMediaStore uses before deleting.
 */
suspend fun LocalPhotoRepository.loadId(id: Long): Long = mediaSpec.getMediaStoreId(id)
