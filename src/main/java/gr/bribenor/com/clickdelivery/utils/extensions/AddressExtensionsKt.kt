/*
 * An address is partial when its floor or doorbell name is empty.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import com.bribenor.domain.model.address.DomainAddress

fun DomainAddress.isPartial(): Boolean =
    floor.isEmpty() || doorbellName.isEmpty()
