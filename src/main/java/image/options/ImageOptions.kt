package image.options

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources

/**
 * Configuration data class for image loading options.
 */
data class ImageOptions(
    val url: String? = "",

    /**
     * Width of the image in pixels.
     */
    val width: Int,

    /**
     * Height of the image in pixels.
     */
    val height: Int,

    /**
     * Whether to apply a grayscale filter to the image.
     * Default is false (no grayscale filter).
     */
    val grayedOut: Boolean = false,

    /**
     * BlurHash string for placeholder generation.
     * Default is null.
     */
    val blurHash: String? = null,

    /**
     * Whether to show a border around the image.
     * Default is false (no border).
     */
    val border: Boolean = false,

    /**
     * Whether to apply a circular crop to the image.
     * Default is false (square corners).
     */
    val circle: Boolean = false,

    /**
     * Placeholder resource ID.
     */
    val placeholderRes: Int = AttrIds.colorMainBackground,

    /**
     * Error drawable resource ID.
     */
    val errorRes: Int = DrawableResources.ic_placeholder_cover,

    /**
     * Loading priority for the image.
     * Default is NORMAL.
     */
    val priority: ImagePriority = ImagePriority.NORMAL,

    val sizeMultiplier: Float? = null,
) {
    /**
     * Enum defining the priority levels for image loading.
     */
    enum class ImagePriority {
        /**
         * Constants are declared from lowest to highest priority. Ordinal and compareTo follow
         * this declaration order, so a new level must be inserted at its rank. Reordering the
         * constants changes every comparison made between priorities.
         */
        LOW,
        NORMAL,
        HIGH,
        CRITICAL
    }
}
