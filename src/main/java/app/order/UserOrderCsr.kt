/*
 * Carries an order's CSR entry (id, title, logo, amount) as parsed by Gson, with each field null
 * when its key is missing.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class UserOrderCsr(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("amount") val amount: Double? = null
) {
    override fun toString(): String = "ApiUserOrderCsr(id=$id, title=$title, logo=$logo, amount=$amount)"
}
