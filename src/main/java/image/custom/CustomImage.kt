/*
 * Holds an image's source URL, rewritten URL, requested size and optional format, quality and
 * sharpen settings. Equality and hashing use only url, width and height, so images that differ in
 * overriddenUrl or format count as equal.
 */
package image.custom

data class CustomImage(
    val url: String?,
    val overriddenUrl: String?,
    val width: Int,
    val height: Int,
    val format: ImageFormat = ImageFormat.AUTO,
    val quality: Int = 100,
    val sharpen: Int? = null,
) {
    enum class ImageFormat(val value: String) {
        PNG("png"),
        JPEG("jpeg"),
        WEBP("webp"),
        AUTO("auto"),
        AVIF("avif")
    }

    // Overridden equals and hashCode to compare based on image.url, image.width and image.height
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomImage

        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0.
        var result = url.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }
}
