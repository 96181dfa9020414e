package preloaderimpl

import android.content.Context
import com.bumptech.glide.Glide
import image.custom.ImageProvider
import image.options.ImageOptions
import preloader.ImagePreloader

/**
 * Preloads through Glide the same sized image url that the image provider gives a view, so the
 * later load is served from Glide's cache. A missing url preloads nothing. Written from its
 * callers (ImagePreloaderModule).
 */
class ImagePreloaderImpl(
    private val context: Context,
    private val customImageFactory: ImageProvider
) : ImagePreloader {

    override fun preloadImage(imageOptions: ImageOptions) {
        val url = customImageFactory.getCustomImage(imageOptions.url, imageOptions.width, imageOptions.height).overriddenUrl
        if (url.isNullOrEmpty()) return
        Glide.with(context).load(url).preload(imageOptions.width, imageOptions.height)
    }
}
