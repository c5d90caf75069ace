/*
 * Runs the whole app under Robolectric on a folder of images and leaves either a PNG of
 * MainActivity or, where that run fails, a text tree of its visible views. run() copies the images
 * into Pictures, registers the MediaProvider, starts and binds SyncTagService by hand, waits for
 * the splash to hide and lets the looper settle before drawing. main() passes its settings to
 * run() through system properties. When the first run fails, it retries with the Text subclass,
 * which uses legacy graphics and prints the views instead.
 */
package com.mimero.android

import android.Manifest
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.android.providers.media.MediaProvider
import com.mimero.android.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The README's start example: the app under Robolectric on the images of a folder. main() runs run() through
 * JUnitCore (the class is not named *Test, so Surefire leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
open class StartExample {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication() as CuratorApplication
        freshDevice()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val images = File(System.getProperty("start.images"))
        // Copied into Pictures under the folder's own name, so it shows up as an album.
        images.copyRecursively(File(pictures, images.name), overwrite = true)
        Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // what the OS does: the permission the user grants, and the service that bindService reaches
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val service = Robolectric.buildService(SyncTagService::class.java).create().get()
        // A bindService call from the app then reaches this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SyncTagService::class.java), service.onBind(null))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = activity.findViewById<View>(R.id.layout_splash)!!
        // The splash hides once the first sync has finished.
        waitFor("the first sync") { splash.visibility == View.GONE }
        // time for the thumbnails to load and the bars to settle
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

        val root = activity.window.decorView
        val out = File(System.getProperty("start.png"))
        if (System.getProperty("start.text") != null) {
            println("no screenshot here; the visible views:")
            printViews(root, "")
        } else {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // the first frame starts the thumbnails' cross-fade, the second shows them
            root.draw(Canvas(bitmap))
            // 200 ms of looper time between the two draws lets the cross-fade finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            root.draw(Canvas(bitmap))
            // PNG is lossless, so the quality of 100 is ignored.
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }
    }

    private fun printViews(view: View, indent: String) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
        // A view without an id prints none, and so does one whose resource lookup throws.
        val id = if (view.id == View.NO_ID) "" else try { " #" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" }
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }

    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    class Text : StartExample()

    companion object {
        /**
         * args (or the properties start.images, start.png, as Maven's exec.args would reach the build's other
         * exec steps too): the folder of images, then optionally the PNG to write (default target/main-activity.png)
         */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            // A command-line argument wins over the property; without either, the run stops with
            // an error.
            val images = args.getOrNull(0) ?: System.getProperty("start.images") ?: error("no folder of images given")
            val png = args.getOrNull(1) ?: System.getProperty("start.png") ?: "target/main-activity.png"
            // Stored as absolute paths, which run() reads back from the properties.
            System.setProperty("start.images", File(images).absolutePath)
            System.setProperty("start.png", File(png).absolutePath)
            var result = JUnitCore.runClasses(StartExample::class.java)
            result.failures.forEach { println(it.trace) }
            // Any failure of the first run, not only a drawing one, triggers the text run.
            if (!result.wasSuccessful()) {
                // where Robolectric cannot draw (no native graphics for this machine), the views as text
                System.setProperty("start.text", "true")
                result = JUnitCore.runClasses(Text::class.java)
                result.failures.forEach { println(it.trace) }
            }
            // The exit code reports the last run: 0 on success, 1 otherwise.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
