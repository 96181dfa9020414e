/*
 * Holds a city name with its areas, and hasAreas reports whether there are any.
 */
package city

import com.bribenor.domain.model.address.DomainArea

data class DomainCity(
    val name: String,
    val areas: List<DomainArea>
) {
    fun hasAreas() = areas.isNotEmpty()
}
