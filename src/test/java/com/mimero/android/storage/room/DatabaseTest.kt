/*
 * Checks the Room DAOs against an in-memory database seeded with three photos: ids 1 and 2 in
 * album 100, id 3 in album 200, dated 10, 20 and 30. The expected orders come from those dates,
 * from which rows are favourites, and from the tags each test adds. LiveData and paged results are
 * read through observe, which works only because open makes Room's and LiveData's executors run on
 * the calling thread. close must undo that before the next test. Writes are checked through their
 * return values and through what later reads return.
 */
package com.mimero.android.storage.room

import android.app.Application
import android.arch.core.executor.ArchTaskExecutor
import android.arch.core.executor.TaskExecutor
import android.arch.lifecycle.LiveData
import android.arch.paging.DataSource
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.arch.persistence.room.Room
import android.database.sqlite.SQLiteConstraintException
import app.model.entity.Album
import app.model.entity.Media
import app.model.entity.Tag
import app.photo.favourite.Favourite
import app.photo.favourite.GeoTaggedPhoto
import app.photo.favourite.LabelledPhoto
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private lateinit var db: Database

    @Before
    fun open() {
        // runs Room's and LiveData's background work inline, so each write is seen at once
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // The delegate reports every thread as the main one, so without allowMainThreadQueries
        // Room would refuse each query made here.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.application, Database::class.java).allowMainThreadQueries().build()
        // Seeds the rows every test relies on.
        db.albumDao().idsOf(listOf(photo(1, 100, 10), photo(2, 100, 20), photo(3, 200, 30)))
    }

    @After
    fun close() {
        db.close()
        // Puts the default executor back; otherwise later tests in the same process would still
        // run background work inline.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * The third argument is id times 10, so photo(2, 100, 20) has mediaStoreId 20, lies in
     * /pics/100 and belongs to Album100.
     */
    private fun photo(id: Long, album: Long, date: Long) =
        Media(id, "p$id.jpg", id * 10, "/pics/$album/p$id.jpg", album, "/pics/$album", "Album$album", date, "jpeg", 1)

    private fun tag(name: String, photoId: Long, group: Int = 0) = Tag(null, name, photoId, group, 0, null, null)

    /**
     * The returned reader throws on last!! if nothing has been delivered yet, which the inline
     * executors rule out for Room queries.
     */
    private fun <T> observe(data: LiveData<T>): () -> T {
        var last: T? = null
        data.observeForever { last = it }
        // holds the LiveData, as a screen does, so that Room's weak table observer outlives a GC
        return { data.let { last!! } }
    }

    /**
     * One page of 10 covers every album in the seed, so the list holds all rows before any index
     * is read.
     */
    private fun albums(factory: DataSource.Factory<Int, Album>) =
        observe(LivePagedListBuilder(factory, PagedList.Config.Builder().setPageSize(10).build()).build())

    @Test
    fun albumGridFollowsFavouritesAndCustomCovers() {
        val grid = albums(db.photoDao().getAll())
        // Album 200, whose only photo is the newest, comes before album 100 with its two.
        assertEquals(listOf(200L, 100L), grid().map { it.id })
        assertEquals(listOf(1, 2), grid().map { it.photoCount })
        db.settingsDao().insert(Favourite(100))
        db.photoDao().insert(Album.Info(100, 1))
        // The second cover for the same album wins, as customCoverId 2 below shows.
        db.photoDao().insert(Album.Info(100, 2))
        assertEquals(listOf(100L, 200L), grid().map { it.id })
        assertEquals(true, grid()[0].isFavourite)
        assertEquals(2L, grid()[0].customCoverId)
        db.photoDao().delete(100)
        assertNull(grid()[0].customCoverId)
        // The pattern is passed to LIKE as given, so the caller supplies the % wildcards.
        assertEquals(listOf("Album200"), albums(db.photoDao().getFilteredAlbums("%200%"))().map { it.name })
    }

    @Test
    fun photoListsPutFavouritesFirstAndFilterByAlbumAndTags() {
        // Photo 1 gets beach and dog, photo 3 only beach, and photo 2 nothing; the filters below
        // follow from this.
        db.tagDao().idsOf(listOf(tag("beach", 1), tag("dog", 1), tag("beach", 3)))
        val thumbs = db.searchHistoryDao()
        val grid = observe(thumbs.loadAllPhotos())
        val viewer = observe(db.albumDao().observeAllPhotos())
        // With no favourites the photos run newest first: 3 (date 30), 2, then 1.
        assertEquals(listOf(3L, 2L, 1L), grid().map { it.id })
        assertNull(db.settingsDao().findFavouriteByPhotoId(1))
        db.settingsDao().insert(Favourite(1))
        assertEquals(Favourite(1), db.settingsDao().findFavouriteByPhotoId(1))
        assertEquals(listOf(1L, 3L, 2L), grid().map { it.id })
        assertEquals(listOf(1L, 3L, 2L), viewer().map { it.id })
        assertTrue(viewer()[0].isFavourite)
        assertEquals(listOf(1L, 2L), observe(thumbs.loadPhotosByAlbum(100))().map { it.id })
        // bea matches beach as a prefix on photos 1 and 3, with the favourite first.
        assertEquals(listOf(1L, 3L), observe(thumbs.loadPhotosByTag("bea"))().map { it.id })
        // Both must hold, a tag starting with be and the tag dog, which only photo 1 has.
        assertEquals(listOf(1L), observe(thumbs.loadPhotosByTagsAndPrefix("be", "dog"))().map { it.id })
        assertEquals(listOf(1L), observe(db.albumDao().observeAlbumPhotosByTags(100, "dog"))().map { it.id })
        assertEquals(listOf(1L, 3L), observe(db.albumDao().observePhotosByTagsAndPrefix("b", "beach"))().map { it.id })
        db.settingsDao().delete(Favourite(1))
        assertFalse(viewer().any { it.isFavourite })
    }

    @Test
    fun tagListAndOnePhotosTags() {
        db.tagDao().idsOf(listOf(tag("beach", 1, 1), tag("dog", 2), tag("beach", 2, 1)))
        // dog comes before beach although beach is on two photos, so this order does not follow
        // the photo count.
        assertEquals(listOf("dog", "beach"), observe(db.tagDao().tagInfo)().map { it.name })
        assertEquals(listOf("beach"), observe(db.tagDao().getTagInfoByName("be"))().map { it.name })
        // Each of photo 2's tags reports thumbnail 20, its mediaStoreId; the result is sorted
        // because the query's order is not asserted.
        assertEquals(listOf("beach" to 20L, "dog" to 20L), observe(db.tagDao().getTagInfoByPhoto(2))().map { it.name to it.thumbnailId }.sortedBy { it.first })
        assertArrayEquals(arrayOf("beach", "dog"), db.tagDao().getDistinctTagNames().blockingFirst())
    }

    @Test
    fun mediaSyncAndTaggingWrites() {
        val photos = db.albumDao()
        // Inserting an existing id is ignored and reported as -1 rather than thrown.
        assertEquals(-1L, photos.insert(photo(1, 100, 10)))
        // countOf returns the number of rows changed, 1 here, and the stored path is overwritten.
        assertEquals(1, photos.countOf(listOf(photo(1, 100, 10).copy(path = "/new/p1.jpg"))))
        assertEquals("/new/p1.jpg", photos.getPhotoPath(1))
        assertEquals(20L, photos.getMediaStoreId(2))
        assertEquals(listOf(3L, 2L, 1L), photos.allPhotoIds)
        assertEquals(listOf(1L, 2L), photos.getPhotosByAlbum(100).map { it.id })
        assertEquals(listOf(1L, 2L, 3L), db.photoTagDao().findUnlabelledPhotoIds().sorted())
        db.photoTagDao().idsOf(listOf(LabelledPhoto(1), LabelledPhoto(3)))
        db.syncStateDao().idsOf(listOf(GeoTaggedPhoto(1)))
        assertEquals(listOf(2L), db.photoTagDao().findUnlabelledPhotoIds())
        assertNotEquals(-1L, db.tagDao().insert(tag("beach", 1)))
        // The same name on the same photo is refused with -1 instead of adding a second row.
        assertEquals(-1L, db.tagDao().insert(tag("beach", 1)))
        db.tagDao().insert(tag("dog", 2))
        // positionsOf removes the given photo and returns 1 for its row; photo 1's beach tag goes
        // with it, so only dog is left.
        assertEquals(1, photos.positionsOf(listOf(photo(1, 100, 10))))
        assertFalse(photos.photoExists(1))
        assertArrayEquals(arrayOf("dog"), db.tagDao().getDistinctTagNames().blockingFirst())
        try {
            // A tag whose photo id is not stored breaks a constraint and throws.
            db.tagDao().insert(tag("cat", 99))
            fail("a tag needs its photo")
        } catch (expected: SQLiteConstraintException) {
        }
    }
}
