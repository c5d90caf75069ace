/*
 * Selects media either as images, matched by extension, or as everything.
 */
package app.util

sealed class MediaTypeFilter {
    class Image() : MediaTypeFilter() {
        val extensions = hashSetOf("jpg", "png", "gif")
    }
    class All : MediaTypeFilter()
}
