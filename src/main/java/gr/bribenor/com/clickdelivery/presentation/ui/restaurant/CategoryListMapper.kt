/*
 * Acts as an RxJava mapping function that rejects an empty category list by throwing
 * IllegalStateException and otherwise returns the same list unchanged as an Iterable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import app.codes.StatusCode
import io.reactivex.rxjava3.functions.Function

internal object CategoryListMapper :
    Function<List<StatusCode>, Iterable<StatusCode>> {
    override fun apply(
        it: List<StatusCode>,
    ): Iterable<StatusCode> =
        if (it.isEmpty()) {
            // Throwing inside an Rx operator ends the stream with this exception as its error.
            throw IllegalStateException("no categories found in catalog with categoryCode")
        } else it
}
