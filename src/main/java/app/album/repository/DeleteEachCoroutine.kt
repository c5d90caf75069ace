package app.album.repository

/**
 * Awaits each count in turn; an empty list yields 0.
 */
suspend fun LocalPhotoRepository.deleteEach(ids: List<Long>): Int = ids.fold(0) { r, i -> r + deleteById(i).await() }
