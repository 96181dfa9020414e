/*
 * Describes one cuisine autocomplete entry that can appear among search items.
 */
package app.search.items

import java.util.UUID

/**
 * Each instance gets a new random uuid unless one is passed in, so items whose other fields match
 * are still unequal.
 */
data class DomainCuisineAutoCompleteItem(
    val imageUrl: String?,
    val title: String,
    val terms: String,
    override val uuid: String = UUID.randomUUID().toString()
) : SearchItem()
