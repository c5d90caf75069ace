package app.album.repository

/**
 * Fetches only when deletePhoto reports true; otherwise returns 0.
 */
suspend fun LocalPhotoRepository.fetchIfNeeded(key: Long): Int = if (gateway.deletePhoto(mediaSpec.getMediaStoreId(key)).await()) fetchPhoto(key).await() else 0
