/*
 * Holds an order's delivery address as Gson reads it from the JSON keys named in each
 * @SerializedName. Every field is nullable with a null default, so a key missing from the payload
 * leaves that field null.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class UserOrderAddress(
    @SerializedName("id") val id: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("floor") val floor: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("area") val area: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longtitude") val longtitude: Double? = null
) {
    /**
     * The printed label is ApiUserOrderAddress rather than the class name, so logs show that
     * prefix.
     */
    override fun toString(): String =
        "ApiUserOrderAddress(id=$id, street=$street, floor=$floor, zip=$zip, city=$city, area=$area, " +
            "latitude=$latitude, longtitude=$longtitude)"
}
