package app.album.repository

/**
 * Deletes the row only when deletePhoto reports true; otherwise returns 0.
 */
suspend fun LocalPhotoRepository.deleteWithMediaStore(key: Long): Int = if (gateway.deletePhoto(mediaSpec.getMediaStoreId(key)).await()) deleteRow(key).await() else 0
