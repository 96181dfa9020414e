package app.navigation.args

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.savedstate.savedState

/**
 * An [ArgsSource] that retrieves navigation arguments directly from a [SavedStateHandle].
 */
internal class HandleArgs(
    private val handle: SavedStateHandle,
    private val typeMap: Map<String, NavType<*>>
) : ArgsSource() {
    /**
     * Checks if the [handle] contains an argument with the given [key].
     */
    override operator fun contains(key: String) = handle.contains(key)

    /**
     * Retrieves the value for the specified [key] from the handle, converting it to a *Bundle*
     * for standardized deserialization via the provided [NavType].
     */
    override operator fun get(key: String): Any? {
        // The raw handle value is wrapped in a one-entry Bundle, so the same NavType.get path used
        // for Bundle sources also decodes values from the handle.
        val bundle = savedState(mapOf(key to handle.get<Any?>(key)))
        // A key with no registered type throws IllegalStateException rather than returning null.
        val navType = typeMap[key] ?: error("Failed to find type for $key when decoding $handle")
        return navType[bundle, key]
    }
}
