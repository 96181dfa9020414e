package launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import network.RetrofitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): plays the host's part and no more. Starts the backend stand-in on 127.0.0.1,
 * points RetrofitProvider at it, then goes through a fresh start as a user (UserSteps: the launcher activity
 * that the manifest names, the language drawer, login with the seed user, each activity the app asks for),
 * and prints each screen's texts and saves a screenshot of it and of each sheet or dialog open over it
 * (target/screens), and last the intent that leaves the app, if any. It asserts nothing and is not part of the test run: `mvn -B test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class AppLauncher {
    @Test
    fun start() {
        RetrofitProvider.baseUrl = backend.Backend.start()
        UserSteps.start { activity, n -> show(activity, n) }
        UserSteps.leftWith?.let { println("== leaves the app: $it") }
    }

    private fun show(activity: Activity, n: String) {
        println("== screen $n (${activity.javaClass.name})")
        (UserSteps.roots(activity as androidx.fragment.app.FragmentActivity).flatMap { UserSteps.texts(it) }).forEach { println("  $it") }
        // the activity's window, then each open sheet's or dialog's window over it
        UserSteps.roots(activity).forEachIndexed { i, window -> save(window, if (i == 0) n else "$n-dialog$i") }
    }

    private fun save(root: android.view.View, n: String) {
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$n.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot: $file")
        }
    }

}
