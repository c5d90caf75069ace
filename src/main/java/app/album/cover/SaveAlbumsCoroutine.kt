package app.album.cover

/**
 * The section build AlbumsObserver starts for each thumbnail list of the cover chooser; its
 * ThumbnailListSubmitter reaches the chooser through [observer].
 */
internal class SaveAlbumsCoroutine(val observer: AlbumsObserver)
