/*
 * A JalnetecBannerView subclass that inflates the banner layout into itself and supplies the
 * parent's timer text, animated asset and background image from that binding.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.binding.JalnetecBannerBinding
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView

class JalnetecStandardBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JalnetecBannerView(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent with attach set to true makes the inflated layout a child of this
     * view.
     */
    private val binding : JalnetecBannerBinding =
        JalnetecBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each getter reads the view from the binding on every access instead of storing it.
     */
    override val timerTextView: TextView get() = binding.jalnetecTimerTextView

    override val jalnetecLottie: AnimatedAssetView get() = binding.jalnetecLottieAnimationView

    override val backgroundView: ImageView get() = binding.imageViewBanner
}
