/*
 * Converts parsed addon text and icon objects into the cart domain's matching types, field by
 * field.
 */
package addon.api

import com.bribenor.domain.model.models_from_main_project.ValidatedCart

/**
 * A null icon list stays null; otherwise each icon is mapped in order.
 */
fun ApiAddonText.toDomainModel() : ValidatedCart.AddonText {
    return ValidatedCart.AddonText(
        text = this.text,
        color = this.color,
        styles = this.styles,
        icons = this.icons?.map { it.toDomainModel() }
    )
}

fun ApiAddonIcon.toDomainModel() : ValidatedCart.AddonIcon {
    return ValidatedCart.AddonIcon(
        url = this.url,
        placement = this.placement,
    )
}
