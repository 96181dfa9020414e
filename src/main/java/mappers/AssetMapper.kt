/*
 * Converts each DomainAsset variant into the matching MediaSource variant, passing its fields
 * through unchanged.
 */
package mappers

import com.bribenor.domain.model.asset.DomainAsset
import app.badge.MediaSource

fun DomainAsset.toViewAsset(): MediaSource = when (this) {
    is DomainAsset.Image -> MediaSource.Image(this.url, this.blurHash)
    is DomainAsset.Video -> MediaSource.Video(this.url, this.placeholder, this.loop)
    is DomainAsset.Lottie -> MediaSource.Lottie(this.url, this.loop)
    is DomainAsset.Color -> MediaSource.Color(this.colorCode)
}
