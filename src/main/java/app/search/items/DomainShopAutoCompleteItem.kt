package app.search.items

import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import java.util.UUID

/**
 * Shop item of autocomplete
 */
data class DomainShopAutoCompleteItem(

    val shop: DomainShopInfo,

    override val uuid: String = UUID.randomUUID().toString()

) : SearchItem()
