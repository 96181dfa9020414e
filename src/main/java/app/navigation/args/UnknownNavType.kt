package app.navigation.args

import android.os.Bundle

import androidx.navigation.NavType

/**
 * A placeholder implementation of [NavType] used when no specific type information can be found
 * for an argument.
 *
 * It ignores all values.
 */
internal object UnknownNavType : NavType<String>(false) {
    /** Returns the name identifier for this type. */
    override val name: String
        get() = "unknown"

    /** Unknown type does nothing in put. */
    override fun put(bundle: Bundle, key: String, value: String) {}

    /** Returns null as a value is ignored. */
    override fun get(bundle: Bundle, key: String): String? = null

    /** Returns "null" as a value is ignored. */
    override fun parseValue(value: String) = "null"
}
