package insets

import app.component.DomainInsets
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens

/**
 * The inset dimension resource of a component spacing (ViewInsets holds resource ids). Missing from
 * the tree: written from its caller (AcceptedOrderFragment's order card insets); each spacing has
 * the inset_ dimension of the same name.
 */
fun DomainInsets.Spacing.toInsetRes(): Int = when (this) {
    DomainInsets.Spacing.NONE -> ClickDeliveryDimens.inset_none
    DomainInsets.Spacing.SMALL -> ClickDeliveryDimens.inset_small
    DomainInsets.Spacing.MEDIUM -> ClickDeliveryDimens.inset_medium
    DomainInsets.Spacing.LARGE -> ClickDeliveryDimens.inset_large
    DomainInsets.Spacing.EXTRA_LARGE -> ClickDeliveryDimens.inset_extra_large
}
