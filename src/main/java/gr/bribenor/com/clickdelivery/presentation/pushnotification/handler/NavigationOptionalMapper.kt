/*
 * Wraps each NavigationTarget from the deep link lookup in an Optional, so that a later failure
 * can be represented as empty.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler

import app.domain.shop.Optional
import io.reactivex.rxjava3.functions.Function
import app.navigation2.NavigationTarget

internal object NavigationOptionalMapper : Function<NavigationTarget, Optional> {
    override fun apply(navigationTarget: NavigationTarget): Optional =
        Optional(navigationTarget)
}
