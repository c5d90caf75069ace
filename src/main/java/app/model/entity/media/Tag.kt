package app.model.entity.media

/**
 * Data class, so two tags are equal only when all three fields match.
 */
data class Tag(val name: String, val thumbnailId: Long, val groupId: Int)
