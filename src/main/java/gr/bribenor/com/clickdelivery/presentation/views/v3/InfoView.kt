/*
 * Shows a title, a description and an optional badge in a FrameLayout, filled from its nested
 * DataModel. setDataModel takes each text from a string resource id when one is set, and otherwise
 * from the plain string. It then shows or hides the badge view depending on whether the model has
 * a badge. The DataModel gives every field a default and offers a copy that clears one inset
 * position while keeping the others.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewInfoBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.utils.extensions.updateText
import java.util.UUID
import kotlinx.parcelize.Parcelize

class InfoView : FrameLayout, TooltipProvider {

    override fun getTooltipInfo(): TooltipInfo? = super.getTooltipInfo()

    private val binding = ViewInfoBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    fun setDataModel(dataModel: ComponentDataModel) {
        // Models of any other type are ignored, and the previous content stays on screen.
        if (dataModel !is DataModel) return

        // A resource id wins over the plain string: with titleRes set and title "Hi", the resource
        // text is shown and "Hi" is never used. Because titleRes is a val, the null check
        // smart-casts it to Int for getString.
        if (dataModel.titleRes != null) {
            binding.titleTextView.updateText(context.resources.getString(dataModel.titleRes))
        } else {
            binding.titleTextView.updateText(dataModel.title)
        }

        if (dataModel.descriptionRes != null) {
            binding.descriptionTextView.updateText(context.resources.getString(dataModel.descriptionRes))
        } else {
            binding.descriptionTextView.updateText(dataModel.description)
        }

        // Visibility is set in both branches, so binding a model without a badge hides a badge
        // left from an earlier model.
        dataModel.badge?.let {
            binding.badgeTextView.createCustomBadge(
                it.title,
                it.fontColor,
                it.backgroundColor,
                it.icon,
                it.iconWidth
            )
            binding.badgeTextView.visibility = VISIBLE
        } ?: run {
            binding.badgeTextView.visibility = GONE
        }
    }

    @Parcelize
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String = "",
        val description: String = "",
        val badge: ViewBadge? = null,
        val titleRes: Int? = null,
        val descriptionRes: Int? = null
    ) : ComponentDataModel(uuid, parent, tooltip), Parcelable {
        /**
         * Builds new insets with the second position fixed to inset_none. Top, left and right come
         * from the current insets, or fall back to inset_none when insets is null, so a null
         * insets yields inset_none in all four positions.
         */
        fun copyWithoutBottomPadding() = copy(
            insets = ViewInsets(
                insets?.topRes ?: ClickDeliveryDimens.inset_none,
                ClickDeliveryDimens.inset_none,
                insets?.leftRes ?: ClickDeliveryDimens.inset_none,
                insets?.rightRes ?: ClickDeliveryDimens.inset_none
            )
        )

        // Equality is defined by the base component, not by the fields.
        override fun equals(other: Any?): Boolean = super.equals(other)

        /**
         * Kept paired with equals, so equal instances produce equal hash codes.
         */
        override fun hashCode(): Int = super.hashCode()

        /**
         * The constant lives on the companion, so callers can read it as
         * DataModel.RECENT_SEARCHES_HEADER_ID without an instance.
         */
        companion object {
            const val RECENT_SEARCHES_HEADER_ID = "RECENT_SEARCHES_HEADER_ID"
        }
    }
}
