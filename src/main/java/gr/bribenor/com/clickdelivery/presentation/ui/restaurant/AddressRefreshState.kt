/*
 * Carries a mutable address-refresh flag plus a random UUID created per instance, so each instance
 * gets its own id.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import java.util.UUID

open class AddressRefreshState(
    var isAddressRefreshRequest: Boolean = false,
    val uuid: String = UUID.randomUUID().toString(),
)
