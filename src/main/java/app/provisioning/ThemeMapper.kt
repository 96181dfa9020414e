/*
 * Maps API theme data into domain provisioning themes, dropping incomplete entries and marking the
 * theme whose name equals the container's selected value.
 */
package app.provisioning

import app.api3.ApiTheme
import app.api3.ApiThemesContainer
import com.bribenor.domain.model.configuration.Provisioning

fun ApiTheme.toDomainModel(isSelected: Boolean = false): Provisioning.DomainProvisioningTheme? {
    // A theme needs both name and hash, and yields null otherwise; a missing description becomes
    // an empty string.
    return if (name != null && hash != null) {
        Provisioning.DomainProvisioningTheme(
            name = name,
            description = description ?: "",
            hash = hash,
            selected = isSelected,
        )
    } else {
        null
    }
}

fun ApiThemesContainer.toDomainModel(): Provisioning.DomainProvisioningThemesContainer {
    // Themes that map to null are filtered out, so two themes with one lacking a hash give one. A
    // null available list gives an empty list.
    return Provisioning.DomainProvisioningThemesContainer(
        themes = available?.map { it.toDomainModel(selected == it.name) }?.filterNotNull() ?: emptyList(),
    )
}
