/*
 * One detected label: its name, confidence score and entity id.
 */
package app.sync.label

data class Label(
    val name: String,
    val accuracy: Float,
    val entityId: String
)
