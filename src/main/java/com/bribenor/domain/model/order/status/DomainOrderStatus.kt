package com.bribenor.domain.model.order.status

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Status of a submitted order (missing from the tree; written from its callers). value is the API
 * string. Accepted and Cancelled end the order-state polling (TerminalStatus); Error stands for a
 * failed poll and does not.
 */
sealed class DomainOrderStatus(val value: String) : Parcelable {

    sealed interface TerminalStatus

    @Parcelize
    data object Submitted : DomainOrderStatus("submitted")

    @Parcelize
    data object Accepted : DomainOrderStatus("accepted"), TerminalStatus

    @Parcelize
    data object Cancelled : DomainOrderStatus("cancelled"), TerminalStatus

    @Parcelize
    data object Error : DomainOrderStatus("error")
}
