package app.search.items

import java.util.UUID

/**
 * Term item of autocomplete
 */
data class DomainTermAutoCompleteItem(

    val value: String,

    val verticalType: String? = null,

    val description: String? = null,

    override val uuid: String = UUID.randomUUID().toString()

) : SearchItem()
