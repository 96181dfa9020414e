/*
 * Loads an image URL into an ImageView with Glide after checking that the view's context is usable
 * and the URL is present, and otherwise clears the view and logs why. The URL is rewritten through
 * the custom image factory for the requested width and height. The request then gets a size
 * multiplier, optional grayscale, an error drawable, a priority and a placeholder before it is
 * started. The placeholder choice follows a fixed order: limited resources first, then a blur
 * hash, then the default resource. Any exception is logged and reported rather than thrown to the
 * caller.
 */
package imageloader

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.toBlackAndWhite
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import gr.bribenor.com.clickdelivery.utils.media.logImageLoadSkipped
import image.custom.ImageProvider
import image.glide.grayedOutTransformation
import image.glide.toGlidePriority
import image.options.ImageOptions
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.isDrawableRes
import app.theme3.ThemeHelper.getThemeColor
import image.loader.ImageLoader
import timber.log.Timber
import app.di2.ServiceAccessor

object GlideImageLoader : ImageLoader {
    private const val CROSS_FADE_DURATION = 100

    /**
     * Built once on first use and shared by every load that uses the blur hash placeholder; the
     * placeholder fades out while the image fades in over 100 ms.
     */
    val drawableCrossFadeFactory: DrawableCrossFadeFactory by lazy {
        DrawableCrossFadeFactory.Builder(CROSS_FADE_DURATION)
            .setCrossFadeEnabled(true)
            .build()
    }

    /**
     * CheckResult is suppressed because several builder calls below are made without reassigning
     * the request they return.
     */
    @SuppressLint("CheckResult", "ResourceType")
    override fun loadImage(
        imageView: ImageView,
        imageOptions: ImageOptions
    ) {
        try {
            val url = imageOptions.url

            // Skip loading when there is no context
            if (imageView.context == null) {
                logImageLoadSkipped("context is null", url, null, "loadImage")
                // Clearing the drawable keeps the view from showing whatever image it held before
                // the skipped load.
                imageView.setImageDrawable(null)

                return
            }

            if (!UiHelper.isValidGlideContext(imageView.context)) {
                logImageLoadSkipped(
                    "context is invalid (destroyed/finishing)",
                    url,
                    imageView.context,
                    "loadImage"
                )
                imageView.setImageDrawable(null)

                return
            }

            // Besides null and empty, the literal string "null" also counts as a missing URL.
            if (url.isNullOrEmpty() || url == "null") {
                logImageLoadSkipped(
                    "url is null/empty/invalid",
                    url,
                    imageView.context,
                    "loadImage"
                )
                imageView.setImageDrawable(null)

                return
            }

            // clipToOutline lets the view's outline shape clip the drawn image.
            imageView.clipToOutline = true

            // Apply transformations to the image url
            val imageUrl = ServiceAccessor.customImageFactoryAccessor.getCustomImage(
                imageOptions.url,
                imageOptions.width,
                imageOptions.height
            ).overriddenUrl

            // centerInside scales the image down to fit inside the view without cropping, keeping
            // its aspect ratio.
            var glide = GlideHelper.with(imageView.context)
                .load(imageUrl)
                .centerInside()

            // Apply size multiplier to resize the loaded image
            glide = glide.sizeMultiplier(
                imageOptions.sizeMultiplier
                    ?: ServiceAccessor.remoteConfigManagerAccessor.getImageSizeMultiplier()
            )

            // Apply transformation if needed
            if (imageOptions.grayedOut) {
                // Apply transformation to black & white if image is grayed out
                glide.transform(grayedOutTransformation)
            }

            // Error drawable from a drawable resource, or a theme color otherwise
            glide = glide.error(
                if (imageView.context.isDrawableRes(imageOptions.errorRes)) {
                    // When errorRes is not a drawable resource, it is passed to getThemeColor
                    // instead and shown as a flat ColorDrawable.
                    imageOptions.errorRes
                } else {
                    ColorDrawable(imageView.context.getThemeColor(imageOptions.errorRes))
                }
            )

            // Priority for loading image
            glide = glide.priority(imageOptions.priority.toGlidePriority())

            // The branches are exclusive, so under limited resources the blur hash is ignored and
            // no cross-fade is set, even when a hash is present.
            when {
                // Set placeholder based on memory limitations
                LimitedResourcesMonitor.hasLimitedResources -> {
                    val placeholder = imageOptions.placeholderRes
                    if (imageView.context.isDrawableRes(placeholder)) {
                        glide.placeholder(placeholder)
                    } else {
                        glide.placeholder(
                            ColorDrawable(imageView.context.getThemeColor(placeholder))
                        )
                    }
                }

                // Load image with blurHash as placeholder
                imageOptions.blurHash != null -> {
                    val drawable = ImageDecoder.decodeBlurHashToDrawable(
                        imageView.context,
                        imageOptions.blurHash
                    )

                    if (imageOptions.grayedOut) {
                        drawable.toBlackAndWhite()
                    }

                    glide.placeholder(drawable)
                    // Only this branch sets the cross-fade, so the blurred placeholder fades into
                    // the loaded image.
                    glide.transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                }

                // Set default placeholder (no blur, no memory optimization)
                else -> {
                    if (imageView.context.isDrawableRes(imageOptions.placeholderRes)) {
                        glide.placeholder(imageOptions.placeholderRes)
                    } else {
                        glide.placeholder(
                            ColorDrawable(
                                imageView.context.getThemeColor(imageOptions.placeholderRes)
                            )
                        )
                    }
                }
            }

            // Load the image into the ImageView
            glide.into(imageView)

        } catch (ex: Exception) {
            // Failures stop here: the view keeps its current state, and the exception goes to the
            // log and to Crashlytics.
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
