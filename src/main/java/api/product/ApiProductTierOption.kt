/*
 * Converts an option payload into ProductTierOption, returning null when code or name is missing.
 * Null price defaults to 0.0 and null flags default to false.
 */
package api.product

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.shop.product.ProductTierOption

data class ApiProductTierOption(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("price")
    val price: Double? = 0.0,
    @SerializedName("selected")
    val isSelected: Boolean? = false,
    @SerializedName("shortage")
    val isShortage: Boolean? = false,
    @SerializedName("dependencies")
    val dependencies: ArrayList<ApiDependency>? = null,
) {
    /**
     * Dependencies are converted one by one, dropping any whose conversion yields null, and a null
     * list becomes an empty one.
     */
    fun toDomainModel() = if (code != null && name != null) {
        ProductTierOption(
            code = code,
            name = name,
            price = price ?: 0.0,
            isSelected = isSelected ?: false,
            isInShortage = isShortage ?: false,
            dependencies = dependencies?.mapNotNull { it.toDomainModel() }?.toMutableList() ?: mutableListOf(),
        )
    } else {
        null
    }
}
