package api.product

import com.google.gson.annotations.SerializedName

/**
 * A tier's type as the API sends it. Only RADIO is told apart by the callers; any other type is a
 * checkbox tier. Written from its callers (ApiProductTier).
 */
enum class ApiTierType {
    @SerializedName("radio")
    RADIO,

    @SerializedName("checkbox")
    CHECKBOX
}
