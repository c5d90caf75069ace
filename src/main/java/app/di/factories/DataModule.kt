/*
 * Builds the data layer from a Context: the content resolver, private preferences, the Room
 * database and repositories. Each repository wraps one DAO from the given database. The photo and
 * album repositories also take a ContextProvider, and the album repository takes the photo
 * repository, so the photo repository has to be built first. Every call constructs new objects and
 * caches nothing.
 */
package app.di.factories

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.arch.persistence.room.Room
import app.album.repository.AlbumRepository
import app.album.repository.FavouriteRepository
import app.album.repository.GeoTaggedPhotoRepository
import app.album.repository.LabelledPhotoRepository
import app.album.repository.LocalPhotoRepository
import app.album.repository.TagRepository
import app.album.repository.ThumbnailRepository
import app.db.migration2.PhotoMigration
import app.files.rename.MediaStoreGateway
import app.files.rename.context.ContextProvider
import app.vocabulary.store.AlbumStore
import app.vocabulary.store.LongKeyedCatalog
import app.vocabulary.store.LongKeyedIndex
import app.vocabulary.store.LongKeyedLibrary
import app.vocabulary.store.LongKeyedStore
import app.vocabulary.store.Marker
import app.vocabulary.store.StringKeyedCatalog
import com.mimero.android.storage.room.Database

class DataModule {

    fun provideContentResolver(context: Context): ContentResolver = context.contentResolver

    /**
     * Private mode keeps the file readable only by this app.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences = context.getSharedPreferences(
        "CuratorPrefs", Context.MODE_PRIVATE
    )

    fun provideDatabase(context: Context): Database {
        // Room needs this registered migration to open a database created at an older schema
        // version; each call builds a new database instance.
        return Room.databaseBuilder(context, Database::class.java, "CuratorDatabase").addMigrations(
            PhotoMigration.MIGRATION
        ).build()
    }

    fun provideContributorRepository(database: Database): LongKeyedStore = FavouriteRepository(database.settingsDao())

    fun provideImageRepository(database: Database): LongKeyedCatalog = LabelledPhotoRepository(database.photoTagDao())

    fun provideGeoTaggedPhotoRepository(database: Database): LongKeyedIndex = GeoTaggedPhotoRepository(database.syncStateDao())

    fun provideTagRepository(database: Database): Marker = ThumbnailRepository(database.searchHistoryDao())

    fun provideVideoRepository(database: Database): StringKeyedCatalog = TagRepository(database.tagDao())

    /**
     * The gateway receives both the Context and the resolver, which is normally the one from
     * provideContentResolver.
     */
    fun provideMediaUtil(context: Context, contentResolver: ContentResolver): ContextProvider = MediaStoreGateway(context, contentResolver)

    /**
     * The same ContextProvider instance should be shared with provideAlbumRepository so both see the
     * same media access.
     */
    fun providePhotoRepository(
        database: Database, mediaUtil: ContextProvider
    ): LongKeyedLibrary = LocalPhotoRepository(
        database.albumDao(), mediaUtil
    )

    /**
     * The same database is used for the photo DAO here and for the DAO inside photoRepository.
     */
    fun provideAlbumRepository(
        database: Database, photoRepository: LongKeyedLibrary, mediaUtil: ContextProvider
    ): AlbumStore = AlbumRepository(
        database.photoDao(), photoRepository, mediaUtil
    )
}
