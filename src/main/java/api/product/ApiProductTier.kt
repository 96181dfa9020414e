package api.product

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.shop.product.ProductTier
import com.bribenor.domain.model.shop.product.ProductTierOption
import com.bribenor.domain.model.shop.product.TierType

data class ApiProductTier(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("order")
    val order: Int? = 0,
    @SerializedName("type")
    val type: ApiTierType? = null,
    @SerializedName("maximum_selections")
    val maximumSelections: Int? = 0,
    @SerializedName("shortage")
    val isShortage: Boolean? = false,
    @SerializedName("dependent_options")
    val dependentOptions: List<String>? = null,
    @SerializedName("free_options")
    val freeOptions: Int? = 0,
    @SerializedName("options")
    val options: List<ApiProductTierOption>? = null,
) {
    private fun optionsToDomainModel(
        apiOptions: List<ApiProductTierOption>?,
        typeParam: ApiTierType?,
    ): List<ProductTierOption> {
        // Options without a code or name are dropped, and a null option list becomes an empty
        // list.
        val optionsResult = apiOptions?.mapNotNull { it.toDomainModel() }?.toMutableList() ?: mutableListOf()
        return when (typeParam) {
            ApiTierType.RADIO -> {
                // A radio tier with a single available option gets that option preselected
                val available = optionsResult.filterNot { it.isInShortage }
                // For example, option A is in shortage and B is not: B becomes selected and A is
                // left unchanged. With zero or two or more available options, the incoming
                // selected flags are kept as they are.
                when (available.size) {
                    1 -> optionsResult.map {
                        if (it.isInShortage) it else it.copy(isSelected = true)
                    }.toMutableList()
                    else -> optionsResult
                }
            }
            else -> optionsResult
        }
    }

    /**
     * Callers must handle a null result, which occurs when code or name is absent.
     */
    fun toDomainModel() = if (code != null && name != null) {
        ProductTier(
            code = code,
            name = name,
            order = order ?: 0,
            type = when (type) {
                // Any other value, including a null or unknown type, maps to CHECKBOX, and such
                // tiers never get the radio preselection.
                ApiTierType.RADIO -> TierType.RADIO
                else -> TierType.CHECKBOX
            },
            maximumSelections = maximumSelections ?: 0,
            isInShortage = isShortage ?: false,
            dependentOptions = dependentOptions?.toMutableList() ?: mutableListOf(),
            freeOptions = freeOptions ?: 0,
            options = optionsToDomainModel(options, type)
        )
    } else {
        null
    }
}
