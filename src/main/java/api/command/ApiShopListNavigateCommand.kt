/*
 * Builds a Destination.DynamicList from an API shop-list command whose params arrive as raw JSON.
 * Each known key is read as a string only when it is present and not JSON null. The view falls
 * back to the shop-list type, and the whole params object is also re-serialized and passed along.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Destination
import com.google.gson.JsonElement
import com.bribenor.domain.model.component.command.DynamicListParameters
import api.request.ApiShopListRequest.ShopListType

data class ApiShopListNavigateCommand(
    private val type: String?,
    @SerializedName("params") private val parameters: JsonElement? = null
) : ApiCommand() {

    override fun toDomainCommand(): Command {
        // asJsonObject throws if params holds a JSON value that is not an object; missing params
        // leaves every extracted field null.
        val parsedParams = parameters?.asJsonObject

        // The has and isJsonNull checks keep asString from being called on an absent key or a JSON
        // null.
        val vertical = parsedParams
            ?.takeIf { it.has(VERTICAL) && !it.get(VERTICAL).isJsonNull }
            ?.get(VERTICAL)
            ?.asString

        val verticalTitle = parsedParams
            ?.takeIf { it.has(VERTICAL_TITLE) && !it.get(VERTICAL_TITLE).isJsonNull }
            ?.get(VERTICAL_TITLE)
            ?.asString

        // Falls back to the shop list view when no view is given
        val listType = parsedParams
            ?.takeIf { it.has(VIEW) && !it.get(VIEW).isJsonNull }
            ?.get(VIEW)
            ?.asString
            ?: ShopListType.SHOP_LIST.value

        val navigationTitle = parsedParams
            ?.takeIf { it.has(NAVIGATION_TITLE) && !it.get(NAVIGATION_TITLE).isJsonNull }
            ?.get(NAVIGATION_TITLE)
            ?.asString

        // The object is passed on whole, including the keys already read above.
        val jsonParams = parsedParams?.toString()

        val dynamicListParameters = DynamicListParameters(
            vertical = vertical,
            verticalName = verticalTitle,
            view = listType,
            parameters = jsonParams,
            navigationTitle = navigationTitle
        )

        return Destination.DynamicList(dynamicListParameters)
    }

    /**
     * JSON keys looked up in the params object.
     */
    companion object {
        const val VERTICAL = "vertical"
        const val VERTICAL_TITLE = "vertical_title"
        const val VIEW = "view"
        const val NAVIGATION_TITLE = "navigation_title"
    }
}
