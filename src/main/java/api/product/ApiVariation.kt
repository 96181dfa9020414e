/*
 * Maps a type and data string pair onto the matching ProductVariation subtype.
 */
package api.product

import app.product.VariationType
import com.bribenor.domain.model.shop.product.ProductVariation

data class ApiVariation(
    val type: String? = null,
    val data: String? = null,
) {
    fun toDomainModel(): ProductVariation? {
        // A null or unrecognised type string yields null, and so does null data.
        val variationType = VariationType.entries.firstOrNull { it.value == type } ?: return null
        val data = data ?: return null
        // The when covers each VariationType entry, so a new entry needs its own branch here.
        return when (variationType) {
            VariationType.COLOR -> ProductVariation.Color(data)
            VariationType.IMAGE -> ProductVariation.Image(data)
            VariationType.TEXT -> ProductVariation.Text(data)
        }
    }
}
