package api.command

import com.google.gson.annotations.SerializedName as c_2
import mapper.FavoriteShopMapper
import app.navigation.Command
import app.navigation.Destination
import app.navigation.ShopProfileParameters

data class ApiOfferDetailsNavigateCommand(
    private val type: String?,
    @c_2("params")
    private val parameters: Parameters? = null
): ApiCommand() {

    override fun toDomainCommand(): Command? {
        // Inside this initializer `parameters` still means the property; the local name only takes
        // effect after it. Every field is optional, and a destination is always returned.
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
        @c_2("shop_id")
        val shopId: Long? = null,
        @c_2("offer_id")
        val offerId: Long? = null,
        val slug: String? = null,
        @c_2("accept_jalnetec")
        val acceptJalnetec: Boolean? = null,
        val view: String? = null,
        @c_2("cart_confirm_resume")
        val cartConfirmResume: Boolean? = null,
        val eventOrigin: String? = null
    )
}
