/*
 * Rewrites image URLs so they carry a cdn-cgi/image transformation segment with width, height and
 * format parameters. getCustomImage acts only when a dimension is positive and the URL starts with
 * an allowed prefix. It then matches imageUrlRegex and, depending on which groups matched, inserts
 * a new segment, fills an empty one or edits the existing parameters; any exception yields the
 * original URL.
 */
package image.custom

import image.custom.CustomImage.ImageFormat
import java.net.URL

/**
 * This case is for images hosted on CDN enabled for image transformation
 * operations (the cdn-cgi/image path)
 */
class CdnImageProvider(private val allowedUrls: List<String>) : ImageProvider {
    /**
     * Group 2 is a cdn-cgi/image segment right after the host, group 3 is that path with its
     * slash, and group 4 holds the parameters up to the next slash, such as w=100.
     */
    private val imageUrlRegex = Regex(
        """^https?://([^/]*/)?(($IMAGE_PATH/)(\w+=[^/]+)?)?""",
        setOf(RegexOption.IGNORE_CASE)
    )

    /**
     * Non-positive dimensions are left out: width 0, height 200 and WEBP give
     * cdn-cgi/image/h=200,f=webp, which then gets a trailing or a leading slash.
     */
    private fun buildParams(width: Int, height: Int, format: ImageFormat, suffixSlash: Boolean) = when {
        width <= 0 -> "$IMAGE_PATH/h=$height,f=${format.value}"
        height <= 0 -> "$IMAGE_PATH/w=$width,f=${format.value}"
        else -> "$IMAGE_PATH/w=$width,h=$height,f=${format.value}"
    }.let { if (suffixSlash) "$it/" else "/$it" }

    private fun buildUrlForMissingParams(url: String, width: Int, height: Int, format: ImageFormat, group: String): String {
        return url.replace(group, buildParams(width, height, format, true))
    }

    private fun buildUrlFromScratch(url: String, width: Int, height: Int, format: ImageFormat): String {
        val stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder(url)
        val insertAt: Int = stringBuilder.indexOf(URL(url).file)
        if (insertAt >= 0) {
            stringBuilder.insert(insertAt, buildParams(width, height, format, false))
            return stringBuilder.toString()
        }
        return url
    }

    private fun buildUrlWithCustomParams(url: String, width: Int, height: Int, format: ImageFormat, group: String): String {
        // The group w=100,f=png with width 300, height 200 and WEBP becomes w=300,f=webp,h=200;
        // the format is set even when neither dimension is.
        var result: String = group
        if (width > 0) result = if (!result.contains("w=")) {
            "$result,w=$width"
        } else {
            result.replace(Regex("w=\\d+"), "w=$width")
        }
        if (height > 0) result = if (!result.contains("h=")) {
            "$result,h=$height"
        } else {
            result.replace(Regex("h=\\d+"), "h=$height")
        }
        result = if (!result.contains("f="))
            "$result,f=${format.value}"
        else
            result.replace(Regex("f=[^,]+"), "f=${format.value}")

        return url.replace(group, result)
    }

    override fun getCustomImage(
        url: String?,
        width: Int,
        height: Int,
        format: ImageFormat
    ): CustomImage {
        val current = CustomImage(url = url, overriddenUrl = url, width = width, height = height)
        if (url.isNullOrBlank()) return current
        return current.copy(
            overriddenUrl = try {
                when {
                    (width > 0 || height > 0)
                            && allowedUrls.isNotEmpty()
                            && allowedUrls.any { url.startsWith(it) } -> {
                        imageUrlRegex.find(url)?.let {
                            // An empty group 2 means no segment follows the host; group 3 without
                            // group 4 means a segment with no parameters yet.
                            when {
                                it.groupValues[2].isEmpty() -> buildUrlFromScratch(url, width, height, format)
                                it.groupValues[3].isNotEmpty() && it.groupValues[4].isEmpty() -> buildUrlForMissingParams(url, width, height, format, it.groupValues[3])
                                it.groupValues[4].isNotEmpty() -> buildUrlWithCustomParams(url, width, height, format, it.groupValues[4])
                                else -> current.url
                            }
                        } ?: current.url
                    }
                    else -> current.url
                }
            } catch (ex: Exception) {
                current.url
            }
        )
    }

    companion object {
        private const val IMAGE_PATH = "cdn-cgi/image"
    }
}
