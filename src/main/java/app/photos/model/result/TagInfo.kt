package app.photos.model.result

/**
 * Data class, so two tags are equal only when all three fields match.
 */
data class TagInfo(val name: String, val thumbnailId: Long, val groupId: Int)
