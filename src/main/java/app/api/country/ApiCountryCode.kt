/*
 * Holds one country entry parsed by Gson, with every field nullable and left null when its key is
 * missing.
 */
package app.api.country

import com.google.gson.annotations.SerializedName

data class ApiCountryCode(
        @SerializedName(KEY_FLAG) val countryFlag: String? = null,
        @SerializedName(KEY_NAME) val countryName: String? = null,
        @SerializedName(KEY_PREFIX) val countryCode: String? = null,
        @SerializedName(KEY_IS_DEFAULT) val isDefault: Boolean? = null) {

    companion object {
        private const val KEY_FLAG = "flag"
        private const val KEY_NAME = "name"
        private const val KEY_PREFIX = "phone_prefix"
        private const val KEY_IS_DEFAULT = "is_default"
    }
}
