package app.api.country

import com.google.gson.annotations.SerializedName as c_2

data class ApiCountryCode(
        @c_2(KEY_FLAG) val countryFlag: String? = null,
        @c_2(KEY_NAME) val countryName: String? = null,
        @c_2(KEY_PREFIX) val countryCode: String? = null,
        @c_2(KEY_IS_DEFAULT) val isDefault: Boolean? = null) {

    companion object {
        private const val KEY_FLAG = "flag"
        private const val KEY_NAME = "name"
        /**
         * This key is paired with countryCode, so that property carries the phone prefix.
         */
        private const val KEY_PREFIX = "phone_prefix"
        private const val KEY_IS_DEFAULT = "is_default"
    }
}
