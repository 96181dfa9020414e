/*
 * Forwards Glide results of RectImage's requests to an optional ImageLoadCallback. Failures go to
 * onLoadFailed and loaded drawables to onResourceReady; with no callback, nothing happens.
 */
package gr.bribenor.com.clickdelivery.compose.media

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback

internal class RectListener(
    private val listener: ImageLoadCallback?
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        listener?.onLoadFailed()
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        listener?.onResourceReady(resource)
        // Returning false leaves Glide to deliver the loaded drawable to the target as usual.
        return false
    }
}
