package app.search.items

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import java.util.UUID

/**
 * Shop item of search result
 */
data class DomainShopSearchResultItem(

    override val uuid: String = UUID.randomUUID().toString(),

    override val shop: DomainShopInfo

) : DomainSearchResultItem()
