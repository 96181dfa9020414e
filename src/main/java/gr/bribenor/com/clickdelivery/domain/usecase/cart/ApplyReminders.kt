/*
 * Rx side-effect step that writes an ApiError's data onto the reminders of the shop being viewed,
 * then passes the same ApiError on unchanged.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import io.reactivex.rxjava3.functions.Function
import app.domain.result.ApiError

/**
 * Stores the received reminders on the currently viewed shop.
 */

internal object ApplyReminders : Function<ApiError, ApiError> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(it: ApiError): ApiError {
        // When no shop is being viewed, the safe call skips the assignment; when data is null,
        // reminders become null.
        CartManager.getInstance().viewingShop?.reminders = it.data as List<Nothing>?
        return it
    }
}
