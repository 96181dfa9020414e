/*
 * Shared Glide helpers: lazily built transformations, an ImageView extension that hands loading to
 * GlideImageLoader, and a mapping from the app's image priorities to Glide priorities.
 */
package image.glide

import android.widget.ImageView
import gr.bribenor.com.clickdelivery.presentation.views.transform.BitmapWithBorderTransformation
import gr.bribenor.com.clickdelivery.presentation.views.transform.GrayscaleTransformation
import com.bumptech.glide.Priority
import image.options.ImageOptions
import image.options.ImageOptions.ImagePriority
import imageloader.GlideImageLoader

/**
 * Custom border transformation used mainly for
 * circular Image views
 */
internal val circleBorderTransformation by lazy { BitmapWithBorderTransformation() }

/**
 * Custom greyscale transformation
 */
val grayedOutTransformation by lazy { GrayscaleTransformation() }

fun ImageView.loadImage(
    imageOptions: ImageOptions
) {
    GlideImageLoader.loadImage(this, imageOptions)
}

fun ImagePriority.toGlidePriority(): Priority = when(this) {
    ImagePriority.LOW -> Priority.LOW
    ImagePriority.NORMAL -> Priority.NORMAL
    ImagePriority.HIGH -> Priority.HIGH
    // CRITICAL maps to IMMEDIATE, Glide's top priority; since the when has no else branch, a new
    // ImagePriority value will not compile until it is mapped here.
    ImagePriority.CRITICAL -> Priority.IMMEDIATE
}
