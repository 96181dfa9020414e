/*
 * Renders a subscription banner from a V12 data model: a left text block, a right pair of values
 * and a cover image. setDataModel passes each part to its own setup method, all of which write
 * into the binding inflated into this FrameLayout. The left value and bold texts each change size
 * or margin depending on whether the other one is empty, and the two right values are shown or
 * hidden together. Every bind rewrites text, size, margins and visibility, so a reused view does
 * not keep the previous model's layout.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.banner_subscription

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.component.BannerSubscriptionV12Component
import app.binding.BannerSubscriptionBinding3
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import com.bribenor.domain.model.asset.DomainAsset

class BannerSubscriptionV12View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // region Variables & Operations

    // view objects
    private val binding =
        BannerSubscriptionBinding3.inflate(LayoutInflater.from(context), this, true)

    // endregion

    // region Data Model

    data class BannerSubscriptionV12DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val left: BannerSubscriptionV12Component.LeftData,
        val right: BannerSubscriptionV12Component.RightData,
        val coverAsset: DomainAsset,
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
    ) {
        // Prints every constructor property, including insets and style, under the fixed prefix
        // DataModel, the same format the V20 model uses.
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, left=$left, right=$right, coverAsset=$coverAsset)"
    }

    /**
     * The three setup steps touch separate views, so their order does not affect the result; each
     * call fully replaces what the previous model set.
     */
    fun setDataModel(dataModel: BannerSubscriptionV12DataModel) {
        val binding = binding

        setupLeftData(dataModel.left)
        setupRightData(dataModel.right)
        setupCoverAsset(binding.assetView, dataModel.coverAsset)
    }

    // endregion

    // region Left Data

    private fun setupLeftData(left: BannerSubscriptionV12Component.LeftData) {
        val binding = binding

        binding.leftRegularTextView.text = left.regularText
        setupLeftValueTextView(
            binding.leftValueTextView, left.valueText, left.boldText
        )
        setupLeftBoldTextView(
            binding.leftBoldTextView, left.boldText, left.valueText
        )
    }

    private fun setupLeftValueTextView(
        valueTextView: TextView,
        valueText: String,
        boldText: String
    ) {
        valueTextView.text = valueText
        // The value text gets larger styling only when there is no bold text beside it. For
        // example, boldText "" gives the extra-large size and a small top margin, while boldText
        // "Pro" gives the banner-specific size and no margins. COMPLEX_UNIT_PX is used because
        // getDimension already returns pixels, so the size is not scaled a second time.
        if (boldText.isEmpty()) {
            valueTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                valueTextView.resources.getDimension(ClickDeliveryDimens.text_size_extra_large)
            )
            valueTextView.setMargins(
                0,
                valueTextView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing),
                0,
                0
            )
        } else {
            valueTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                valueTextView.resources.getDimension(ClickDeliveryDimens.banner_subscription_v12_value_text_size)
            )
            // The margins are reset explicitly because a recycled view may still carry the top
            // margin from an earlier bind with empty bold text.
            valueTextView.setMargins(0, 0, 0, 0)
        }
    }

    private fun setupLeftBoldTextView(
        boldTextView: TextView,
        boldText: String,
        valueText: String
    ) {
        boldTextView.text = boldText
        // Only the first margin argument varies. It adds extra-small spacing when value text
        // precedes the bold text, and is 0 when valueText is "", so the bold text does not start
        // with an indent.
        boldTextView.setMargins(
            if (valueText.isEmpty()) 0
            else boldTextView.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing),
            0,
            0,
            0
        )
    }

    // endregion

    // region Right Data

    private fun setupRightData(right: BannerSubscriptionV12Component.RightData) {
        val binding = binding

        binding.rightRegularUpTextView.text = right.regularTextUp
        binding.rightRegularDownTextView.text = right.regularTextDown
        setupRightValueTexts(
            binding.rightValueUpTextView,
            binding.rightValueDownTextView,
            right.valueUp,
            right.valueDown
        )
    }

    private fun setupRightValueTexts(
        valueUpTextView: TextView,
        valueDownTextView: TextView,
        valueUp: String,
        valueDown: String
    ) {
        // Both values are hidden only when both are empty. If just one is empty, for example
        // valueUp "5" and valueDown "", both views stay visible and the empty one is blank. Hidden
        // views keep their old text, because it is written only in the visible branch.
        if (valueUp.isEmpty() && valueDown.isEmpty()) {
            valueUpTextView.visibility = View.GONE
            valueDownTextView.visibility = View.GONE
        } else {
            valueUpTextView.visibility = View.VISIBLE
            valueDownTextView.visibility = View.VISIBLE
            valueUpTextView.text = valueUp
            valueDownTextView.text = valueDown
        }
    }

    // endregion

    // region Cover Asset

    private fun setupCoverAsset(assetView: AssetView, coverAsset: DomainAsset) {
        // The domain asset is converted with toAssetView, and the AssetView decides how to render
        // it.
        assetView.setupView(coverAsset.toAssetView())
    }

    // endregion
}
