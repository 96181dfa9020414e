package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every layout the code names (LayoutIds) inflates in one of the app's activities, under the manifest's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    @Test
    fun everyLayoutTheCodeNamesInflates() {
        val activity = Robolectric.buildActivity(VideoPlaybackActivity::class.java).create().get()
        val inflater = LayoutInflater.from(activity)
        val failed = LayoutIds::class.java.fields.mapNotNull { field ->
            runCatching { inflater.inflate(field.getInt(null), FrameLayout(activity), true) }
                .exceptionOrNull()?.let { "${field.name}: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failed)
    }
}
