/*
 * Builds the request body for the checkout middle view. It holds a fixed view string and a Data
 * wrapper for an optional cart, and generateRequest creates it.
 */
package api.request

import com.bribenor.domain.model.models_from_main_project.Cart

data class ApiCheckoutStatusRequest(
    private var view: String = ViewName.CHECKOUT_MIDDLE.value,
    val data: Data? = null
) {
    data class Data(
        val cart: Cart? = null
    )

    enum class ViewName(val value: String) {
        CHECKOUT_MIDDLE("checkout.middle")
    }

    companion object {
        /**
         * A null cart still produces a non-null Data whose cart is null.
         */
        fun generateRequest(cart: Cart? = null): ApiCheckoutStatusRequest {
            return ApiCheckoutStatusRequest(data = Data(cart = cart))
        }
    }
}
