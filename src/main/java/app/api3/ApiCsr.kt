package app.api3

import com.google.gson.annotations.SerializedName

/**
 * ResponseBody for csr fields
 */
data class ApiCsr(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("info_title")
    val infoTitle: String? = null,
    @SerializedName("cart_title")
    val cartTitle: String? = null,
    @SerializedName("info_subtitle")
    val infoSubtitle: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("amounts")
    val amounts: List<Double?>? = null,
    @SerializedName("payment_methods")
    val paymentMethod: List<String?>? = null
)
