/*
 * Lists the modes the address screen can be opened in, with each mode carrying its own arguments.
 * Because the sealed class is Parcelable, any mode can travel inside an Intent or Bundle.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import android.os.Parcelable
import com.bribenor.domain.model.address.DomainAddress
import kotlinx.parcelize.Parcelize

sealed class AddressAction : Parcelable {

    @Parcelize
    object Unknown : AddressAction()

    @Parcelize
    data class Select(
        val shopId: Long? = null,
        val addresses: ArrayList<DomainAddress>? = null
    ) : AddressAction()

    @Parcelize
    object List : AddressAction()

    @Parcelize
    data class Add(val showBackButton: Boolean, val navigateToExploreShops: Boolean, val shopProfileFlow: Boolean = false) :
        AddressAction()

    @Parcelize
    data class Edit(
        val address: DomainAddress?,
        val showEditPin: Boolean,
        val checkoutFlow: Boolean = false
    ) : AddressAction()

    @Parcelize
    data class EditPin(val address: DomainAddress) : AddressAction()

    @Parcelize
    data class Confirm(val address: DomainAddress) : AddressAction()

}
