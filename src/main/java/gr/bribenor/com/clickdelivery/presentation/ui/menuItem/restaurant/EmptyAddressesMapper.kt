/*
 * Maps an address list to true when it has no entries and to false otherwise, for use in RxJava
 * map calls.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant

import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.functions.Function

internal object EmptyAddressesMapper : Function<List<DomainAddress>, Boolean> {
    override fun apply(addresses: List<DomainAddress>) = addresses.isEmpty()
}
