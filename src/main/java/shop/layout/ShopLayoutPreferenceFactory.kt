/*
 * Builds a new preference on each call: "food" gets the card layout, and any other value,
 * including null, gets the non-food layout.
 */
package shop.layout

object ShopLayoutPreferenceFactory {

    fun getShopListToggle(shopType: String?): ComponentsToggleable =
        when (shopType) {
            "food" -> CardLayoutPreference()
            else -> NonFoodLayoutPreference()
        }
}
