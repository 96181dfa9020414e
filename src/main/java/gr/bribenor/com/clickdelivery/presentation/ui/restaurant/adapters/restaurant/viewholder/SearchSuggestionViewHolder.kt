/*
 * Binds one row of a restaurant search-suggestion list, either a deletable recent search or a
 * plain suggestion, to its views. bind first checks the model type, then fills the text, logo,
 * badge, description and delete icon, wires the click listeners, and picks between the rounded
 * last-row style and the flat default style. Clicks on deletable items notify the listener and run
 * a navigation command built from the item, while other items pass their uuid to
 * callbacks.onClick; both paths then report onSuggestionSelected. Each setter sets both the shown
 * and the hidden state, so a reused holder keeps no look from an earlier row.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.navigation.Action2
import app.navigation.Command
import app.navigation.Destination
import app.navigation.ShopProfileParameters
import app.navigation.TriggerCommand
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.bumptech.glide.Priority
import com.bribenor.data.model.component.ComponentLayout
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.badge.ViewBadge
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView
import gr.bribenor.com.clickdelivery.utils.BadgeUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import java.util.UUID

class SearchSuggestionViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Views are looked up once at construction and each may be null, so a layout without one of
     * these ids skips that part of binding.
     */
    private val itemText: TextView? = itemView.findViewById(ViewIds.search_term_title)
    private val endIcon: ImageView? = itemView.findViewById(ViewIds.delete_recent_search_icon)
    private val divider: View? = itemView.findViewById(ViewIds.divider)
    private val rootContainer: View? = itemView.findViewById(ViewIds.rootContainer)
    private val verticalType: TextView? = itemView.findViewById(ViewIds.vertical_type)
    private val viewBadge: TextBadgeView? = itemView.findViewById(ViewIds.view_badge)
    private val logoDefaultImageView: ImageView? = itemView.findViewById(ViewIds.logo_default_image_view)
    private val logoImageView: ImageView? = itemView.findViewById(ViewIds.logo_image_view)

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        listener: RestaurantAdapter.RecentSearchListener?
    ) {
        // A model of any other type returns before super.bind, which leaves the row as it was.
        if (dataModel !is SearchSuggestionItem) return
        super.bind(dataModel, callbacks)
        dataModel.run {
            setupItemText(title, type)
            setupLogoImage(image, imageBh)
            setupBadge(badge)
            setupDescription(description)
            setupEndIcon(deletable)
            setupClickListeners(this, callbacks, listener)
            // Only deletable items get a delete listener; setupEndIcon has already hidden the icon
            // for the others.
            if (deletable) setupDeleteRecentSearchClickListener(this, listener)

            // The last recent-search item and PROMINENT rows share the rounded, divider-less
            // style; every other row gets the flat style.
            if (isLastRecentSearchItem || type == ComponentLayout.PROMINENT) {
                setupLastSuggestionItem()
            } else {
                setupDefaultSuggestionItem()
            }
        }
    }

    private fun setupClickListeners(
        item: SearchSuggestionItem,
        callbacks: ComponentCallbacks?,
        listener: RestaurantAdapter.RecentSearchListener?
    ) {
        // Positions are read when the click happens, not at bind time, so they follow the holder's
        // current adapter position.
        itemView.singleClick {
            if (item.deletable) {
                // The recent-term callback gets the position minus one, while onSuggestionSelected
                // below gets it unshifted: at adapter position 3 they receive 2 and 3.
                listener?.onRecentTermClicked(item, bindingAdapterPosition - 1)
                callbacks?.executeCommand(
                    getCommandBasedOnRecentType(item.shopId, item.title, item.recentTermSelectedTab)
                )
            } else {
                callbacks?.onClick(item.uuid)
            }
            listener?.onSuggestionSelected(item, bindingAdapterPosition)
        }
    }

    // Recent shops open the shop profile; recent terms repeat the search.
    private fun getCommandBasedOnRecentType(
        shopId: Long?,
        title: String?,
        recentTab: String?
    ): Command {
        // A non-null shopId opens that shop's profile with the origin "search"; without one the
        // title is searched again in its saved tab.
        return if (shopId != null) {
            Destination.ShopProfile(
                ShopProfileParameters(
                    shopId,
                    null,
                    null,
                    null,
                    view = null,
                    eventOrigin = "search"
                )
            )
        } else {
            // search_position is also the adapter position minus one, so a row at position 4 sends
            // 3; a null title becomes an empty query through orEmpty.
            val data =
                """{ "event_origin": "recent_term", "search_position": ${bindingAdapterPosition - 1} }"""
            TriggerCommand(null, null, Action2.Search(title.orEmpty(), recentTab, data))
        }
    }

    private fun setupDeleteRecentSearchClickListener(
        item: SearchSuggestionItem,
        listener: RestaurantAdapter.RecentSearchListener?
    ) {
        endIcon?.singleClick {
            // Unlike the recent-term click, this passes the unshifted position.
            listener?.onDeleteRecentSearchClicked(item, bindingAdapterPosition)
        }
    }

    private fun setupEndIcon(visible: Boolean) {
        // GONE frees the icon's space, so the text can use the full width.
        endIcon?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun setupLastSuggestionItem() {
        divider?.setVisibility(View.GONE)
        rootContainer?.apply {
            // Only a bottom margin of generic_small_spacing is set; the background and the ripple
            // both use bottom-rounded drawables, so the touch feedback keeps the same shape.
            setMargins(
                0,
                0,
                0,
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
            )
            setBackgroundResource(DrawableResources.background_color_main_radius_bottom_12dp)
            foreground = ContextCompat.getDrawable(
                itemView.context,
                DrawableResources.ripple_effect_radius_bottom_12dp
            )
        }
    }

    private fun setupDefaultSuggestionItem() {
        divider?.setVisibility(View.VISIBLE)
        rootContainer?.apply {
            // Resetting the margins and replacing the background removes any last-row styling an
            // earlier bind left on this holder.
            setMargins(0, 0, 0, 0)
            // The fill is a solid colour resolved from the theme attribute colorMainBackground
            // instead of a fixed resource.
            background =
                ColorDrawable(
                    context.getThemeColor(
                        attr = AttrIds.colorMainBackground
                    )
                )
            foreground = ContextCompat.getDrawable(itemView.context, DrawableResources.ripple_effect)
        }
    }

    private fun setupLogoImage(
        image: String?,
        imageBh: String?
    ) {
        // A null or blank image URL shows the default logo instead; INVISIBLE rather than GONE
        // keeps the logo's space, so the text stays in the same place in both cases.
        if (image != null && !image.isBlank()) {
            logoDefaultImageView?.setVisibility(View.INVISIBLE)
            logoImageView?.setVisibility(View.VISIBLE)
            // The URL is loaded as a circle with the item's imageBh and IMMEDIATE Glide priority.
            logoImageView?.loadCircleImage(
                image,
                false,
                blurHash = imageBh,
                priority = Priority.IMMEDIATE
            )
        } else {
            logoDefaultImageView?.setVisibility(View.VISIBLE)
            logoImageView?.setVisibility(View.INVISIBLE)
        }
    }

    private fun setupDescription(description: String?) {
        // A blank description counts as missing and hides the line.
        if (description == null || description.isBlank()) {
            verticalType?.setVisibility(View.GONE)
        } else {
            verticalType?.apply {
                text = description
                setVisibility(View.VISIBLE)
            }
        }
    }

    private fun setupBadge(badge: ViewBadge?) {
        if (badge != null) {
            viewBadge?.apply {
                // The badge fields are passed through unchanged to build a custom badge.
                createCustomBadge(badge.title, badge.fontColor, badge.backgroundColor, badge.icon, badge.iconWidth)
                setVisibility(View.VISIBLE)
            }
        } else {
            viewBadge?.setVisibility(View.GONE)
        }
    }

    private fun setupItemText(
        text: String?,
        type: ComponentLayout
    ) {
        itemText?.run {
            // PROMINENT_CATALOG wraps the title in a formatted string resource that takes the
            // title as its argument; every other type shows the title as it is.
            val headerText = when (type) {
                ComponentLayout.PROMINENT_CATALOG -> context.getString(StringResourceIds.search_restaurant_searching_for, text)
                else -> text
            }
            setText(headerText)
            // The accessibility description is the same text that is shown, including the
            // formatted catalog wording.
            contentDescription = headerText
            when (type) {
                // Both prominent types are bold; all others are set back to regular so a reused
                // row does not stay bold.
                ComponentLayout.PROMINENT, ComponentLayout.PROMINENT_CATALOG -> BadgeUtils.setBoldFont(this)
                else -> BadgeUtils.setRegularFont(this)
            }
        }
    }

    /**
     * uuid defaults to a random value, so two items with equal content but default uuids are not
     * equal. isLastRecentSearchItem is a var, so it can be set after the list is built.
     */
    data class SearchSuggestionItem(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var insets: ViewInsets? = null,
        override var style: ViewStyle? = null,
        val title: String,
        val description: String? = null,
        val image: String? = null,
        val imageBh: String? = null,
        val badge: ViewBadge? = null,
        val type: ComponentLayout,
        val deletable: Boolean = false,
        var isLastRecentSearchItem: Boolean = false,
        val shopId: Long? = null,
        val recentTermSelectedTab: String? = null
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip,
        insets = insets,
        style = style
    ) {
        /**
         * The string lists every constructor field, including the inherited ones, under the name
         * DataModel.
         */
        override fun toString(): String =
            "DataModel(uuid=$uuid, parent=$parent, tooltip=$tooltip, insets=$insets, style=$style, " +
                "title=$title, description=$description, image=$image, imageBh=$imageBh, badge=$badge, " +
                "type=$type, deletable=$deletable, isLastRecentSearchItem=$isLastRecentSearchItem, " +
                "shopId=$shopId, recentTermSelectedTab=$recentTermSelectedTab)"
    }
}
