package gr.bribenor.com.clickdelivery.presentation.ui.address.list

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Used in flatMap to turn the delete response into a Single that emits the deleted address only
 * when the response data is Boolean true.
 */
internal class DeleteAddressMapper(private val address: DomainAddress) : Function<ApiError, SingleSource<out DomainAddress>> {
    override fun apply(result: ApiError): SingleSource<out DomainAddress> {
        // null or false data gives an error naming the address id, and true emits the address that
        // was passed in. Any data that is not a Boolean makes the cast throw, and flatMap reports
        // that as an error.
        return when(result.data as Boolean?) {
            null -> Single.error(Throwable("Could not delete address with id: ${address.id}"))
            else -> {
                if (result.data as Boolean) {
                    Single.just(address)
                } else {
                    Single.error(Throwable("Could not delete address with id: ${address.id}"))
                }
            }
        }
    }

}
