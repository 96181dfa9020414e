/*
 * Extracts the notification list carried in an ApiError's data and returns an empty list when data
 * is null. The cast checks only that data is a List, not what its elements are.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import app.component.DomainNotification
import io.reactivex.rxjava3.functions.Function
import app.domain.result.ApiError

internal object ResponseDataMapper : Function<ApiError, List<DomainNotification>> {
    override fun apply(apiError: ApiError): List<DomainNotification> {
        @Suppress("UNCHECKED_CAST")
        val notifications: List<DomainNotification>? = apiError.data as List<DomainNotification>?
        return notifications ?: emptyList()
    }
}
