package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import app.component.ComponentListDrawerBottomSheetComponent
import app.component.OfferComponent

/**
 * Wraps a component the server sent (the delivery tiers panel, ShopUseCaseImpl.getDeliveryTiersCostCommand)
 * in the drawer component that ComponentCommandsDelegate opens as ComponentListDrawerBottomSheet.
 * Written from its caller: the component itself is the drawer's only entry; the drawer keeps no
 * click events and has no title of its own (GUESS).
 */
fun OfferComponent.toBottomSheetComponent(): ComponentListDrawerBottomSheetComponent =
    ComponentListDrawerBottomSheetComponent(
        uuid = uuid,
        parent = parent,
        events = null,
        componentList = listOf(this),
        tooltip = tooltip,
        insets = insets,
        style = style,
        title = null
    )
