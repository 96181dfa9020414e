/*
 * Describes one theme parsed by Gson: a name, a description and a hash, each null when absent.
 */
package app.api3

import com.google.gson.annotations.SerializedName

data class ApiTheme(
    @SerializedName(KEY_NAME) val name: String? = null,
    @SerializedName(KEY_DESCRIPTION) val description: String? = null,
    @SerializedName(KEY_HASH) val hash: String? = null) {

    companion object {
        private const val KEY_NAME = "name"
        private const val KEY_DESCRIPTION = "description"
        private const val KEY_HASH = "hash"
    }
}
