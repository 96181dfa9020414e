package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.GlobalSearchParameters
import app.navigation.Destination as NavigationCommand

data class ApiGlobalSearchCommand(
    private val type: String?,
    @SerializedName("params") private val parameters: Parameters? = null,
) : ApiCommand() {

    data class Parameters(
        @SerializedName("search_term") val searchTerm: String? = null,
    )

    override fun toDomainCommand(): Command? {
        /**
         * This always yields a command; missing params give a null term. area and vertical
         * are never taken from the payload.
         */
        return NavigationCommand.GlobalSearch(
            GlobalSearchParameters(
                parameters?.searchTerm,
                area = null,
                vertical = null
            )
        )
    }
}
