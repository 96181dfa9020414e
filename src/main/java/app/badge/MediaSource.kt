/*
 * Closed set of badge media kinds: looping Lottie or video, image with optional blur hash, or a
 * colour code.
 */
package app.badge

sealed class MediaSource {

    data class Lottie(
        val url: String,
        val loop: Boolean
    ) : MediaSource()

    data class Video(
        val videoUrl: String,
        val imageUrl: String?,
        val loop: Boolean
    ) : MediaSource()

    data class Image(
        val url: String,
        val blurHash: String?
    ) : MediaSource()

    data class Color(
        val colorCode: String
    ) : MediaSource()
}
