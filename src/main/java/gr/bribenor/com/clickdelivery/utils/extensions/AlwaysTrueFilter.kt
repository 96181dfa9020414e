/*
 * Predicate that accepts every string, so a filter using it keeps all elements.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import io.reactivex.rxjava3.functions.Predicate

internal object AlwaysTrueFilter : Predicate<String> {
    override fun test(t: String): Boolean {
        return true
    }
}
