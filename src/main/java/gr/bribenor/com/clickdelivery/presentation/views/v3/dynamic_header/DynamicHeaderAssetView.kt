/*
 * Header variant with a cover asset and a subtitle but no title. getTitleTextView returns null, so
 * the base DynamicHeaderView receives no title view. setupCoverAsset shows the cover asset view
 * and configures it when an asset is present, and hides it otherwise. start and stop forward video
 * playback to the cover asset view; the holder calls them through StartStopComponent.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.DynamicHeaderAssetBinding
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.video.VideoCallbacks

class DynamicHeaderAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DynamicHeaderView(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the layout's views become children of this header itself.
     */
    private val binding: DynamicHeaderAssetBinding =
        DynamicHeaderAssetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun getTitleTextView(): Nothing? = null

    override fun getSubtitleTextView(): TextView = binding.subtitleTextView

    override fun getSubtitleImageView(): ImageView = binding.subtitleImageView

    override fun getSubtitleClickableAreaView(): View = binding.subtitleClickableArea

    override fun setupCoverAsset(asset: DomainAsset?, callbacks: ComponentCallbacks?) {
        val assetView = binding.coverAssetView
        // Visibility is taken from the if-expression, and the asset view is set up inside the
        // non-null branch before VISIBLE is returned.
        assetView.visibility = if (asset != null) {
            assetView.setupView(
                asset.toAssetView(),
                callbacks as? VideoCallbacks
            )
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun start() {
        binding.coverAssetView.startVideo()
    }

    fun stop() {
        binding.coverAssetView.stopVideo()
    }
}
