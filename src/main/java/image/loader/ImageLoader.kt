package image.loader

import android.widget.ImageView
import image.options.ImageOptions

/**
 * Loads an image into a view as the options say (written from its implementation,
 * GlideImageLoader).
 */
interface ImageLoader {
    fun loadImage(imageView: ImageView, imageOptions: ImageOptions)
}
