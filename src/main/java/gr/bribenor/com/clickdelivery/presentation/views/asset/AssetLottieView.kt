/*
 * Hosts an inflated Lottie animation view for an animation asset. setParams only sets the scale
 * type. setDataModel makes the animation repeat forever when the asset loops and then loads its
 * URL. cleanup cancels the running animation.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.LottieAssetBinding
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.utils.media.loadLottieImage

class AssetLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AssetCleanable {
    /**
     * Inflated and attached to this layout at construction, so lottieView exists before any setter
     * runs.
     */
    private val binding = LottieAssetBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setScaleType(scaleType: ImageView.ScaleType) {
        binding.lottieView.scaleType = scaleType
    }

    override fun cleanup() {
        binding.lottieView.cancelAnimation()
    }

    fun setDataModel(dataModel: DomainAsset.Lottie) {
        binding.lottieView.apply {
            // Only looping assets change repeatCount, and it is set before the load call.
            if (dataModel.loop) {
                repeatCount = ValueAnimator.INFINITE
            }
            loadLottieImage(dataModel.url)
        }
    }

    fun setParams(params: AssetViewSpec.Params) {
        setScaleType(params.scaleType)
    }
}
