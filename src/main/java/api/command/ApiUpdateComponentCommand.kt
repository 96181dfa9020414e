/*
 * Maps an update-component payload onto UpdateComponentCommand, copying the data source's url,
 * response type and raw JSON body.
 */
package api.command

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement
import app.navigation.Command
import app.navigation.UpdateComponentCommand

data class ApiUpdateComponentCommand(
    val uuid: String? = null,
    @SerializedName("data_source") val datasource: ApiDataSource? = null,
) : ApiCommand() {

    data class ApiDataSource(
        val url: String? = null,
        @SerializedName("response_type") val responseType: String? = null,
        val body: JsonElement? = null,
    )

    override fun toDomainCommand(): Command? {
        /**
         * The elvis return exits with null before construction when uuid is absent, while a
         * missing data source only leaves the three fields null.
         */
        return UpdateComponentCommand(
            uuid = uuid ?: return null,
            url = datasource?.url,
            responseType = datasource?.responseType,
            body = datasource?.body
        )
    }
}
