package app.ui.viewmodel.livedata

import a.a.b.v
import app.model.entity.media.Thumbnail
import app.vocabulary.store.Marker
import app.album.repository.ThumbnailRepository
import app.search.livedata.SearchLiveData

class ThumbnailListLiveData(internal val thumbnailRepo: Marker) : SearchLiveData<List<Thumbnail>>((thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(null)) {

    var currentAlbum: AlbumLiveData? = null
        private set

    var currentTag: TagLiveData? = null
        private set
    val queryTrigger = v<String?>()
    internal var loading: Boolean = false
    var query: String? = null

    override fun handleQuery(query: String?) {
        loading = true
        // A blank query becomes null, so "" and null run the same search.
        this@ThumbnailListLiveData.query = if (query != null && query.isNotEmpty()) query else null
        // An album holding a value wins over a tag; with neither, only the query filters.
        currentAlbum?.a()?.let {
            source = (thumbnailRepo as ThumbnailRepository).thumbnailsForIdWithTags(it.id, this@ThumbnailListLiveData.query)
            return
        }

        currentTag?.a()?.let {
            source = (thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(this@ThumbnailListLiveData.query, it.name)
            return
        }

        source = (thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(this@ThumbnailListLiveData.query)
    }

    fun setCurrentAlbum(currentAlbum: AlbumLiveData) {
        try {
            // The holder is stored only if this registration doesn't throw
            // IllegalArgumentException.
            a(currentAlbum, ThumbnailAlbumObserver(this))
            this.currentAlbum = currentAlbum
        } catch (e: IllegalArgumentException) {
            // A rejected source leaves the previous album in place.
        }
    }

    fun setCurrentTag(currentTag: TagLiveData) {
        try {
            a(currentTag, ThumbnailTagObserver(this))
            this.currentTag = currentTag
        } catch (e: IllegalArgumentException) {
            // A rejected source leaves the previous tag in place.
        }
    }

    fun refreshWithCallback(onShow: (Int) -> Unit) {
        queryTrigger.b(null)
        // Callback codes are 0 when an album held a value and 2 when a tag did; both may fire,
        // album first.
        if (currentAlbum?.a() != null) onShow.invoke(0)
        if (currentTag?.a() != null) onShow.invoke(2)

        currentAlbum?.b(null)
        currentTag?.b(null)
        loading = true
        // Reloads by query alone, without any album or tag filter.
        source = (thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(query)
    }
}
