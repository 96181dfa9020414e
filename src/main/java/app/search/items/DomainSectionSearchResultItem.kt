package app.search.items

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import java.util.UUID

/**
 * Defines a search section
 */
data class DomainSectionSearchResultItem(

    override val uuid: String = UUID.randomUUID().toString(),

    override val shop: DomainShopInfo? = null,

    val title: String,

    val cuisines: List<DomainCuisineSearchResultItem> = emptyList()

) : DomainSearchResultItem()
