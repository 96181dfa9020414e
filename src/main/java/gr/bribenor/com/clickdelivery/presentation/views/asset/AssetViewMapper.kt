/*
 * Chooses the view spec for each asset kind; the when expression must cover every DomainAsset
 * subtype to compile.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import com.bribenor.domain.model.asset.DomainAsset

fun DomainAsset.toAssetView(): AssetViewSpec = when (this) {
    is DomainAsset.Image -> ImageAssetViewFactory(this)
    is DomainAsset.Video -> VideoAssetViewFactory(this)
    is DomainAsset.Lottie -> LottieAssetViewFactory(this)
    is DomainAsset.Color -> ColorAssetViewFactory(this)
}
