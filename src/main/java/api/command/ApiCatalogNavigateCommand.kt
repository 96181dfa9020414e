/*
 * Turns an API catalog navigation command into a Destination.Catalog, copying the params fields
 * and re-serializing the JSON body as a string. When params or its body is missing, no command is
 * produced.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.CatalogParameters
import app.navigation.Command
import app.navigation.Destination
import com.google.gson.JsonElement
import mapper.FavoriteShopMapper

data class ApiCatalogNavigateCommand(
    private val type: String?,
    @SerializedName("params") private val parameters: Parameters? = null
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        return parameters?.body?.let { body ->
            CatalogParameters(
                body = body.toString(),
                title = parameters.title,
                shopId = parameters.shopId,
                slug = parameters.slug,
                view = parameters.view?.let { FavoriteShopMapper.getViewType(it) }
            ).let { catalogParameters ->
                Destination.Catalog(catalogParameters)
            }
        }
    }

    /**
     * Mirrors the params JSON object; only shop_id is renamed, and the other fields keep their
     * JSON keys.
     */
    data class Parameters(
        @SerializedName("shop_id") val shopId: Long? = null,
        val slug: String? = null,
        val body: JsonElement? = null,
        val title: String? = null,
        val view: String? = null
    )
}
