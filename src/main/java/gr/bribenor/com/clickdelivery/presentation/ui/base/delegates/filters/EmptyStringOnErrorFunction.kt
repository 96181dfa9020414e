package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher as b_2

/**
 * Turns any error into one empty-string item, so errors flow on as values.
 */
object EmptyStringOnErrorFunction : Function<Throwable, b_2<String>> {
    override fun apply(t: Throwable): b_2<String> {
        return Flowable.just("")
    }
}
