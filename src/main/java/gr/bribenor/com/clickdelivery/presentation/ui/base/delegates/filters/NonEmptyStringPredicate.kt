/*
 * RxJava predicate that passes only non-empty strings; a whitespace-only term such as " " still
 * passes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters

import io.reactivex.rxjava3.functions.Predicate

object NonEmptyStringPredicate : Predicate<String> {
    override fun test(filterSearchTerm: String): Boolean {
        return filterSearchTerm.isNotEmpty()
    }
}
