/*
 * Holds a Gson-parsed dependency and converts it to a domain Dependency, returning null when code
 * or price is missing.
 */
package api.product

import com.google.gson.annotations.SerializedName
import com.bribenor.domain.model.shop.product.Dependency

data class ApiDependency(
    @SerializedName("code") val code: String? = null,
    @SerializedName("price") val price: Double? = 0.0,
    @SerializedName("enabled") val isEnabled: Boolean? = false
) {
    fun toDomainModel(): Dependency? {
        if (code != null && price != null) {
            // A null enabled flag counts as false.
            return Dependency(code, price, isEnabled == true)
        }
        return null
    }
}
