/*
 * Closed set of color choices: three fixed named variants plus Hex, which carries an unvalidated
 * raw string; each toString prints the variant name.
 */
package app.markdown

sealed interface ColorVariant {
    data object Primary : ColorVariant {
        override fun toString(): String = "Primary"
    }

    data object Secondary : ColorVariant {
        override fun toString(): String = "Secondary"
    }

    data object Success : ColorVariant {
        override fun toString(): String = "Success"
    }

    /**
     * Hex prints its stored value, such as Hex(value=abc) for value abc.
     */
    data class Hex(val value: String) : ColorVariant {
        override fun toString(): String = "Hex(value=$value)"
    }
}
