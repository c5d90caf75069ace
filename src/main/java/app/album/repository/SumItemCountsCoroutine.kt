package app.album.repository

/**
 * Awaits each count in turn; an empty list yields 0.
 */
suspend fun LocalPhotoRepository.sumItemCounts(ids: List<Long>): Int = ids.fold(0) { r, i -> r + countItems(i).await() }
