/*
 * Shows a row that stands for a group of hidden search terms and tells the callbacks which group
 * was tapped. The title comes from an optional string resource, and an arrow-down icon is drawn in
 * the default icon slot. The start icon, end icon and divider are hidden. The root container gets
 * bottom-rounded styling. Each view is looked up once when the holder is built, and each bind sets
 * every view again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class CollapsedTermsViewHolder(itemView: View): ComponentViewHolder(itemView) {

    /**
     * Every use of these views goes through a safe call, so a layout that lacks one of these ids
     * skips that step instead of failing.
     */
    private val itemText = itemView.findViewById<TextView>(ViewIds.search_term_title)
    private val startIcon = itemView.findViewById<ImageView>(ViewIds.logo_image_view)
    private val defaultIcon = itemView.findViewById<ImageView>(ViewIds.logo_default_image_view)
    private val endIcon = itemView.findViewById<ImageView>(ViewIds.delete_recent_search_icon)
    private val divider = itemView.findViewById<View>(ViewIds.divider)
    private val rootContainer = itemView.findViewById<View>(ViewIds.rootContainer)

    /**
     * uuid defaults to a new random value for each instance and is part of data-class equality, so
     * two models built without an explicit uuid never compare equal even with the same terms.
     */
    data class DataModel(override val uuid: String = UUID.randomUUID().toString(),
                                   override var parent: String? = null,
                                   override val tooltip: ViewTooltip? = null,
                                   val titleRes: Int? = null,
                                   var hiddenTerms: List<SearchSuggestionViewHolder.SearchSuggestionItem>): ComponentDataModel(uuid, parent, tooltip)

    /**
     * Input that is not this holder's DataModel returns at once and leaves the views as the
     * previous bind left them.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        val model = dataModel as? DataModel ?: return
        // INVISIBLE keeps the start icon's space in the layout, while the end icon and divider
        // below use GONE and give up their space.
        startIcon?.visibility = View.INVISIBLE
        setupItemText(model.titleRes)
        setupStartIcon()
        endIcon?.visibility = View.GONE
        divider?.visibility = View.GONE
        setupContainer()
        setupListener(model.uuid, model.hiddenTerms, callbacks)
    }

    /**
     * All margins are zero except the last, which is generic_small_spacing. The background and the
     * ripple foreground both use the bottom 12dp radius, so the press effect matches the row's
     * shape.
     */
    private fun setupContainer() {
        rootContainer?.let {
            it.setMargins(0, 0, 0, it.resources.getDimensionPixelSize(
                ClickDeliveryDimens.generic_small_spacing))
            it.setBackgroundResource(DrawableResources.background_color_main_radius_bottom_12dp)
            it.foreground = ContextCompat.getDrawable(itemView.context,
                DrawableResources.ripple_effect_radius_bottom_12dp)
        }
    }

    /**
     * A null titleRes hides the text view. Otherwise the same resource fills both the text and the
     * content description.
     */
    private fun setupItemText(titleRes: Int?) {
        if (titleRes != null) {
            itemText?.run {
                visibility = View.VISIBLE
                text = resources.getText(titleRes)
                contentDescription = resources.getText(titleRes)
            }
        } else {
            itemText?.visibility = View.GONE
        }
    }

    /**
     * A new listener is set on every bind and captures this model's uuid and list, so a reused row
     * reports its current data. With null callbacks a tap does nothing.
     */
    private fun setupListener(uuid: String, hiddenTerms: List<SearchSuggestionViewHolder.SearchSuggestionItem>, callbacks: ComponentCallbacks?) {
        itemView.singleClick { callbacks?.onCollapsedTermsSelected(uuid, hiddenTerms) }
    }

    /**
     * The arrow goes into defaultIcon rather than startIcon, which bind has just made invisible.
     */
    private fun setupStartIcon() {
        defaultIcon?.setImageDrawable(
            AppCompatResources.getDrawable(
                itemView.context,
                DrawableResources.ic_arrow_down
            )
        )
    }
}
