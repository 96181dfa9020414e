/*
 * Rx mapping step that pairs each validation response with the Cart captured at construction, so
 * later steps receive both together.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import com.bribenor.domain.model.models_from_main_project.Cart
import gr.bribenor.com.clickdelivery.data.model.response.OrderValidateResponse
import io.reactivex.rxjava3.functions.Function

/**
 * Combines the cart and the validation response into a [Pair].
 */

internal class CartWithResponse(
        private val cart: Cart
) : Function<OrderValidateResponse, Pair<Cart, OrderValidateResponse>> {

    /**
     * The same cart instance is paired with every response this function receives.
     */
    override fun apply(it: OrderValidateResponse): Pair<Cart, OrderValidateResponse> = Pair(cart, it)
}
