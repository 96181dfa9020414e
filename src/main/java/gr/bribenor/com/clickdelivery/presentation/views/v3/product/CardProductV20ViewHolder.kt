/*
 * Sizes, spaces and styles a CardProductV20View before handing it the data model. bind runs
 * initLayout and then setDataModel, and does both only for a CardProductV20View.DataModel.
 * initLayout chooses grid margins when a grid position is given and size-based margins otherwise,
 * then sets the bordered background and ripple foreground. Each bind builds new layout params and
 * sets an absolute bottom padding, so a recycled view does not keep values from an earlier item.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.product

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.component.CardProductV20Component
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class CardProductV20ViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Nullable lookup; every step below goes through ?. and does nothing when the view is absent.
     */
    private val cardProductView: CardProductV20View? = itemView.findViewById(ViewIds.cardProductV20View)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    private fun initLayout(layoutSize: CardProductV20Component.LayoutSize, gridPosition: Int?) {
        setupMargins(layoutSize, gridPosition)
        setupBackground()
    }

    private fun setupBackground() {
        cardProductView?.apply {
            background = ContextCompat.getDrawable(context, DrawableResources.background_with_grey_border_2dp_radius_8dp)
            foreground = ContextCompat.getDrawable(context, DrawableResources.ripple_effect_radius_8dp)
        }
    }

    /**
     * A non-null grid position takes precedence, and the layout size is then ignored.
     */
    private fun setupMargins(layoutSize: CardProductV20Component.LayoutSize, gridPosition: Int?) {
        if (gridPosition != null) {
            setupMarginsForGrid(gridPosition)
            return
        }

        setupMargins(layoutSize)
    }

    private fun setupMarginsForGrid(gridPosition: Int) {
        cardProductView?.apply {
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only column 0 counts as the start; any other index gets the end-column margins.
            // Column 0 gets generic start and extra-small end spacing, and column 1 gets the
            // reverse, so two adjacent cells meet with two extra-small margins between them.
            val isStart = gridPosition == 0
            val startMargin = if (isStart) resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing) else resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)
            val endMargin = if (isStart) resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing) else resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            layoutParams.setMargins(startMargin,
                0,
                endMargin,
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing))
            this.layoutParams = layoutParams

            // Add bottom padding for grid items
            val verticalPadding = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            // Bottom padding is set, not added, so repeated binds leave it at generic_spacing; the
            // other three sides keep their current values.
            setPadding(paddingLeft, paddingTop, paddingRight, verticalPadding)
        }
    }

    fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?, gridPosition: Int?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        if (dataModel is CardProductV20View.DataModel) {
            // Layout params and background are applied on every bind, before the view receives its
            // data.
            initLayout(dataModel.viewLayout, gridPosition)
            cardProductView?.setDataModel(dataModel, callbacks)
        }
    }

    private fun setupMargins(layoutSize: CardProductV20Component.LayoutSize) {
        cardProductView?.apply {
            // SMALL and MEDIUM get fixed widths from dimensions; any other size fills the parent
            // width.
            val width = when (layoutSize) {
                CardProductV20Component.LayoutSize.SMALL -> resources.getDimensionPixelSize(ClickDeliveryDimens.card_product_v20_width_small)
                CardProductV20Component.LayoutSize.MEDIUM -> resources.getDimensionPixelSize(ClickDeliveryDimens.card_product_v20_width)
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }
            val layoutParams = ViewGroup.MarginLayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Side margins grow with size: extra-small for SMALL, small for MEDIUM and generic for
            // others, equal on both sides. The bottom margin is generic_spacing here but
            // generic_small_spacing in grid mode.
            val sideMargins = when (layoutSize) {
                CardProductV20Component.LayoutSize.SMALL -> resources.getDimensionPixelSize(ClickDeliveryDimens.generic_extra_small_spacing)
                CardProductV20Component.LayoutSize.MEDIUM -> resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
                else -> resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            }
            layoutParams.setMargins(sideMargins,
                0,
                sideMargins,
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing))
            this.layoutParams = layoutParams

            // Add bottom padding
            val verticalPadding = resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing)
            setPadding(paddingLeft, paddingTop, paddingRight, verticalPadding)
        }
    }
}
