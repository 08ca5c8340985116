package eu.vallaren.meowtapper

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.test.core.app.ActivityScenario
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): opens MainActivity through the real MeowTapperApplication with the
 * backup-server stand-in running, lets it settle and saves the window as target/meowtapper.png.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val server = BackupServerRule()

    @Test
    fun start() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            lateinit var bitmap: Bitmap
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
            }
            shadowOf(Looper.getMainLooper()).idle()
            File("target/meowtapper.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
