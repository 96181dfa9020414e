package app.navigation.args

import android.os.Bundle

import androidx.navigation.NavType
import androidx.savedstate.read

/**
 * An [ArgsSource] that retrieves arguments directly from an Android *Bundle*.
 *
 * It relies on a provided [typeMap] to deserialize the values from the saved state.
 */
internal class SavedStateArgs(
    private val savedState: Bundle,
    private val typeMap: Map<String, NavType<*>>
) : ArgsSource() {
    /**
     * Checks if the [savedState] [Bundle] contains an argument with the given [key].
     */
    override operator fun contains(key: String): Boolean = savedState.read { contains(key) }

    /**
     * Retrieves the value for the specified [key] from the state *Bundle*, using the registered
     * [NavType] for deserialization.
     */
    override operator fun get(key: String) =
        typeMap[key]?.get(savedState, key)
}
