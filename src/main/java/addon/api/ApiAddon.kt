/*
 * Holds one parsed addon cart item and builds the cart domain addon from it.
 */
package addon.api

import com.google.gson.JsonElement
import com.bribenor.domain.model.models_from_main_project.ValidatedCart

data class ApiAddon(
    val data: ApiAddonData? = null,
    val action: JsonElement? = null
) : ApiCartItem() {

    /**
     * A missing data block yields an addon whose fields are all null; a JSON null action is
     * dropped, and any other action is kept as its JSON text.
     */
    fun toAddon(): ValidatedCart.Addon {
        return ValidatedCart.Addon(
            tag = data?.tag,
            icon = data?.icon,
            title = data?.title?.toDomainModel(),
            value = data?.value?.toDomainModel(),
            description = data?.description?.toDomainModel(),
            descriptionValue = data?.valueDescription?.toDomainModel(),
            action = action?.takeUnless { it.isJsonNull }?.toString(),
            valueLayout = data?.valueLayout
        )
    }
}
