package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import io.reactivex.rxjava3.functions.Function
import app.domain.result.ApiError

/**
 * Clears the shown message UUIDs of the cart and passes the result on.
 */

internal object ClearShownMessages : Function<ApiError, ApiError> {

    override fun apply(it: ApiError): ApiError {
        // This clears the cart's shared set as a side effect, and the error passes through
        // unchanged.
        CartManager.getInstance().shownMessageUuids.clear()
        return it
    }
}
