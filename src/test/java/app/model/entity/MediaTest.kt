package app.model.entity

import android.app.Application
import android.database.MatrixCursor
import android.provider.MediaStore.Images.Media.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaTest {

    @Test
    fun readsMediaStoreRowsWithStableIds() {
        val file = File.createTempFile("pic", ".jpg").apply { writeText("x"); deleteOnExit() }
        val cursor = MatrixCursor(arrayOf(DATA, DISPLAY_NAME, DATE_TAKEN, _ID, BUCKET_DISPLAY_NAME, MIME_TYPE, WIDTH, HEIGHT))
        cursor.addRow(arrayOf(file.path, "p.jpg", 1000L, 7L, "Camera", "image/jpeg", 1920, 1080))
        cursor.addRow(arrayOf(file.path + ".gone", "q.jpg", 1000L, 8L, "Camera", "image/jpeg", 1, 1))
        cursor.moveToFirst()
        val media = Media.fromCursor(null, cursor)!!
        assertEquals(Media.idFor("p.jpg", 1000L), media.id)
        assertEquals(Media.idFromCursor(cursor), media.id)
        assertNotEquals(Media.idFor("p.jpg", 1001L), media.id)
        assertEquals(Media.albumIdFor("Camera", file.parent), media.albumId)
        assertEquals(listOf<Any?>(7L, file.parent, "Camera", "jpeg", 2), listOf(media.mediaStoreId, media.albumPath, media.albumName, media.fileType, media.size))
        cursor.moveToNext()
        assertNull(Media.fromCursor(null, cursor))
    }
}
