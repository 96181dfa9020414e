/*
 * A key-value cache over a LinkedHashMap in access order, so every get or put moves that key to
 * the end and entries iterate from least to most recently used.
 */
package util.collections

class LruCache(initialCapacity: Int, loadFactor: Float) {
    private val map: LinkedHashMap<Any, Any> = LinkedHashMap(initialCapacity, loadFactor, true)

    operator fun get(key: Any): Any? {
        return map[key]
    }

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value)
    }

    fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    val entries: Set<Any?>
        get() = map.entries

    fun remove(key: Any): Any? {
        return map.remove(key)
    }
}
