/*
 * Search inputs; only searchTerm has a default, so area and vertical must be passed.
 */
package app.navigation

import com.bribenor.domain.model.address.DomainArea

data class GlobalSearchParameters(
    val searchTerm: String? = null,
    val area: DomainArea?,
    val vertical: String?,
)
