/*
 * Maps a delete response to a Single that either emits the deleted address again or fails.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.home.fragment

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class AddressDeleteResultMapper(private val address: DomainAddress) :
    Function<ApiError, SingleSource<out DomainAddress>> {
    /**
     * Data true gives the address; false or null data both end in the same error naming the
     * address id.
     */
    override fun apply(result: ApiError): SingleSource<out DomainAddress> = (result.data as Boolean?)?.let {
        if (it) Single.just(address) else Single.error(Throwable("Could not delete address with id: ${address.id}"))
    } ?: Single.error(Throwable("Could not delete address with id: ${address.id}"))
}
