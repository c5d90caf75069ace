package app.album.repository

/**
 * Tags are turned into paths first; name is the folder checked.
 */
suspend fun LocalPhotoRepository.setTags(tags: List<Long>, name: String): Boolean = gateway.movePhotos(tags.pathsOf(), name).await()
