/*
 * Application subclass that, on creation, initialises Firebase and the BigImageViewer image
 * loader, builds the dependency-injection component, copies six objects out of it into lateinit
 * fields, and installs LeakCanary. The companion lets any Context reach this instance through its
 * applicationContext, and the plain accessor methods return the stored fields. Every field is
 * assigned only in onCreate, so reading one before onCreate has run throws
 * UninitializedPropertyAccessException.
 */
package com.mimero.android

import android.app.Application
import android.content.Context
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import app.di.AppComponent
import app.di.AppComponent2 as DaggerAppComponent
import app.di.photos.PhotoActions
import app.vocabulary.store.AlbumRepository
import app.vocabulary.store.LongKeyedLibrary
import app.vocabulary.store.LongKeyedStore
import app.vocabulary.store.Marker
import app.vocabulary.store.StringKeyedCatalog
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import com.google.firebase.FirebaseApp

/**
 *
 *
 * entry point
 */
class CuratorApplication : Application() {

    lateinit var appComponent: AppComponent

    lateinit var photoRepo: LongKeyedLibrary

    lateinit var albumRepo: AlbumRepository

    lateinit var tagRepo: StringKeyedCatalog

    private lateinit var refWatcher: RefWatcher

    lateinit var thumbnailRepo: Marker

    lateinit var favouriteRepo: LongKeyedStore

    lateinit var photoActions: PhotoActions

    override fun onCreate() {
        super.onCreate()
        // the label detector of the tagging service asks for the default app
        FirebaseApp.initializeApp(this)

        // set up the shared instance used by the library
        BigImageViewer.initialize(GlideImageLoader.with(this))

        // The component is built with this application as its context, and every field below is
        // taken from it, so it must exist before those assignments.
        appComponent = DaggerAppComponent.builder()
                .context(this)
                .build()

        photoRepo = appComponent.settingsRepository()
        thumbnailRepo = appComponent.sessionRepository()
        albumRepo = appComponent.eventRepository()
        tagRepo = appComponent.tagRepository()
        favouriteRepo = appComponent.userRepository()
        photoActions = appComponent.fileStore()

        // refWatcher stays unset until this line, so refWatcherFrom fails if called before
        // onCreate finishes.
        refWatcher = LeakCanary.install(this)
    }

    companion object {
        fun refWatcherFrom(context: Context) : RefWatcher = applicationOf(context).refWatcher
        /**
         * Casts the application context and throws ClassCastException if the running application
         * object is not a CuratorApplication.
         */
        fun applicationOf(context: Context) : CuratorApplication = context.applicationContext as CuratorApplication

        fun from(context: Context) = applicationOf(context)
    }

    fun getComponent() = appComponent

    fun photoLibrary() = photoRepo

    fun albumRepository() = albumRepo

    fun favouriteStore() = favouriteRepo

    fun tagCatalog() = tagRepo

    fun photoActions() = photoActions

    fun markers() = thumbnailRepo


}
