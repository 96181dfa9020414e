/*
 * Maps a shop-profile navigation payload, whose fields arrive under "params", into a shop-profile
 * destination. Every field is optional, so a destination is always built, even when params is
 * absent entirely.
 */
package api.command

import com.google.gson.annotations.SerializedName
import mapper.FavoriteShopMapper
import app.navigation.Command
import app.navigation.Destination
import app.navigation.ShopProfileParameters

data class ApiOfferDetailsNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
): ApiCommand() {

    override fun toDomainCommand(): Command? {
        // itemCode never comes from this payload and is always null here.
        val parameters = ShopProfileParameters(
            shopId = parameters?.shopId,
            slug = parameters?.slug,
            itemCode = null,
            offerId = parameters?.offerId,
            acceptJalnetec = parameters?.acceptJalnetec ?: false,
            view = parameters?.view?.let { FavoriteShopMapper.getViewType(it) },
            cartConfirmResume = parameters?.cartConfirmResume ?: true,
            eventOrigin = parameters?.eventOrigin
        )

        return Destination.ShopProfile(parameters)
    }

    data class Parameters(
        @SerializedName("shop_id")
        val shopId: Long? = null,
        @SerializedName("offer_id")
        val offerId: Long? = null,
        val slug: String? = null,
        @SerializedName("accept_jalnetec")
        val acceptJalnetec: Boolean? = null,
        val view: String? = null,
        @SerializedName("cart_confirm_resume")
        val cartConfirmResume: Boolean? = null,
        val eventOrigin: String? = null
    )
}
