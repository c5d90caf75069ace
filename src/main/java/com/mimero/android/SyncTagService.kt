/*
 * Runs media syncing and photo tagging inside an IntentService and creates both managers lazily
 * from injected providers. onCreate injects dependencies, registers the service as a tagging
 * listener and launches each manager's coroutines. Each handled intent only offers a Unit to the
 * media loader's updates channel. Listener callbacks push progress into LiveData and into a
 * foreground notification, and both notification paths share one ID, so each update replaces it in
 * place. onDestroy cancels the jobs, unregisters the content observer, closes the classifier and
 * nulls both managers.
 */
package com.mimero.android

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import app.di.components.MediaLoader
import app.di.components.PhotoSyncManager
import app.util.offerSafely
import app.logging.logError
import app.di.components.MediaSyncCoroutine
import app.sync.ForegroundCallback
import app.sync.StopForegroundCoroutine
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.experimental.launch
import kotlinx.coroutines.experimental.runBlocking

class SyncTagService : IntentService(SyncTagService::class.java.simpleName + "Thread"), PhotoSyncManager.Listener {

    /**
     * Providers let the getters below create each manager only on first access instead of at
     * injection time.
     */
    @Inject
    lateinit var mediaSyncManagerProvider : Provider<MediaLoader>

    @Inject
    lateinit var photoTaggerProvider : Provider<PhotoSyncManager>

    var progress = 0

    /**
     * Returned from onBind so a bound client can reach the service instance directly.
     */
    inner class Binder : android.os.Binder()
    {
        val service get() = this@SyncTagService
    }

    private lateinit var NotifBuilder: NotificationCompat.Builder

    /**
     * Filled from the provider on first read; because onDestroy sets it back to null, a read after
     * that would request a new instance from the provider.
     */
    private var mediaSyncManager: MediaLoader? = null
        get() {
            if (field == null) {
                field = mediaSyncManagerProvider.get()
            }
            return field
        }

    private var photoTagger: PhotoSyncManager? = null
        get() {
            if (field == null) {
                field = photoTaggerProvider.get()
            }
            return field
        }

    private val TAG = javaClass.simpleName

    private val startedLive = MutableLiveData<Boolean>()
    private val finishedLive = MutableLiveData<Boolean>()

    private val progressLive = MutableLiveData<Pair<Int, Int>>()

    @Inject
    lateinit var notifManager: NotificationManagerCompat

    override fun onCreate() {
        super.onCreate()
        // Injection has to run before the manager getters below, since they read the injected
        // providers and would otherwise throw on an uninitialised lateinit.
        CuratorApplication.applicationOf(this).appComponent.inject(this)


        // Adding the service to listeners before launching the tasks lets callbacks from those
        // tasks reach it.
        photoTagger?.apply {
            listeners.add(this@SyncTagService)
            prepareJob(this)
        }

        prepareJob(mediaSyncManager)
    }


    override fun onDestroy() {
        // Reverses prepareJob for the media loader: clears the callback, cancels its job and
        // updates channel, and unregisters the observer that was registered there.
        mediaSyncManager?.apply {
            listener = null
            job.cancel()
            contentResolver.unregisterContentObserver(observer)
            updates.cancel()
        }


        photoTagger?.apply {
           listeners.clear()
            // Cancellation errors are logged instead of thrown, so the classifier below is still
            // closed and super.onDestroy still runs.
            try {
                scope.cancel()
                currentTask?.progressChannel?.close()
            } catch(e: Exception) {
                e.logError()
            }
            photoClassifier.close()
        }

        mediaSyncManager = null
        photoTagger = null


        super.onDestroy()
    }


    /**
     * The intent contents are ignored; every start request results in one more signal on the
     * updates channel.
     */
    override fun onHandleIntent(workIntent: Intent?) {
        startMediaSync()
    }

    override fun onStarted(photos: Int) {
        onSkipped(photos)
        finishedLive.postValue(true)
        // The builder is created here and reused by onAdvanced, so onAdvanced must not run before
        // onStarted or the lateinit read throws.
        NotifBuilder = Notification.createNotification(applicationContext)

        with(NotifBuilder) {
            // Uses the same ID as updateProgress, so later progress notifications overwrite this
            // foreground one.
            startForeground(101010, build())
        }
    }

    override fun onAdvanced(progress: Int, photos: Int) {
        // postValue can be called from background coroutine threads; the pair holds (progress,
        // photos).
        progressLive.postValue(progress to photos)
        Notification.updateProgress(notifManager, NotifBuilder, photos, progress)
    }

    override fun onSkipped(fails: Int) {
        progress = fails
    }

    override val completedCount: Int get() {
        return progress
    }

    override fun onCancelled() {
        onFinished()
    }

    override fun onFinished() {
        // Blocks the calling thread until the stop-foreground coroutine completes.
        runBlocking {
            with(StopForegroundCoroutine(this@SyncTagService)) { invoke() }
        }
    }

    override fun onBind(workIntent: Intent?) = Binder()

    abstract class Notification {
        companion object {

            /**
             * On API 26 and above it registers the channel first, since re-creating an existing
             * channel is a no-op; it then returns a builder on that channel ID.
             */
            fun createNotification(context: Context): NotificationCompat.Builder {
                val imp_un = Build.VERSION_CODES.O

                val nm = android.os.Build.VERSION.SDK_INT

                if (nm >= imp_un) {
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    val name = "Curator™ Notification Channel"
                    val description = "Curator™ Tagging Notification"
                    val importance = NotificationManager.IMPORTANCE_LOW
                    val channel = NotificationChannel("Curator™ Channel ID", name, importance)
                    channel.description = description
                    // Register the channel with the system
                    val notificationManager = context.getSystemService(NotificationManager::class.java) as NotificationManager
                    notificationManager.createNotificationChannel(channel)

                }

                return NotificationCompat.Builder(context, "Curator™ Channel ID").apply {
                    val title = context.getString(R.string.title_notif)
                    setContentTitle(title)
                    val msg = context.getString(R.string.msg_notif)
                    setContentText(msg)
                    setSmallIcon(R.drawable.ic_stat_tagging)
                    // -1 equals NotificationCompat.PRIORITY_LOW, which matches the channel's low
                    // importance on devices that have no channels.
                    setPriority(-1)
                    val code = "Curator™ Channel ID"
                    setChannelId(code)
                    setShowWhen(false)
                    setLocalOnly(true)

                }

            }


            fun updateProgress(notifManagerCompat: NotificationManagerCompat, notifBuilder: NotificationCompat.Builder, photos: Int, progress: Int) {
                // Draws a determinate bar whose maximum is photos; for example, 12 of 40 fills 30%
                // of the bar and sets the text to "12/40".
                notifBuilder.setProgress(photos, progress, false)
                notifBuilder.setContentText("$progress/$photos")
                val notif = notifBuilder.build()
                notifManagerCompat.notify(101010, notif)
            }


        }
    }

    /**
     * Sets the foreground callback, watches the external images URI including descendants, starts
     * the sync coroutine as a child of job, and then offers one Unit to updates without waiting
     * for an intent.
     */
    private fun prepareJob(manager: MediaLoader?) {
        manager?.apply {
            listener = ForegroundCallback(this@SyncTagService)
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)

            launch(parent = job) { with(MediaSyncCoroutine(this@apply)) { run() } }
            updates.offerSafely(Unit)
        }
    }

    private fun prepareJob(manager: PhotoSyncManager?) {
        manager?.apply {
            // Both coroutines are children of scope, so cancelling scope in onDestroy stops them.
            launch(parent = scope) { runTasks() }
            launch(parent = scope) { reportProgress() }
        }
    }

    internal val startedLiveOf get() = startedLive

    internal val finishedLiveOf get() = finishedLive

    internal val progressLiveOf get() = progressLive

    internal val photoTaggerOf get() = photoTagger

    /**
     * Static accessors return the LiveData typed as read-only LiveData to callers that hold the
     * service, for example through Binder.
     */
    companion object {
        fun photoTaggerOf(service: SyncTagService) = service.photoTagger

        fun startedLiveOf(service: SyncTagService): LiveData<Boolean> = service.startedLive

        fun finishedLiveOf(service: SyncTagService): LiveData<Boolean> = service.finishedLive

        fun progressLiveOf(service: SyncTagService): LiveData<Pair<Int, Int>> = service.progressLive
    }

    private fun startMediaSync() {
        mediaSyncManager?.apply {
            updates.offerSafely(Unit)
        }
    }

}

/**
 * Posts the value, so it may be called from any thread.
 */
fun <T> MutableLiveData<T>.update(value: T?) = postValue(value)
