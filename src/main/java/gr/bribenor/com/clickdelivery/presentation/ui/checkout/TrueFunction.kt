/*
 * Maps every string, empty or not, to true without reading it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import io.reactivex.rxjava3.functions.Function

internal object TrueFunction : Function<String, Boolean> {
    override fun apply(it: String): Boolean = true
}
