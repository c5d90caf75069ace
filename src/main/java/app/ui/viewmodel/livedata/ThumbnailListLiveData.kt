package app.ui.viewmodel.livedata

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.model.entity.media.Thumbnail
import app.vocabulary.store.Marker
import app.album.repository.ThumbnailRepository
import app.search.livedata.SearchLiveData
import app.search.livedata.SearchMediator

class ThumbnailListLiveData(internal val thumbnailRepo: Marker) : SearchLiveData<List<Thumbnail>>((thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(null)) {

    var currentAlbum: AlbumLiveData? = null
        private set

    var currentTag: TagLiveData? = null
        private set
    val queryTrigger = MutableLiveData<String?>()
    internal var loading: Boolean = false
    var query: String? = null

    /**
     * The title shown for the current filter: the album or tag name, or null for all photos.
     */
    val title: LiveData<String?>
        get() = queryTrigger

    @set:JvmName("setIsLoading")
    internal var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    fun oneWayAddSource(albumSelection: AlbumLiveData) = setCurrentAlbum(albumSelection)

    fun oneWayAddSource(tagSelection: TagLiveData) = setCurrentTag(tagSelection)

    fun oneWayAddSource(searchState: QueryLiveData) = search(searchState)

    override fun handleQuery(query: String?) {
        loading = true
        // A blank query becomes null, so "" and null run the same search.
        this@ThumbnailListLiveData.query = if (query != null && query.isNotEmpty()) query else null
        // An album holding a value wins over a tag; with neither, only the query filters.
        currentAlbum?.value?.let {
            source = (thumbnailRepo as ThumbnailRepository).thumbnailsForIdWithTags(it.id, this@ThumbnailListLiveData.query)
            return
        }

        currentTag?.value?.let {
            source = (thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(this@ThumbnailListLiveData.query, it.name)
            return
        }

        source = (thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(this@ThumbnailListLiveData.query)
    }

    fun setCurrentAlbum(currentAlbum: AlbumLiveData) {
        try {
            // The holder is stored only if this registration doesn't throw
            // IllegalArgumentException.
            addSource(currentAlbum, ThumbnailAlbumObserver(this))
            this.currentAlbum = currentAlbum
        } catch (e: IllegalArgumentException) {
            // A rejected source leaves the previous album in place.
        }
    }

    fun setCurrentTag(currentTag: TagLiveData) {
        try {
            addSource(currentTag, ThumbnailTagObserver(this))
            this.currentTag = currentTag
        } catch (e: IllegalArgumentException) {
            // A rejected source leaves the previous tag in place.
        }
    }

    fun refreshWithCallback(onShow: (Int) -> Unit) {
        queryTrigger.value = null
        // Callback codes are 0 when an album held a value and 2 when a tag did; both may fire,
        // album first.
        if (currentAlbum?.value != null) onShow.invoke(0)
        if (currentTag?.value != null) onShow.invoke(2)

        currentAlbum?.handleAlbum(null)
        currentTag?.handleTag(null)
        loading = true
        // Reloads by query alone, without any album or tag filter.
        source = (thumbnailRepo as ThumbnailRepository).thumbnailsWithTags(query)
    }
}

/**
 * Assigning a source swaps the mediator over to it through setSource; SearchMediator keeps the
 * current source private, so reading gives the mediator itself, which carries the source's values.
 */
internal var <T> SearchMediator<T>.source: LiveData<T>
    get() = this
    set(value) = setSource(value)
