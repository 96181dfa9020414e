/*
 * A function that ignores its argument and always returns null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

object NullResultFunction : (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
