package app.search.items

import java.util.UUID

/**
 * Defines an autocomplete section
 */
data class DomainSectionAutoCompleteItem(

    val title: String,

    val cuisines: List<DomainCuisineAutoCompleteItem> = emptyList(),

    override val uuid: String = UUID.randomUUID().toString()

) : SearchItem()
