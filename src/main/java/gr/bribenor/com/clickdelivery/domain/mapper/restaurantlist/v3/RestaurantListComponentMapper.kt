package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import app.component.CreditCardComponent
import app.component.DomainNotification
import app.component.DynamicBannerComponent
import app.component.OfferComponent
import app.component.PillComponent
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner.DynamicBannerView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import mapping.toViewModel
import payments.mapping.toViewModel

/**
 * Written from its callers (ComponentsManager, NotificationDelegate, SnackView): maps one domain
 * component to the data models of the views that show it. Only the component types whose view
 * mapping can be read from the tree are mapped; any other type gives an empty list.
 */
object RestaurantListComponentMapper {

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
        is PillComponent -> listOf(component.toViewModel())
        is CreditCardComponent -> listOf(component.toViewModel())
        else -> emptyList()
    }
}
