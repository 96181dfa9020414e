/*
 * Contract for mapping an image URL and a requested size to a CustomImage.
 */
package image.custom

interface ImageProvider {
    fun getCustomImage(
        url: String?,
        width: Int,
        height: Int,
        format: CustomImage.ImageFormat = CustomImage.ImageFormat.AUTO
    ): CustomImage
}
