/*
 * Unwraps an ApiError's data as the vault token string, throwing IllegalStateException when data
 * is null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import app.domain.result.ApiError
import io.reactivex.rxjava3.functions.Function

object VaultTokenMapper : Function<ApiError, String> {

    override fun apply(it: ApiError): String = it.data as String? ?: error("")
}
