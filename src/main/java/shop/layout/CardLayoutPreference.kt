/*
 * Stores the shop list layout type as an int in key-value storage, falling back to CARD when
 * nothing is stored or the stored value matches no LayoutType.
 */
package shop.layout

import app.storage.KeyValueStorage

class CardLayoutPreference : ComponentsToggleable {
    private val storage by lazy {
        KeyValueStorage.getInstance()
    }

    override var layoutType: LayoutType
        get() {
            val type = storage.loadIntData("pref_shop_list_layout_type", LayoutType.CARD.value)
            return LayoutType.values().find { it.value == type } ?: LayoutType.CARD
        }

        set(value) {
            storage.saveData("pref_shop_list_layout_type", value.value)
        }

}
