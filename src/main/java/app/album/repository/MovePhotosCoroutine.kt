package app.album.repository

/**
 * The ids are turned into paths first; albumPath is the folder they move to.
 */
suspend fun LocalPhotoRepository.movePhotos(ids: List<Long>, albumPath: String): Boolean = gateway.movePhotos(ids.pathsOf(), albumPath).await()
