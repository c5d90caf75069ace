/*
 * Defines the contract for the app's object graph, and implementations are obtained through the
 * nested Builder.
 */
package app.di

import android.content.Context
import app.di.photos.PhotoActions
import app.vocabulary.store.AlbumRepository
import app.vocabulary.store.LongKeyedLibrary
import app.vocabulary.store.LongKeyedStore
import app.vocabulary.store.Marker
import app.vocabulary.store.StringKeyedCatalog
import com.mimero.android.SyncTagService

/**
 * The object graph: the repositories CuratorApplication reads, the injection of SyncTagService, and its Builder.
 */
interface AppComponent {

    fun settingsRepository(): LongKeyedLibrary

    fun sessionRepository(): Marker

    fun eventRepository(): AlbumRepository

    fun tagRepository(): StringKeyedCatalog

    fun userRepository(): LongKeyedStore

    fun fileStore(): PhotoActions

    /**
     * Fills the given SyncTagService from this graph; the component receives the service and does
     * not create it.
     */
    fun inject(service: SyncTagService)

    interface Builder
    {
        // Returns the same Builder type, so context can be chained straight into build.
        fun context(context: Context): Builder

        fun build(): AppComponent
    }
}
