/*
 * Keeps process-wide values in memory in two stores behind one lock. The first is a string-keyed
 * map, reached through CacheKey or raw strings, whose entries stay until they are removed or
 * cleared. The second is keyed by ExpiringEntry objects, capped at CACHE_LIMIT, and pruned of
 * timed-out entries on each ExpiringEntry read. The CacheKey overloads only forward their value
 * string to the string overloads.
 */
package com.bribenor.domain.cache

import timber.log.Timber

object DeliveryCache {

    private const val CACHE_TIMEOUT = 300000L
    private const val CACHE_LIMIT = 100

    private val map = HashMap<String, Any>()

    // Insertion-ordered cache that drops its eldest entry once it grows past CACHE_LIMIT
    private val singlesCached = object : LinkedHashMap<ExpiringEntry, Any>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<ExpiringEntry, Any>?): Boolean {
            // LinkedHashMap calls this after each insertion, so the 101st distinct key evicts the
            // eldest one and the store holds at most 100 entries. Setting a key that is already
            // present again keeps its original position.
            return (size > CACHE_LIMIT).also {
                if (it) Timber.d("singlesCached > Cache limit reached($CACHE_LIMIT) > Removing eldest entry: ${eldest?.key}")
            }
        }
    }

    enum class CacheKey(val value: String) {
        COMPONENTS("components"),
        COMPONENT_DATA_MODELS("component_data_models"),
        LOCATION("location"),
        ADDRESSES("addresses"),
        SHOULD_REFRESH_LAUNCHER("should_refresh_launcher"),
        SHOULD_REFRESH_LAUNCHER_ADDRESSES("should_refresh_launcher_addresses"),
        PRODUCTS_REMINDER("products_reminder"),
        FETCHING_THEMED_ASSETS_JOB_ID("fetching_themed_assets_job_id"),
        SHOP_LIST_TOGGLE("shop_list_toggle"),
        TOOLTIP_ALREADY_PRESENTED("tooltip_already_presented"),
        FIRST_TIME_FOR_ADDRESS_TOOLTIP("first_time_for_address_tooltip"),
        ENFORCE_LIMITED_RESOURCES("enforce_limited_resources"),
        PENDING_REVIEW_UPDATE("pending_review_update"),
        THEMING_ASSETS("theming_assets"),
        TRACKING_PRODUCT_INDEX("product_index"),
        GOOGLE_ADVERTISING_ID("google_advertising_id"),
        ADJUST_ID("adjust_id"),
        ADJUST_ATTRIBUTION("adjust_attribution"),
        ORDER_TRACKING_PENDING_EVENTS_DATA("order_tracking_pending_events_data"),
        ONCE_PER_SESSION_COMPONENT_UUIDS("once_per_session_component_uuids"),
        ADDRESS_CHANGED_FROM_ADDRESS_ACTIVITY("address_changed_from_address_activity")
    }

    /**
     * These are compared with the raw map keys, so these three keys survive clear(). clear() never
     * touches the expiring store.
     */
    private val clearExclusions = listOf(
        CacheKey.ENFORCE_LIMITED_RESOURCES.value,
        CacheKey.ADJUST_ID.value,
        CacheKey.ADJUST_ATTRIBUTION.value
    )

    interface ExpiringEntry {
        val timestamp: Long
        val timeout: Long
    }

    @Synchronized
    fun clear() {
        map.entries.removeAll { !clearExclusions.contains(it.key) }
    }

    operator fun <T> get(key: CacheKey, shouldPop: Boolean = false) = get<T>(key.value, shouldPop)

    @Synchronized
    fun remove(key: CacheKey) = remove(key.value)

    // Drops entries whose timeout has elapsed, or that the optional predicate rejects
    @Synchronized
    fun removeExpired(extraRejectPredicate: ((ExpiringEntry) -> Boolean)? = null) {
        singlesCached
            .keys
            .removeAll { key ->
                val hasExpired: Boolean = (System.currentTimeMillis() - key.timestamp) >= key.timeout

                (hasExpired || (extraRejectPredicate?.invoke(key) == true)).also {
                    if (it) Timber.d("singlesCached > Removing expired entry: $key, hasExpired=$hasExpired")
                }
            }
    }

    @Synchronized
    operator fun set(key: CacheKey, value: Any) = set(key.value, value)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    operator fun <T> get(key: String, shouldPop: Boolean = false): T? = (map[key].also {
        if (shouldPop) remove(key)
    } as? T)

    @Synchronized
    fun remove(key: String) {
        map.remove(key)
    }

    @Synchronized
    operator fun set(key: String, value: Any) {
        map[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> get(keyInfo: ExpiringEntry): T? {
        // Pruning first means an entry past its timeout is never returned.
        removeExpired()
        val existing = singlesCached
            .entries
            .firstOrNull { (key, _) -> key == keyInfo }
        return existing?.value as? T
    }

    @Synchronized
    fun remove(keyInfo: ExpiringEntry) {
        singlesCached.remove(keyInfo)
    }

    @Synchronized
    fun set(keyInfo: ExpiringEntry, value: Any) {
        singlesCached[keyInfo] = value
    }

}
