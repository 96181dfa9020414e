package gr.bribenor.com.clickdelivery.domain.usecase.cart

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import io.reactivex.rxjava3.functions.Consumer

/**
 * Resets the reminders of the currently viewed shop on error.
 */

internal object ClearReminders : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // Sets an empty list, not null, and the error is not passed on.
        CartManager.getInstance().viewingShop?.reminders = emptyList()
    }
}
