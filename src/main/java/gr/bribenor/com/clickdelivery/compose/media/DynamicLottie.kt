/*
 * Picks where a Lottie animation comes from and plays it. An explicit url wins; otherwise the raw
 * resource is mapped to a remote asset name and looked up among cached theming assets, with a day
 * or night url chosen by the current night mode; otherwise the raw resource itself is loaded. The
 * chosen spec is loaded into a composition, which a single animatable plays as soon as it is
 * ready, and a click can replay it when enabled.
 */
package gr.bribenor.com.clickdelivery.compose.media

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import assets.RemoteAssets as RemoteAssetNames
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bribenor.domain.cache.DeliveryCache
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import kotlinx.coroutines.launch
import theming.ThemingAsset
import timber.log.Timber

const val INVALID_ASSET_ID = -1

/**
 * Displays a Lottie animation, either as a [url] that loads the animation as remote
 * asset or as [rawRes] animation.
 */
@Composable
fun DynamicLottie(
    @RawRes rawRes: Int,
    modifier: Modifier = Modifier,
    url: String? = null,
    loop: Boolean = true,
    contentScale: ContentScale = ContentScale.Fit,
    clickToPlay: Boolean = false,
    contentDescription: String? = null
) {
    // A non-null url skips the theming lookup entirely, so rawRes is then never read.
    val key = url?.let { rawUrl ->
        Timber.d("Theming > DynamicLottie.setRawUrl > $rawUrl")
        LottieCompositionSpec.Url(rawUrl)
    }
    var spec: LottieCompositionSpec? = null
    if (key != null) {
        spec = key
    } else {
        val themingAssetName = RemoteAssetNames.getRemoteAssetName(rawRes)
        if (themingAssetName != null) {
            val cache: List<ThemingAsset>? =
                DeliveryCache.get(DeliveryCache.CacheKey.THEMING_ASSETS)
            // The cache is null if nothing was stored under the key; the first asset whose name
            // matches exactly is used.
            val asset = cache?.find { themingAsset -> themingAsset.name == themingAssetName }

            val remoteSpec = asset?.let { themingAsset ->
                val remoteUrl = themingAsset.getAssetUrl(with(NightModeHelper) { LocalContext.current.isNightModeEnabled() })
                Timber.d("Theming > DynamicLottie.setAnimation($themingAssetName) > $remoteUrl")
                LottieCompositionSpec.Url(remoteUrl)
            }
            if (remoteSpec != null) {
                spec = remoteSpec
            } else {
                Timber.d("Theming > DynamicLottie.setAnimation($themingAssetName) > Cached theming asset is null. Loading local rawRes.")
                spec = LottieCompositionSpec.RawRes(rawRes)
            }
        }
        // Reached with a null spec only when rawRes has no remote asset name.
        if (spec == null) {
            Timber.d("Theming > DynamicLottie.setAnimation > No theming lottie was found. Loading local rawRes.")
            spec = LottieCompositionSpec.RawRes(rawRes)
        }
    }

    // The spec is rebuilt on each recomposition; the composition is null while loading or if
    // loading fails.
    val composition by rememberLottieComposition(spec)
    // With loop false the animation plays through once and stops.
    val iterations = if (loop) LottieConstants.IterateForever else 1
    val lottieAnimatable = rememberLottieAnimatable()
    val coroutineScope = rememberCoroutineScope()

    // Restarts playback whenever a new composition arrives; a null composition starts nothing.
    LaunchedEffect(composition) {
        composition?.let {
            lottieAnimatable.animate(
                composition = it,
                iterations = iterations,
            )
        }
    }

    LottieAnimation(
        composition = composition,
        progress = { lottieAnimatable.progress },
        modifier = modifier
            .run {
                if (clickToPlay) {
                    singleClick(useRipple = false) {
                        // Clicks before the composition has loaded do nothing; later clicks replay
                        // it on the same animatable with the same iteration count.
                        composition?.let {
                            coroutineScope.launch {
                                lottieAnimatable.animate(
                                    composition = it,
                                    iterations = iterations
                                )
                            }
                        }
                    }
                } else {
                    // Without clickToPlay the caller's modifier passes through unchanged.
                    this
                }
            }
            .semantics {
                // A null contentDescription adds no description to the semantics.
                contentDescription?.let { this.contentDescription = it }
            },
        contentScale = contentScale
    )
}
