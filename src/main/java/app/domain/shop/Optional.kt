/*
 * Wraps one nullable value of any type; justNull builds an empty wrapper.
 */
package app.domain.shop

data class Optional(
    val value: Any?
) {
    companion object {
        fun <T> justNull(): Optional = Optional(null)
    }
}
