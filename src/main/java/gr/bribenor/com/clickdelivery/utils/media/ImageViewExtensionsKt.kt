/*
 * Extension functions that load remote images into ImageView and LottieAnimationView through Glide
 * and Lottie, falling back to theme colors or drawables when a load fails. loadCircleImage and
 * loadRectImage first reject a null or invalid context and a null, empty or literal "null" URL; in
 * those cases they clear the view and log the skip. Otherwise they hand a clear action and a load
 * action to onSafeLayout, and the load action builds its request with getCircleImageRequest or
 * getRectImageRequest and binds it to the view. Both request builders rewrite the URL through the
 * custom image factory for the target size and pick a placeholder based on resource pressure and
 * the blur hash. They also wrap the caller's ImageLoadCallback so that its exceptions are logged
 * by logGlideErrorForAnalysis instead of reaching Glide. getShopLogo and clearFutureTarget form a
 * pair for bitmap loads that are not bound to a view.
 */
@file:JvmName("ImageViewExtensionsKt")

package gr.bribenor.com.clickdelivery.utils.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import image.glide.circleBorderTransformation
import image.glide.grayedOutTransformation
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.views.transform.ContentCropTransformation
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.onSafeLayout
import gr.bribenor.com.clickdelivery.utils.extensions.toBlackAndWhite
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import imageloader.GlideImageLoader
import app.theme3.ThemeHelper.getThemeColor
import app.theme3.ThemeHelper.isDrawableRes
import app.di2.ServiceAccessor
import kotlin.math.roundToInt

/**
 * Shows a solid color resolved from the errorColor theme attribute whenever the animation cannot
 * be shown, whether Lottie reports a failure later or the setup call throws right away.
 */
fun LottieAnimationView.loadLottieImage(url: String?, @AttrRes errorColor: Int = AttrIds.colorMainBackground) {
    try {
        // The failure listener is registered before the URL is set, so it is already in place for
        // a failure of this load.
        setFailureListener {
            setImageDrawable(ColorDrawable(context.getThemeColor(errorColor)))
        }
        setAnimationFromUrl(url)
    } catch (exception: Exception) {
        // Catches exceptions thrown synchronously by the setup calls; asynchronous failures go to
        // the failure listener above.
        timber.log.Timber.e(exception, "Error while fetching lottie animation")
        setImageDrawable(ColorDrawable(context.getThemeColor(errorColor)))
    }
}

/**
 * Loads without the size override, URL rewriting or null checks of the other loaders, so the exact
 * URL given is requested. A placeholder decoded from blurHash covers the view until the image
 * arrives.
 */
fun ImageView.loadSharedElementImage(
    imageUrl: String?,
    isDefaultImage: Boolean = false,
    blurHash: String? = null,
    @ColorRes placeholderColor: Int = AttrIds.colorMainBackground,
    onlyRetrieveFromCache: Boolean = false,
    listener: ImageLoadCallback? = null,
) {
    val placeholder = ImageDecoder.decodeBlurHashToDrawable(context, blurHash)
    val options =
        RequestOptions.placeholderOf(placeholder)
            .onlyRetrieveFromCache(onlyRetrieveFromCache)
            .run {
                // Default images are grayed out. Other images get dontTransform, so the bitmap
                // reaches the view unchanged, which keeps it matching across a shared element
                // transition.
                if (isDefaultImage) transform(grayedOutTransformation) else dontTransform()
            }

    // The error drawable is a flat color taken from the theme via placeholderColor, not a drawable
    // resource.
    GlideHelper.with(context)
        .load(imageUrl)
        .apply(options)
        .error(ColorDrawable(context.getThemeColor(placeholderColor)))
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Both callbacks forward to the optional listener and return false, so Glide
                    // still puts the error drawable or the loaded image into the view itself.
                    listener?.onLoadFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    listener?.onResourceReady(resource)
                    return false
                }
            },
        )
        .into(this)
}

/**
 * The map pin is shown only once the map image has loaded and is hidden on failure, so it never
 * sits over the placeholder-only state.
 */
fun ImageView.loadMapImage(
    url: String?,
    pinImageView: ImageView,
    @DimenRes cornerRadius: Int = R.dimen.small_corner_radius,
) {
    // The same drawable serves as both placeholder and error. The transformations run in order:
    // fit, then center crop to fill, then round the corners by the pixel size of the cornerRadius
    // dimension.
    GlideHelper.with(context).load(url)
        .placeholder(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_map_placeholder))
        .error(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_map_placeholder))
        .transform(
            FitCenter(),
            CenterCrop(),
            RoundedCorners(resources.getDimensionPixelSize(cornerRadius)),
        )
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    pinImageView.visible(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    pinImageView.visible(true)
                    return false
                }
            },
        ).into(this)
}

/**
 * color is resolved through getThemeColor before being applied, so the tint follows the current
 * theme. With the default SRC_IN mode, only the drawable's alpha shape is kept and it is filled
 * with that color.
 */
fun ImageView.setTintColor(
    @ColorRes color: Int,
    porterDuffMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN,
) {
    context.getThemeColor(color).let { setColorFilter(it, porterDuffMode) }
}

/**
 * Each skip path sets a null drawable, so a recycled view does not keep showing a previous image.
 * Any exception, including one from the request setup, is logged and reported to Crashlytics
 * instead of being thrown to the caller.
 */
@JvmOverloads
fun ImageView.loadCircleImage(
    imageUrl: String?,
    isDefaultImage: Boolean = false,
    @DrawableRes placeholder: Int = R.drawable.background_custom_image_oval_border,
    @DrawableRes errorDrawable: Int = R.drawable.ic_brand_error_image,
    blurHash: String? = null,
    priority: Priority = Priority.IMMEDIATE,
    onMeasuredImageView: Boolean = false,
    listener: ImageLoadCallback? = null,
) {
    try {
        if (context == null) {
            logImageLoadSkipped("context is null", imageUrl, null, "loadCircleImage")
            setImageDrawable(null)
            return
        }

        // A destroyed or finishing host must not start a Glide request, so the load stops here
        // after logging.
        if (!UiHelper.isValidGlideContext(context)) {
            logImageLoadSkipped(
                "context is invalid (destroyed/finishing)",
                imageUrl,
                context,
                "loadCircleImage",
            )
            setImageDrawable(null)
            return
        }

        // The literal string "null" is rejected as well as null and empty, because some URLs
        // arrive already converted to text.
        if (imageUrl.isNullOrEmpty() || imageUrl == "null") {
            logImageLoadSkipped("url is null/empty/invalid", imageUrl, context, "loadCircleImage")
            setImageDrawable(null)
            return
        }

        // Outline clipping together with center cropping lets the view's outline shape the
        // circular result.
        clipToOutline = true
        scaleType = ImageView.ScaleType.CENTER_CROP
        // onSafeLayout receives the clear action, the onMeasuredImageView flag and the load
        // action. width and height are read inside the load action, at the moment it runs.
        onSafeLayout({
            clear()
        }, onMeasuredImageView, {
            // The built request is bound to this view; placeholder and errorDrawable are passed as
            // drawable resource IDs here, unlike loadRectImage, which passes theme attributes.
            context?.let {
                it.getCircleImageRequest(
                    imageUrl,
                    width,
                    height,
                    isDefaultImage,
                    placeholder,
                    errorDrawable,
                    blurHash,
                    priority,
                    listener,
                )
                    ?.into(this)
            }
        })
    } catch (e: Exception) {
        // Failures are reported rather than rethrown, so a bad image never crashes the screen that
        // shows it.
        timber.log.Timber.e(e)
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
    }
}

// Scales the size by the QC images factor unless the image is a default one.
fun calculateImageDimensions(
    originalWidth: Int,
    originalHeight: Int,
    isDefaultImage: Boolean,
): Pair<IntArray, List<BitmapTransformation>> {
    // Returns the target size together with the transformations to apply. When scaling is active,
    // ContentCropTransformation is the only transformation; otherwise the list is empty.
    val config = RemoteConfigFlags.instance.getQcImagesConfig()
    // Default images are never scaled, and scaling also depends on the remote config flag.
    val shouldApplyScale = !isDefaultImage && config.enabled

    return if (shouldApplyScale) {
        // Example: with a factor of 0.5, a size of 301x200 becomes 150.5 and 100.0, which
        // roundToInt turns into 151x100.
        val width = (originalWidth.toFloat() * config.factor).roundToInt()
        val height = (originalHeight.toFloat() * config.factor).roundToInt()
        intArrayOf(width, height) to listOf(ContentCropTransformation())
    } else {
        intArrayOf(originalWidth, originalHeight) to emptyList()
    }
}

/**
 * Clears through the application context, so any Glide request bound to this view is cancelled
 * even if the view's own context is no longer usable.
 */
private fun ImageView.clear() {
    try {
        GlideHelper.with(context.applicationContext).clear(this)
    } catch (e: Exception) {
        // When clearing throws, only the context class name and whether it still counts as a valid
        // Glide context are reported, which is enough to tell which kind of host failed.
        val valid = UiHelper.isValidGlideContext(context)
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(Throwable(context.javaClass.simpleName + " - valid: " + valid))
    }
}

/**
 * Here placeholder and errorDrawable are theme attributes by default; getRectImageRequest also
 * accepts drawable resources in the same parameters. initialSize, when given, takes the place of
 * the measured view size.
 */
@JvmOverloads
fun ImageView.loadRectImage(
    imageUrl: String?,
    isDefaultImage: Boolean = false,
    blurHash: String? = null,
    @AttrRes placeholder: Int = AttrIds.colorTransparent,
    @AttrRes errorDrawable: Int = AttrIds.colorAlwaysWhite,
    priority: Priority = Priority.NORMAL,
    onMeasuredImageView: Boolean = false,
    multiplier: Float? = null,
    initialSize: IntArray? = null,
    transformations: List<BitmapTransformation> = emptyList(),
    listener: ImageLoadCallback? = null,
) {
    try {
        if (context == null) {
            logImageLoadSkipped("context is null", imageUrl, null, "loadRectImage")
            setImageDrawable(null)
            return
        }

        if (!UiHelper.isValidGlideContext(context)) {
            logImageLoadSkipped(
                "context is invalid (destroyed/finishing)",
                imageUrl,
                context,
                "loadRectImage",
            )
            setImageDrawable(null)
            return
        }

        if (imageUrl.isNullOrEmpty() || imageUrl == "null") {
            logImageLoadSkipped("url is null/empty/invalid", imageUrl, context, "loadRectImage")
            setImageDrawable(null)
            return
        }

        // Unlike loadCircleImage, the scale type is left as set on the view.
        clipToOutline = true
        onSafeLayout({
            clear()
        }, onMeasuredImageView, {
            context?.let {
                // An explicit multiplier takes priority; only when it is null is the remote config
                // value used.
                val placeHolderMultiplier = multiplier ?: ServiceAccessor.remoteConfigManagerAccessor.getImageSizeMultiplier()
                // Each dimension falls back separately. Example: initialSize = intArrayOf(200)
                // gives a width of 200, while the height comes from the view, because getOrNull(1)
                // returns null.
                it.getRectImageRequest(
                    imageUrl = imageUrl,
                    overrideWidth = initialSize?.getOrNull(0) ?: width,
                    overrideHeight = initialSize?.getOrNull(1) ?: height,
                    placeHolderSizeMultiplier = placeHolderMultiplier,
                    isDefaultImage = isDefaultImage,
                    placeholder = placeholder,
                    errorDrawable = errorDrawable,
                    priority = priority,
                    blurHash = blurHash,
                    transformations = transformations,
                    listener = listener,
                )
                    ?.into(this)
            }
        })
    } catch (e: Exception) {
        timber.log.Timber.e(e)
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * errorDrawable and placeholder may each be either a drawable resource or a theme color attribute;
 * isDrawableRes decides, per value, which one it is. Note that the default transformations here
 * are CenterInside, while loadRectImage passes an empty list.
 */
@SuppressLint("CheckResult", "ResourceType")
fun Context.getRectImageRequest(
    imageUrl: String?,
    overrideWidth: Int,
    overrideHeight: Int,
    placeHolderSizeMultiplier: Float,
    isDefaultImage: Boolean = false,
    blurHash: String? = null,
    @AttrRes placeholder: Int = AttrIds.colorMainBackground,
    @AttrRes errorDrawable: Int = AttrIds.colorMainBackground,
    priority: Priority = Priority.IMMEDIATE,
    transformations: List<BitmapTransformation> = listOf(CenterInside()),
    listener: ImageLoadCallback? = null,
): RequestBuilder<Drawable> {
    // The URL is rewritten for the exact override size, so the server side can return an image of
    // that size.
    val customImageUrl =
        ServiceAccessor.customImageFactoryAccessor.getCustomImage(
            url = imageUrl,
            width = overrideWidth,
            height = overrideHeight,
        ).overriddenUrl
    return GlideHelper
        .with(this)
        .load(customImageUrl)
        .override(overrideWidth, overrideHeight)
        .apply {
            // An empty list adds no transformation at all, so the image is only resized by
            // override.
            if (transformations.isNotEmpty()) {
                transform(*transformations.toTypedArray())
            }
        }
        .sizeMultiplier(placeHolderSizeMultiplier)
        .run {
            // The error value is either the drawable resource ID or a solid ColorDrawable resolved
            // from the theme.
            val errorValue =
                if (this@getRectImageRequest.isDrawableRes(errorDrawable)) {
                    errorDrawable
                } else {
                    ColorDrawable(this@getRectImageRequest.getThemeColor(errorDrawable))
                }
            error(errorValue)
        }
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .priority(priority)
        .apply {
            // The placeholder is chosen in order. On devices with limited resources, a static
            // placeholder is used even when a blur hash is present, which avoids decoding it.
            // Otherwise a blur hash wins, and with neither, the static placeholder is used.
            if (LimitedResourcesMonitor.hasLimitedResources) {
                if (this@getRectImageRequest.isDrawableRes(placeholder)) {
                    placeholder(placeholder)
                } else {
                    placeholder(ColorDrawable(this@getRectImageRequest.getThemeColor(placeholder)))
                }
            } else if (blurHash != null) {
                // For a default image, the blur placeholder is converted to black and white, so it
                // matches the grayed-out final image.
                val blurPlaceholder =
                    ImageDecoder.decodeBlurHashToDrawable(this@getRectImageRequest, blurHash).apply {
                        if (isDefaultImage) toBlackAndWhite()
                    }
                placeholder(blurPlaceholder)
                // The cross-fade is set only on the blur hash path, where the placeholder already
                // resembles the image.
                transition(DrawableTransitionOptions.withCrossFade(GlideImageLoader.drawableCrossFadeFactory))
            } else {
                if (this@getRectImageRequest.isDrawableRes(placeholder)) {
                    placeholder(placeholder)
                } else {
                    placeholder(ColorDrawable(this@getRectImageRequest.getThemeColor(placeholder)))
                }
            }

            // Applied whatever placeholder was chosen, so a default image always ends up grayed
            // out.
            if (isDefaultImage) transform(grayedOutTransformation)
        }
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Logging comes before the caller's callback, so the Glide error is recorded
                    // even if the callback throws.
                    try {
                        logGlideErrorForAnalysis(this@getRectImageRequest, e, model)
                        listener?.onLoadFailed()
                    } catch (e1: Exception) {
                        // An exception thrown by the callback itself is logged through the same
                        // path instead of propagating into Glide.
                        logGlideErrorForAnalysis(this@getRectImageRequest, e1, model)
                    }

                    return false // important to return false so the error placeholder can be placed
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The caller's callback is guarded, so an exception in it is logged without
                    // affecting the image Glide displays.
                    try {
                        listener?.onResourceReady(resource)
                    } catch (e: Exception) {
                        logGlideErrorForAnalysis(this@getRectImageRequest, e, model)
                    }
                    return false
                }
            },
        )
}

/**
 * Releases a target obtained from getShopLogo; without this, Glide keeps the request and its
 * bitmap.
 */
fun Context.clearFutureTarget(
    futureTarget: FutureTarget<Bitmap>,
) {
    GlideHelper.with(this).clear(futureTarget)
}

/**
 * Starts a background bitmap load that is not bound to any view. The caller must read the bitmap
 * from the returned FutureTarget and then pass it to clearFutureTarget.
 */
fun Context.getShopLogo(
    url: String,
    showBorder: Boolean,
): FutureTarget<Bitmap> {
    // circleBorderTransformation adds a border around the circle; otherwise a plain CircleCrop is
    // used.
    val transformation = if (showBorder) circleBorderTransformation else CircleCrop()
    return GlideHelper
        .with(this)
        .asBitmap()
        .load(url)
        .transform(transformation)
        .submit()
}

/**
 * Unlike getRectImageRequest, the placeholder and error values here are always drawable resource
 * IDs, and the image is always center-inside scaled.
 */
@SuppressLint("CheckResult")
fun Context.getCircleImageRequest(
    imageUrl: String?,
    overrideWidth: Int,
    overrideHeight: Int,
    isDefaultImage: Boolean = false,
    @DrawableRes placeholder: Int = R.drawable.background_custom_image_oval_border,
    @DrawableRes errorDrawable: Int = R.drawable.ic_brand_error_image,
    blurHash: String? = null,
    priority: Priority = Priority.IMMEDIATE,
    listener: ImageLoadCallback? = null,
): RequestBuilder<Drawable> {
    // The URL is rewritten for the requested size, in the same way as in getRectImageRequest.
    val customImageUrl =
        ServiceAccessor.customImageFactoryAccessor.getCustomImage(
            url = imageUrl,
            width = overrideWidth,
            height = overrideHeight,
        ).overriddenUrl
    // The base request is built first; the placeholder, transition and listener are then added to
    // the same builder.
    val request =
        GlideHelper
            .with(this)
            .load(customImageUrl)
            .override(overrideWidth, overrideHeight)
            .centerInside()
            .error(errorDrawable)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .priority(priority)

    // Same priority order as the rect request: limited resources force the static placeholder,
    // then a blur hash, then the static placeholder again.
    if (LimitedResourcesMonitor.hasLimitedResources) {
        request.placeholder(placeholder)
    } else if (blurHash != null) {
        // The decoded blur placeholder is turned black and white for default images, so it does
        // not show colors the grayed-out result lacks.
        val blurPlaceholder =
            ImageDecoder.decodeBlurHashToDrawable(this, blurHash).apply {
                if (isDefaultImage) toBlackAndWhite()
            }
        request.placeholder(blurPlaceholder)
        request.transition(DrawableTransitionOptions.withCrossFade(GlideImageLoader.drawableCrossFadeFactory))
    } else {
        request.placeholder(placeholder)
    }

    // The grayed-out transformation is added after the placeholder choice, so it applies on every
    // path.
    if (isDefaultImage) request.transform(grayedOutTransformation)

    // The wrapped listener logs failures first and then calls the caller's callback. Any exception
    // from the callback is logged, and false is returned so Glide still shows the error or the
    // loaded image.
    return request.listener(
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                try {
                    logGlideErrorForAnalysis(this@getCircleImageRequest, e, model)
                    listener?.onLoadFailed()
                } catch (e1: Exception) {
                    logGlideErrorForAnalysis(this@getCircleImageRequest, e1, model)
                }

                return false // important to return false so the error placeholder can be placed
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                try {
                    listener?.onResourceReady(resource)
                } catch (e: Exception) {
                    logGlideErrorForAnalysis(this@getCircleImageRequest, e, model)
                }
                return false
            }
        },
    )
}

/**
 * Logs details about a Glide load failure or a listener error.
 * With a valid context it is reported as a skipped image load, otherwise it is logged as a warning.
 *
 * @param context The context at the time of the error.
 * @param e The (nullable) exception behind the error.
 * @param model The (nullable) model Glide was trying to load.
 */
private fun logGlideErrorForAnalysis(
    context: Context,
    e: Exception?,
    model: Any?,
) {
    // Example: with a null exception, the message becomes "Glide internal onLoadFailed:
    // NULL_GLIDE_EXCEPTION - No specific message".
    val exceptionType = e?.javaClass?.simpleName ?: "NULL_GLIDE_EXCEPTION"
    val detailMessage = e?.message ?: "No specific message"
    val errorMessageForLog = "Glide internal onLoadFailed: $exceptionType - $detailMessage"

    // The model is logged as its string form, usually the rewritten URL, or null when there is
    // none.
    val modelString = model?.toString()
    // This caller label is the same for every call, including those from getCircleImageRequest.
    val callSite = "ImageViewExtensions.onLoadFailed > getRectImageRequest"

    // A still-valid context is reported through logImageLoadSkipped together with the URL. An
    // invalid one only produces a Timber warning, without touching the context further.
    if (UiHelper.isValidGlideContext(context)) {
        logImageLoadSkipped(
            reason = errorMessageForLog,
            url = modelString,
            context = context,
            caller = callSite,
        )
    } else {
        timber.log.Timber.w(
            "Context invalid in onLoadFailed. Model: $modelString, Reason: $errorMessageForLog, Caller: $callSite",
        )
    }

    // When there is an exception, it is logged once more with its stack trace, because the earlier
    // messages contain only its type and message.
    e?.let {
        timber.log.Timber.w(
            it,
            "Full GlideException in onLoadFailed for model: $modelString, Caller: $callSite",
        )
    }
}
