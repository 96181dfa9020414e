package api.command

import com.google.gson.annotations.SerializedName as c_2
import app.navigation.Command
import app.navigation.CheckoutParameters
import app.navigation.Destination
import mapper.FavoriteShopMapper

data class ApiCheckoutNavigateCommand(
    private val type: String?,
    @c_2("params") private val parameters: Parameters? = null
) : ApiCommand() {

    /**
     * Every field is optional, so params may be partial or missing entirely.
     */
    data class Parameters(
        @c_2("shop_id") val shopId: Long? = null,
        val view: String? = null,
        @c_2("cart_confirm_resume") val cartConfirmResume: Boolean? = null,
    )

    override fun toDomainCommand(): Command {
        /**
         * type is ignored. Without params, shopId and view stay null while cartConfirmResume
         * defaults to true.
         */
        return Destination.Checkout(
            parameters = CheckoutParameters(
                shopId = parameters?.shopId,
                view = parameters?.view?.let { FavoriteShopMapper.getViewType(it) },
                cartConfirmResume = parameters?.cartConfirmResume ?: true
            )
        )
    }
}
