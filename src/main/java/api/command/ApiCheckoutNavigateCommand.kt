/*
 * Turns an API checkout navigation command, with an optional shop id, view and cart confirmation
 * flag read from the JSON "params" object, into a checkout destination.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.CheckoutParameters
import app.navigation.Destination
import mapper.FavoriteShopMapper

data class ApiCheckoutNavigateCommand(
    private val type: String?,
    @SerializedName("params") private val parameters: Parameters? = null
) : ApiCommand() {

    data class Parameters(
        @SerializedName("shop_id") val shopId: Long? = null,
        val view: String? = null,
        @SerializedName("cart_confirm_resume") val cartConfirmResume: Boolean? = null,
    )

    override fun toDomainCommand(): Command {
        return Destination.Checkout(
            parameters = CheckoutParameters(
                shopId = parameters?.shopId,
                view = parameters?.view?.let { FavoriteShopMapper.getViewType(it) },
                cartConfirmResume = parameters?.cartConfirmResume ?: true
            )
        )
    }
}
