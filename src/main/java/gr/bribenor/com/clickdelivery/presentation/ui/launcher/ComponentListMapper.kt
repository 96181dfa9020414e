/*
 * Extracts the notification list carried in a response's data, giving an empty list when data is
 * null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.component.DomainNotification
import app.domain.result.ApiError
import io.reactivex.rxjava3.functions.Function

internal object ComponentListMapper : Function<ApiError, List<DomainNotification>> {
    override fun apply(result: ApiError): List<DomainNotification> {
        return result.data as List<DomainNotification>? ?: emptyList()
    }

}
