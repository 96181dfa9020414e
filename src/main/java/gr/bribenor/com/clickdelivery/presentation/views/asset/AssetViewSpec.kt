/*
 * Describes how one asset kind builds its view: AssetView compares its current child's class with
 * viewType to choose between updateView on reuse and inflateView for a new view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import gr.bribenor.com.clickdelivery.video.VideoCallbacks
import image.options.ImageOptions

interface AssetViewSpec {
    val viewType: Class<out View>

    fun inflateView(
        context: Context,
        params: Params,
        callbacks: VideoCallbacks?
    ): View

    fun updateView(view: View)

    /**
     * Settings read from XML attributes, passed only to newly inflated views.
     */
    data class Params(
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        val background: Drawable? = null,
        val priority: ImageOptions.ImagePriority = ImageOptions.ImagePriority.NORMAL,
    )

}
