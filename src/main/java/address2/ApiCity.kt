/*
 * Gson-mapped city: JSON "city" fills name and "regions" fills areas, both nullable.
 */
package address2

import com.google.gson.annotations.SerializedName

data class ApiCity(
    @SerializedName("city")
    val name: String? = null,
    @SerializedName("regions")
    val areas: List<ApiArea>? = null
)
