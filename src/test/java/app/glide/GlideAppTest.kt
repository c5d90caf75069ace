package app.glide

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlideAppTest {

    @Test
    fun loadsAnImageFileIntoAnImageView() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val file = File(activity.cacheDir, "cover.png")
        ImageIO.write(BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file)
        val view = ImageView(activity)
        activity.setContentView(view)

        val request: GlideRequest<Drawable> = GlideApp.with(activity).load(Uri.fromFile(file))
        request.format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .thumbnail(0.5f)
                .into(view)
        for (i in 0 until 200) {
            if (view.drawable != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertNotNull(view.drawable)
    }
}
