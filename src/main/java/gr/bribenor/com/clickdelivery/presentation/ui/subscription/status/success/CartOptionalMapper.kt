/*
 * Wraps each emitted Cart in an Optional, so the interactor's stream has the same type as its
 * empty-cart fallback.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import app.domain.shop.Optional
import com.bribenor.domain.model.models_from_main_project.Cart
import io.reactivex.rxjava3.functions.Function

internal object CartOptionalMapper : Function<Cart, Optional> {
    override fun apply(it: Cart): Optional = Optional(it)
}
