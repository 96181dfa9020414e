/*
 * Orders default addresses first: !isDefault is false for them, and false sorts before true.
 */
package com.bribenor.domain.usecase.address

import com.bribenor.domain.model.address.DomainAddress

class DefaultAddressComparator: Comparator<DomainAddress> {
    override fun compare(o1: DomainAddress, o2: DomainAddress): Int {
        return (!o1.isDefault).compareTo(!o2.isDefault)
    }
}
