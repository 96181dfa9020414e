/*
 * Wraps a DeliveryCache so navigation code can store and read values under enum keys, each stored
 * under a "nav_key:"-prefixed string so these entries are kept apart from other keys in the same
 * cache.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.navigation

import com.bribenor.domain.cache.DeliveryCache
import kotlinx.serialization.Serializable

class NavigationCache(private val memoryCache: DeliveryCache) {

    /**
     * The result type T is picked by the caller at the call site, so it has to match the type of
     * the value stored under that key.
     */
    operator fun <T> get(key: Key): T? = memoryCache[buildKey(key)]

    fun remove(key: Key) { memoryCache.remove(buildKey(key)) }

    operator fun set(key: Key, value: Any) { memoryCache[buildKey(key)] = value }

    @Serializable
    enum class Key(val value: String) {
        ITEM_REPLACEMENT_CART_ITEM("item_replacement_cart_item"),
        ADDRESSES("addresses"),
    }

    /**
     * For example, ADDRESSES becomes "nav_key:addresses".
     */
    private fun buildKey(key: Key) = "$KEY_PREFIX${key.value}"

    companion object {
        private const val KEY_PREFIX = "nav_key:"
    }

}
