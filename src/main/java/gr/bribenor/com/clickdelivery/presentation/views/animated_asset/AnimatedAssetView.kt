/*
 * A Lottie view that prefers remotely themed animations over bundled ones. Remote URLs come from
 * the theming asset list cached in DeliveryCache, matched by name and resolved for the current
 * night mode. The raw-resource setAnimation maps the resource to a remote name. It loads the
 * bundled resource when there is no mapping, no cached asset, or a failed remote load. The string
 * overload has no bundled fallback and reports those cases to a callback.
 */
package gr.bribenor.com.clickdelivery.presentation.views.animated_asset

import android.content.Context
import android.net.Uri
import android.util.AttributeSet

import androidx.annotation.RawRes

import assets.RemoteAssets

import com.airbnb.lottie.LottieAnimationView
import com.bribenor.domain.cache.DeliveryCache

import gr.bribenor.com.clickdelivery.utils.NightModeHelper

import theming.ThemingAsset

import timber.log.Timber
import gr.bribenor.com.clickdelivery.utils.NightModeHelper.isNightModeEnabled

class AnimatedAssetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LottieAnimationView(context, attrs, defStyle) {

    /**
     * After logging, this goes through the overridden setAnimation, so a remote themed version is
     * still tried before the bundled file.
     */
    private fun loadFallback(@RawRes rawRes: Int, e: Throwable? = null) {
        if (e != null) Timber.w(e)
        Timber.d("Theming > AnimatedAssetView.showLocalFile > InputStream null. Loading local fallback.")
        setAnimation(rawRes)
    }

    override fun setAnimation(@RawRes rawRes: Int) {
        // If loading the remote asset fails, fall back to the bundled raw resource
        setFailureListener {
            Timber.d("Theming > AnimatedAssetView.setAnimation > Possible network error. Loading local fallback.")
            super.setAnimation(rawRes)
        }
        // This is null when the resource has no remote counterpart, which selects the bundled-only
        // branch below.
        val assetName = RemoteAssets.getRemoteAssetName(rawRes)
        if (assetName != null) {
            // A missing cache entry casts to null and leaves themingAsset null. firstOrNull takes
            // the first asset with a matching name, so later duplicates are ignored.
            val themingAssetList =
                DeliveryCache.get(DeliveryCache.CacheKey.THEMING_ASSETS) as List<ThemingAsset>?
            val themingAsset = themingAssetList?.firstOrNull {
                it.name == assetName
            }
            if (themingAsset != null) {
                // The URL depends on night mode, so light and dark themes can get different files.
                val url = themingAsset.getAssetUrl(context.isNightModeEnabled())
                Timber.d("Theming > AnimatedAssetView.setAnimation($assetName) > $url")
                setAnimationFromUrl(url)
            } else {
                Timber.d("Theming > AnimatedAssetView.setAnimation($assetName) > Cached theming asset is null. Loading local rawRes.")
                super.setAnimation(rawRes)
            }
        } else {
            Timber.d("Theming > AnimatedAssetView.setAnimation > No theming lottie was found. Loading local rawRes.")
            super.setAnimation(rawRes)
        }
    }

    /**
     * A null stream or any exception thrown while opening or setting it goes to loadFallback.
     */
    fun setAnimationFromLocalJson(uri: Uri, @RawRes rawRes: Int) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                // Passing a null cache key keeps Lottie from caching the composition parsed from
                // this stream.
                setAnimation(inputStream, null)
            } else {
                loadFallback(rawRes)
            }
        } catch (e: Exception) {
            loadFallback(rawRes, e)
        }
    }

    /**
     * A null name, a missing cached asset or a failed remote load all reach onError, whose default
     * ignores them.
     */
    fun setAnimation(assetName: String?, onError: (Throwable) -> Unit = {}) {
        if (assetName == null) {
            onError(Throwable("assetName is null"))
        } else {
            // This replaces any earlier failure listener, including the bundled fallback set by
            // the resource overload.
            setFailureListener {
                onError(it)
            }

            val themingAssetList =
                DeliveryCache.get(DeliveryCache.CacheKey.THEMING_ASSETS) as List<ThemingAsset>?
            val themingAsset = themingAssetList?.firstOrNull {
                it.name == assetName
            }
            if (themingAsset != null) {
                val url = themingAsset.getAssetUrl(context.isNightModeEnabled())
                Timber.d("Theming > AnimatedAssetView.setAnimation > url > $url")
                setAnimationFromUrl(url)
            } else {
                onError(Throwable("asset is null"))
            }
        }
    }
}
