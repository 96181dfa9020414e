/*
 * Converts a recent-shop command decoded from the API into a domain TriggerCommand that carries a
 * SaveRecentShop action and the converted success and failure commands.
 */
package api.command

import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.TriggerCommand
import com.google.gson.annotations.SerializedName

data class SaveRecentShopCommand(
    private val data: ShopData?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    /**
     * Returns null when data is null, so no trigger is built. Otherwise each nested command is
     * converted the same way, and any that convert to null are dropped. A null success or failure
     * list stays null.
     */
    override fun toDomainCommand(): Command? {
        val shopCommand = data?.let {
            Action.SaveRecentShop(
                shopId = it.shopId,
                slug = it.slug,
                title = it.title,
                logo = it.logo
            )
        } ?: return null
        return TriggerCommand(
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() },
            action = shopCommand)
    }

    override fun toString(): String {
        return "ApiSaveRecentShopCommand(data=$data, success=$success, failure=$failure)"
    }

    /**
     * The JSON key shop_id maps to shopId. Slug, logo and title keep their own names and may be
     * null.
     */
    data class ShopData(
        @SerializedName("shop_id")
        val shopId: Long,
        val slug: String?,
        val logo: String?,
        val title: String?
    ) {
        override fun toString(): String {
            return "Data(shopId=$shopId, slug=$slug, logo=$logo, title=$title)"
        }
    }
}
