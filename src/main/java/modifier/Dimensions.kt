/*
 * Holds private and public float constants; unit returns its argument unchanged, and Unspecified
 * is NaN, which never equals itself.
 */
package modifier

abstract class Dimensions {
    companion object {
        private val Unspecified = unit(Float.NaN)
        private val MinusThree = unit(-3.0f)
        val MinusFour = unit(-4.0f)

        /**
         * Returns [value] unchanged.
         */
        private fun unit(value: Float) = value
    }
}
