/*
 * Renders a selectable shop coupon from a component data model: a round logo, title, subtitle and
 * description texts, a checkbox for the selection, and dimming when disabled. setDataModel acts
 * only on this view's own DataModel type, which @Parcelize makes Parcelable.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ShopCouponSelectionBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.updateText
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import kotlinx.parcelize.Parcelize

class ShopCouponSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    /**
     * Because equals and hashCode are overridden, the data-class comparison of title, coupon code,
     * selection and the other fields is not generated. Two models that differ only in those fields
     * compare as the base class decides.
     */
    @Parcelize
    data class DataModel(
        override val uuid: String,
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: String,
        val subtitle: String,
        val description: String,
        val couponCode: String,
        val logoUrl: String,
        val isSelected: Boolean,
        val isEnabled: Boolean
    ) : ComponentDataModel(uuid = uuid, parent = parent, tooltip = tooltip), Parcelable {

        // Equality and hashing are left to ComponentDataModel
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    /**
     * Inflated with this FrameLayout as parent and attached to it.
     */
    private val binding: ShopCouponSelectionBinding =
        ShopCouponSelectionBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDataModel(dataModel: ComponentDataModel) {
        // Any other model type is ignored, leaving the previous content shown.
        if (dataModel !is DataModel) return
        binding.logoImageView.apply {
            loadCircleImage(imageUrl = dataModel.logoUrl, placeholder = DrawableResources.ic_account_placeholder)
        }
        binding.titleTextView.updateText(dataModel.title)
        binding.subtitleTextView.updateText(dataModel.subtitle)
        binding.descriptionTextView.updateText(dataModel.description)
        // The checkbox state follows isSelected on every bind.
        binding.addCheckBox.isChecked = dataModel.isSelected

        // Disabled coupons render at half opacity, enabled ones fully opaque.
        alpha = if (dataModel.isEnabled) 1f else 0.5f
    }
}
