/*
 * Converts a server-sent component into the data models that the list's views and view holders
 * render, choosing the model by the component's runtime type in a single when. Each branch yields
 * a one-element list, and an unmapped type yields an empty one, so a flatMap over a component list
 * drops unmapped types. The swimlane branch relies on this itself when it recurses into
 * toDataModel for its children. Most branches pass null for tooltip, insets and style, so the
 * component's own values for these are not carried into those models.
 */
package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import app.badgeview.toViewModel
import app.component.CardShopComponent
import app.component.CategoryFilterComponent
import app.component.CreditCardComponent
import app.component.DomainNotification
import app.component.DynamicBannerComponent
import app.component.LabelTextComponent
import app.component.OfferComponent
import app.component.PillComponent
import app.component.SearchBarComponent
import app.component.SwimlaneComponent
import com.bribenor.data.model.component.ListItemComponent
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.filters.CategoryFilterView
import gr.bribenor.com.clickdelivery.presentation.views.v3.label.LabelTextView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import mapping.toViewModel
import payments.mapping.toViewModel
import ribbon.toViewModel

/**
 * Written from its callers (ComponentsManager, NotificationDelegate, SnackView): maps one domain
 * component to the data models of the views that show it. Only the component types whose view
 * mapping can be read from the tree are mapped; any other type gives an empty list.
 */
object RestaurantListComponentMapper {

    /**
     * Branches are tried in order and the first matching is check wins, so a class that is a
     * subtype of two listed types is mapped by the earlier branch. Missing card data gets fixed
     * defaults: a null shopId becomes -1, null ratings give 0 ratings and a 0.0 average, and only
     * the first badge is kept. For example, a card with null ratings and an empty badge list maps
     * to totalRatings 0, rating 0.0 and badge null. A notification's hasDeepLink is true when
     * navigation is non-null, and the banner's last argument is true only when its click event
     * list is non-null and non-empty.
     */
    fun toDataModel(component: OfferComponent): List<ComponentDataModel> = when (component) {
        is DomainNotification -> listOf(
            NotificationView.ViewNotification(
                uuid = component.uuid,
                parent = component.parent,
                tooltip = null,
                insets = null,
                style = null,
                title = component.title,
                message = component.subtitle,
                icon = component.icon,
                backgroundColorHex = component.backgroundColorHex,
                hasDeepLink = component.navigation != null,
                isDismissible = component.isDismissible,
                dismissibleTimeout = component.dismissibleTimeout,
                type = when (component.renderingMode) {
                    // Only CARD and OUTLINE have matching view types, and every other rendering
                    // mode is drawn as FLAT.
                    DomainNotification.RenderingMode.CARD -> NotificationView.NotificationType.CARD
                    DomainNotification.RenderingMode.OUTLINE -> NotificationView.NotificationType.OUTLINE
                    else -> NotificationView.NotificationType.FLAT
                }
            )
        )
        is DynamicBannerComponent -> listOf(
            DynamicBannerView.DataModel(
                component.uuid,
                component.parent,
                null,
                null,
                null,
                component.title,
                component.subtitle,
                component.info,
                component.asset,
                component.backgroundAsset,
                component.viewLayout,
                !component.events?.click.isNullOrEmpty()
            )
        )
        is CardShopComponent -> listOf(
            ShopViewDataModel(
                uuid = component.uuid,
                parent = component.parent,
                tooltip = null,
                insets = null,
                style = null,
                name = component.title,
                subtitle = component.subtitle,
                coverImageUrl = component.coverUrl,
                coverBlurHash = component.coverBlurHash,
                avatarUrl = component.logoUrl,
                avatarBlurHash = component.logoBlurHash,
                cuisine = component.category,
                shopId = component.shopId ?: -1L,
                totalRatings = component.ratings?.total ?: 0,
                rating = component.ratings?.average ?: 0.0,
                badge = component.badges.firstOrNull()?.toViewModel(),
                isOpen = component.open,
                isFavorite = component.favorite,
                isNew = component.isNew,
                mode = component.mode,
                deliveryEta = component.messages?.deliveryEta?.let(::ViewTextString),
                mov = component.messages?.mov?.let(::ViewTextString),
                sponsored = component.messages?.sponsored?.let(::ViewTextString),
                deliveryCost = component.messages?.deliveryCost?.let { cost ->
                    ShopViewDataModel.DeliveryCost(
                        ViewTextString(cost.floatingText),
                        ViewTextString(cost.plainText),
                        cost.discount?.let {
                            // A Discount is built only when the cost carries one, and its message
                            // and plainMessage are wrapped only when non-null, so a missing text
                            // stays null. The cost's floatingText and plainText, by contrast, are
                            // always wrapped.
                            ShopViewDataModel.Discount(it.applied, it.icon, it.message?.let(::ViewTextString), it.plainMessage?.let(::ViewTextString))
                        }
                    )
                },
                ribbon = component.ribbon?.toViewModel()
            )
        )
        is SearchBarComponent -> listOf(SearchBarView.DataModel(component.uuid, component.parent, null, null, null, component.placeholder))
        is LabelTextComponent -> listOf(
            LabelTextView.DataModel(component.uuid, component.parent, null, null, null, component.text, component.mode)
        )
        // a search suggestion (list_item:1.0:component): the search screen's suggestion row
        is ListItemComponent -> listOf(
            SearchSuggestionViewHolder.SearchSuggestionItem(
                uuid = component.uuid, parent = component.parent, title = component.title, description = component.description,
                image = component.image, imageBh = component.imageBh, badge = component.badge?.toViewModel(),
                type = component.type, shopId = component.shopId
            )
        )
        // a swimlane (the filters delegate's cuisine row): a horizontal list of its mapped children
        is SwimlaneComponent -> listOf(
            ComponentListViewHolder.ComponentListDataModel(
                component.uuid, component.parent, null, null, null,
                component.componentList.orEmpty().flatMap(::toDataModel), name = component.name
            )
        )
        is CategoryFilterComponent -> listOf(
            CategoryFilterView.CategoryFilterDataModel(
                component.uuid, component.parent, title = component.title, imageUrl = component.imageUrl,
                selectedFlowable = component.selectedFlowable, value = component.value
            )
        )
        is PillComponent -> listOf(component.toViewModel())
        is CreditCardComponent -> listOf(component.toViewModel())
        else -> emptyList()
    }
}
