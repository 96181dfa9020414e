/*
 * Renders a subscription banner from a V20 data model: a title, a subtitle, a call-to-action label
 * with an optional icon, and a cover asset. setDataModel fills each view in turn through small
 * setup methods that all write into the inflated binding. The text fields accept null, and the
 * icon view is the only one whose visibility depends on the data. Each bind overwrites every
 * field, so a recycled view shows only the new model's content.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.SubscriptionBannerBinding
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import com.bribenor.domain.model.asset.DomainAsset

class BannerSubscriptionV20View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // region Variables & Operations

    // view objects
    private val binding =
        SubscriptionBannerBinding.inflate(LayoutInflater.from(context), this, true)

    // endregion

    // region Data Model

    data class BannerSubscriptionV20DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String?,
        val subtitle: String?,
        val coverAsset: DomainAsset,
        val ctaText: String?,
        val ctaIcon: String?,
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
    ) {
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, title=$title, subtitle=$subtitle, coverAsset=$coverAsset, ctaText=$ctaText, ctaIcon=$ctaIcon)"
    }

    /**
     * The steps are independent of each other; the cover asset is set last, like the other views
     * it touches only its own child.
     */
    fun setDataModel(dataModel: BannerSubscriptionV20DataModel) {
        val binding = binding

        setupTitle(binding.titleTextView, dataModel.title)
        setupSubtitle(binding.subtitleTextView, dataModel.subtitle)
        setupCtaTitle(binding.ctaTitleTextView, dataModel.ctaText)
        setupCtaIcon(binding.ctaTitleImageView, dataModel.ctaIcon)
        setupCoverAsset(binding.assetView, dataModel.coverAsset)
    }

    // endregion

    // region Values

    private fun setupTitle(textView: TextView, title: String?) {
        // A null title sets null text, which an Android TextView displays as empty. The view stays
        // visible, so its space remains in the layout.
        textView.text = title
    }

    private fun setupSubtitle(textView: TextView, subtitle: String?) {
        textView.text = subtitle
    }

    private fun setupCtaTitle(textView: TextView, ctaTitle: String?) {
        textView.text = ctaTitle
    }

    private fun setupCtaIcon(imageView: ImageView, ctaIcon: String?) {
        imageView.apply {
            // A non-null ctaIcon, even an empty string, is passed to loadRectImage and the view is
            // shown. A null ctaIcon hides the view with GONE without loading anything, so its
            // previous image is simply no longer displayed.
            ctaIcon?.let {
                loadRectImage(it)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    // endregion

    // region Cover Asset

    private fun setupCoverAsset(assetView: AssetView, coverAsset: DomainAsset) {
        // Same conversion as the V12 banner: toAssetView turns the domain asset into the form the
        // AssetView renders.
        assetView.setupView(coverAsset.toAssetView())
    }

    // endregion
}
