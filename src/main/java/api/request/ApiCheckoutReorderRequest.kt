/*
 * Request body for the checkout reorder view that wraps an optional cart; the view defaults to the
 * single enum value.
 */
package api.request

import com.bribenor.domain.model.models_from_main_project.Cart

data class ApiCheckoutReorderRequest(
    private var view: String = CheckoutReorderKey.CHECKOUT_REORDER_MIDDLE.value,
    val data: Data? = null
) {
    companion object {
        /**
         * A null cart still produces a non-null Data whose cart is null, unlike the constructor
         * default, where data itself is null.
         */
        fun generateRequest( cart: Cart? = null) : ApiCheckoutReorderRequest {
            return ApiCheckoutReorderRequest(
                data = Data(cart)
            )
        }
    }

    enum class CheckoutReorderKey(val value: String){
        CHECKOUT_REORDER_MIDDLE("checkout.reorder_swimlane")
    }

    data class Data(
        val cart: Cart? = null
    )
}
