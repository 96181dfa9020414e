/*
 * Shows remote images in Compose through Glide's GlideImage, one circular and one rectangular.
 * Each composable builds a grayscale filter only when tinted. It then remembers a request-builder
 * lambda keyed on its size, placeholder, priority, context and callback inputs, so the lambda is
 * rebuilt only when one of those changes. The lambda sets the size, error fallback, disk caching
 * and priority, and prefers a decoded blur-hash bitmap over the fixed placeholder. It also
 * attaches CircleListener or RectListener to forward results to the caller's callback. RectImage
 * first swaps the given URL for one returned by the custom image factory.
 */
package gr.bribenor.com.clickdelivery.compose.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import imageloader.GlideImageLoader
import image.glide.circleBorderTransformation
import app.di2.ServiceAccessor
import androidx.compose.material3.MaterialTheme

/**
 * Circular image loaded through Glide, with an optional border transformation.
 * In inspection mode only an empty box with the given modifier is shown.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@SuppressLint("CheckResult")
@Composable
fun CircleImage(
    url: String?,
    width: Int,
    height: Int,
    modifier: Modifier = Modifier,
    tinted: Boolean = false,
    circleBorder: Boolean = true,
    placeholderRes: Int = DrawableResources.background_custom_image_oval_border,
    errorRes: Int = DrawableResources.ic_brand_error_image,
    blurHash: String? = null,
    priority: Priority = Priority.IMMEDIATE,
    context: Context = LocalContext.current,
    contentScale: ContentScale = ContentScale.FillWidth,
    contentDescription: String? = null,
    listener: ImageLoadCallback? = null
) {
    if (LocalInspectionMode.current) {
        Box(modifier = modifier)
        return
    }
    // Grayscale matrix, only applied as a filter when tinted
    val matrix = remember { ColorMatrix().apply { setToSaturation(0f) } }
    // Null unless tinted, so an untinted image is drawn with no filter; the matrix itself is
    // remembered once and reused across recompositions.
    val colorFilter = tinted.takeIf { it }?.let {
        ColorFilter.colorMatrix(matrix)
    }
    // url and tinted are not keys: the url reaches GlideImage as its model and tinting is a
    // draw-time filter, so changing either keeps the same lambda.
    val requestBuilderTransform = remember(
        width, height, placeholderRes, errorRes, circleBorder, blurHash, priority, context, listener
    ) {
        { b: RequestBuilder<Drawable> ->
            with(
                b.override(width, height)
                    .error(errorRes)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .priority(priority)
            ) {
                // Becomes true only when the blur hash decodes to a bitmap, which then becomes the
                // placeholder.
                var isBlurHashLoaded = false
                ImageDecoder.decodeBlurHash(blurHash)?.let {
                    isBlurHashLoaded = true
                    placeholder(BitmapDrawable(context.resources, it))
                }
                // Without a decoded blur hash the resource placeholder is used instead
                if (!isBlurHashLoaded || transition(DrawableTransitionOptions.withCrossFade(GlideImageLoader.drawableCrossFadeFactory)) == null) {
                    // Reached when nothing was decoded, or when transition returns null; with a
                    // decoded hash, that call adds the cross-fade, and otherwise the blur-hash
                    // placeholder stays.
                    placeholder(placeholderRes)
                }
                // Only this call adds circleBorderTransformation; RectImage never does.
                if (circleBorder) {
                    transform(circleBorderTransformation)
                }
                // Qualified with this@with so the call reaches the builder's listener method
                // rather than the listener parameter; as the last expression, its builder is the
                // lambda's result.
                this@with.listener(CircleListener(listener))
            }
        }
    }
    // GlideImage applies the remembered lambda to its request for url, while colorFilter is
    // applied when drawing, outside the Glide request.
    GlideImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
        requestBuilderTransform = requestBuilderTransform
    )
}

/**
 * Rectangular image with solid-color placeholder and error fallbacks.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@SuppressLint("CheckResult")
@Composable
fun RectImage(url: String?,width: Int,height: Int,
    modifier: Modifier = Modifier,
    tinted: Boolean = false, blurHash: String? = null,
    placeholderColor: Color = MaterialTheme.colorScheme.surface,
    errorColor: Color = MaterialTheme.colorScheme.surface,
    priority: Priority = Priority.IMMEDIATE,
    context: Context = LocalContext.current,
    contentScale: ContentScale = ContentScale.FillWidth,
    contentDescription: String? = null,
    listener: ImageLoadCallback? = null
) {
    // Previews get only an empty box sized by the modifier, with no Glide request.
    if (LocalInspectionMode.current) {
        Box(modifier = modifier)
        return
    }
    // Grayscale matrix, only applied as a filter when tinted
    val matrix = remember { ColorMatrix().apply { setToSaturation(0f) } }
    val colorFilter = tinted.takeIf { it }?.let {
        ColorFilter.colorMatrix(matrix)
    }
    // Recomputed on every composition from url and the requested size; this URL, not url itself,
    // is what GlideImage loads.
    var modifiedUrl = ServiceAccessor.customImageFactoryAccessor.getCustomImage(url, width, height).overriddenUrl
    // Placeholder and error are solid ColorDrawables built from theme colors, so a theme change
    // alters the keys and rebuilds the lambda.
    val requestBuilderTransform = remember(
        width, height, placeholderColor, errorColor, blurHash, priority, context, listener
    ) {
        { b: RequestBuilder<Drawable> ->
            with(
                b.override(width, height)
                    .error(ColorDrawable(errorColor.toArgb()))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .priority(priority)
            ) {
                var isBlurHashLoaded = false
                ImageDecoder.decodeBlurHash(blurHash)?.let {
                    isBlurHashLoaded = true
                    placeholder(BitmapDrawable(context.resources, it))
                }
                // Without a decoded blur hash the solid-color placeholder is used instead
                if (!isBlurHashLoaded || transition(DrawableTransitionOptions.withCrossFade(GlideImageLoader.drawableCrossFadeFactory)) == null) {
                    // Same short-circuit as in CircleImage: the solid color replaces the blur-hash
                    // placeholder only when no hash decoded or transition returns null.
                    this@with.placeholder(ColorDrawable(placeholderColor.toArgb()))
                }
                this@with.listener(RectListener(listener))
            }
        }
    }
    GlideImage(
        modifiedUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
        requestBuilderTransform = requestBuilderTransform
    )
}
