package app.util

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import app.util2.Helpers
import kotlinx.coroutines.experimental.channels.Channel
import kotlinx.coroutines.experimental.delay
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HelpersTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun movesAFileIntoAFolderAndListsItsImages() {
        val photo = tmp.newFile("a.jpg")
        val album = tmp.newFolder("album")
        assertTrue(RuntimeEnvironment.getApplication().moveFile(photo.path, album.path))
        assertFalse(photo.exists())
        File(album, "notes.txt").createNewFile()
        // a folder that cannot be listed (its listing is null) adds nothing
        val unreadable = object : File(tmp.newFolder("unreadable").path) { override fun listFiles(): Array<File>? = null }
        assertArrayEquals(arrayOf(File(album, "a.jpg").absolutePath), listPaths(arrayOf(album, unreadable), MediaTypeFilter.Image()))
    }

    @Test
    fun boundJobIsCancelledOnDestroy() {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle() = registry
        }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val job = owner.launchBound { delay(10_000) }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertTrue(job.isCancelled)
    }

    @Test
    fun offersOnlyToAnOpenChannelAndJoinsStrings() {
        val channel = Channel<Int>(1)
        assertTrue(channel.offerSafely(1))
        channel.close()
        assertFalse(channel.offerSafely(2))
        assertEquals("id=7/2", Helpers.concatMixed(8, "id=", 7, "/", 2))
    }
}
