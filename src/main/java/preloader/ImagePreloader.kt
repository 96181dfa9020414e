package preloader

import image.options.ImageOptions

/**
 * Fetches an image ahead of its view, so it shows at once when the list scrolls to it
 * (PreloadRecyclerView calls it for the coming items). Written from its callers.
 */
interface ImagePreloader {
    fun preloadImage(imageOptions: ImageOptions)
}
