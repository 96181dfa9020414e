package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Destination
import app.navigation.ShopProfileParameters
import mapper.FavoriteShopMapper

data class ApiProductDetailsNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null,
) : ApiCommand() {

    /*******************************************************/
    /**                   Command to Domain               **/
    /*******************************************************/

    override fun toDomainCommand(): Command = parameters.let {
        // A null parameters block still yields a ShopProfile destination with every id null.
        // acceptJalnetec is true only when explicitly true, cartConfirmResume defaults to true when
        // absent, and view is mapped only when present.
        val shopProfileParameters = ShopProfileParameters(
            shopId = it?.shopId,
            slug = it?.slug,
            itemCode = it?.code,
            null,
            acceptJalnetec = it?.acceptJalnetec == true,
            view = it?.view?.let { view -> FavoriteShopMapper.getViewType(view) },
            cartConfirmResume = it?.cartConfirmResume ?: true
        )
        return@let Destination.ShopProfile(shopProfileParameters)
    }

    /**
     * Product details Parameters
     */
    data class Parameters(
        @SerializedName("shop_id")
        val shopId: Long? = null,
        val slug: String? = null,
        val code: String? = null,
        @SerializedName("accept_jalnetec")
        val acceptJalnetec: Boolean? = null,
        val view: String? = null,
        @SerializedName("cart_confirm_resume")
        val cartConfirmResume: Boolean? = null,
    )
}
