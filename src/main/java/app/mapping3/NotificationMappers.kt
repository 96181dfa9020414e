package app.mapping3

import api.cart.ApiValidatedCart
import app.component.DynamicBannerComponent
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import java.util.UUID

fun ApiValidatedCart.DynamicMessageAttributes.toDomainComponent(
    mode: String?
): DynamicBannerComponent? {
    // Any other mode, including null, gives no component; a new random uuid is made on every call,
    // so mapping the same message twice gives different ids.
    return if (mode == ValidatedCart.Message.MessageType.DYNAMIC_BANNER.value) {
        DynamicBannerComponent(
            uuid = UUID.randomUUID().toString(),
            null,
            null,
            null,
            null,
            null,
            null,
            title = title?.toDomainModel(),
            subtitle = subtitle?.toDomainModel(),
            info = info?.toDomainModel(),
            asset = asset?.toDomainModel(),
            backgroundAsset = background?.toDomainModel(),
            viewLayout = DynamicBannerComponent.ViewLayout.SNACK_VIEW
        )
    } else null
}

fun ApiValidatedCart.Message.toDomainModel(): ValidatedCart.Message? {
    // The local copy lets the null checks below smart-cast uuid to a non-null String.
    val uuid = this.uuid
    // Example: a message with description "x" and attributes present takes this branch, so its
    // attributes are never turned into a component.
    return if (uuid != null && description?.isNotEmpty() == true) {
        ValidatedCart.Message(
            uuid = uuid,
            mode = mode,
            description = description,
            action = data?.action?.takeUnless { it.isJsonNull() }?.toString()
        )
    } else if (uuid != null && data?.attributes != null) {
        ValidatedCart.Message(
            uuid = uuid,
            mode = mode,
            action = data.action?.takeUnless { it.isJsonNull() }?.toString(),
            component = data.attributes.toDomainComponent(mode)
        )
    } else {
        null
    }
}
