/*
 * Image-load callback that reacts only for models flagged quickFilterException. It shows or hides
 * the image and, after a successful load, hands the model back to
 * CardProductListView.onImageLoaded.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback

internal class ImageLoadListener(
    private val dataModel: CardProductView.DataModel,
    private val imageView: ImageView,
    private val listView: CardProductListView
) : ImageLoadCallback {
    override fun onResourceReady(drawable: Drawable) {
        if (dataModel.quickFilterException) {
            imageView.visibility = View.VISIBLE
            // Posted to the view's queue, so the constraint change runs after this callback
            // returns.
            imageView.post {
                listView.onImageLoaded(dataModel)
            }
        }
    }

    override fun onLoadFailed() {
        if (dataModel.quickFilterException) {
            imageView.visibility = View.GONE
        }
    }
}
