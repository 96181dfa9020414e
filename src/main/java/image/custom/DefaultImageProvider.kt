/*
 * Returns the URL unchanged as both url and overriddenUrl, and ignores the format.
 */
package image.custom

class DefaultImageProvider : ImageProvider {
    override fun getCustomImage(
        url: String?,
        width: Int,
        height: Int,
        format: CustomImage.ImageFormat
    ): CustomImage {
        return CustomImage(url, url, width, height)
    }
}
