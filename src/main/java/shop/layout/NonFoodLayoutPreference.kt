/*
 * Stores the non-food shop list layout as an int. A missing entry reads as the UNKNOWN sentinel,
 * and that sentinel, or any value that matches no LayoutType, resolves to LEGACY, so LEGACY is
 * also what gets stored back.
 */
package shop.layout

import app.storage.KeyValueStorage

class NonFoodLayoutPreference : ComponentsToggleable {
    private val storage by lazy {
        KeyValueStorage.getInstance()
    }

    // The resolved type is written back to storage on every read
    override var layoutType: LayoutType
        get() = storage.loadIntData("pref_shop_list_layout_non_food_type", LayoutType.UNKNOWN.value).let { type ->
            (if (type != LayoutType.UNKNOWN.value) {
                LayoutType.values().find { it.value == type } ?: LayoutType.LEGACY
            } else {
                LayoutType.LEGACY
            }).also { layoutType = it }
        }

        set(value) {
            storage.saveData("pref_shop_list_layout_non_food_type", value.value)
        }

}
