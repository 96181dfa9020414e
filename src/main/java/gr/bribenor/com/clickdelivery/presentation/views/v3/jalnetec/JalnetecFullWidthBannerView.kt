/*
 * Full-width form of JalnetecBannerView. It inflates its full-width binding into itself and
 * returns that binding's banner image, Lottie view and timer text as the overridden properties.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.jalnetec

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.binding.ViewJalnetecBannerFullWidthBinding
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView

class JalnetecFullWidthBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JalnetecBannerView(context, attrs, defStyleAttr) {

    private var binding: ViewJalnetecBannerFullWidthBinding

    override val backgroundView: ImageView
        get() = binding.imageViewBanner

    override val jalnetecLottie: AnimatedAssetView
        get() = binding.jalnetecLottieAnimationView

    override val timerTextView: TextView
        get() = binding.jalnetecTimerTextView

    /**
     * The binding is set only here, and the three property getters all depend on it being
     * assigned.
     */
    init {
        binding = ViewJalnetecBannerFullWidthBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

}
