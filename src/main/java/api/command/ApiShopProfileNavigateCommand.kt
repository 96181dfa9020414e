/*
 * Maps an API shop-profile command to a Destination.ShopProfile, copying shop id, slug, view,
 * event origin and two boolean flags from the optional params object. When params is absent, every
 * field reads as missing, so the destination is still built with the flags at their defaults.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Destination
import app.navigation.ShopProfileParameters
import mapper.FavoriteShopMapper

data class ApiShopProfileNavigateCommand(
    private val type: String?,
    @SerializedName("params") private val parameters: Parameters? = null
) : ApiCommand() {

    override fun toDomainCommand(): Command {
        // The two unnamed nulls fill the third and fourth constructor parameters by position. A
        // missing acceptJalnetec means false, but a missing cartConfirmResume means true.
        val shopProfileParameters = ShopProfileParameters(
            shopId = parameters?.shopId,
            slug = parameters?.slug,
            null,
            null,
            acceptJalnetec = parameters?.acceptJalnetec == true,
            view = parameters?.view?.let { FavoriteShopMapper.getViewType(it) },
            cartConfirmResume = parameters?.cartConfirmResume ?: true,
            eventOrigin = parameters?.eventOrigin
        )
        return Destination.ShopProfile(shopProfileParameters)
    }

    /**
     * Mirrors the params JSON object, renaming snake_case keys to camelCase fields; any field
     * whose key is missing stays null.
     */
    data class Parameters(
        @SerializedName("shop_id") val shopId: Long? = null,
        val slug: String? = null,
        @SerializedName("accept_jalnetec") val acceptJalnetec: Boolean? = null,
        val view: String? = null,
        @SerializedName("cart_confirm_resume") val cartConfirmResume: Boolean? = null,
        @SerializedName("event_origin") val eventOrigin: String? = null
    )
}
