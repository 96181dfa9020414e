/*
 * RxJava mapping Function that turns an address list into true when the list is empty, false
 * otherwise.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.functions.Function

internal object AddressListEmptyMapper :
    Function<List<DomainAddress>, Boolean> {
    override fun apply(addresses: List<DomainAddress>): Boolean {
        return addresses.isEmpty()
    }
}
