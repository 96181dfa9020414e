/*
 * Builds a web-page destination from a parsed navigation payload, or null when it has no usable
 * URL. The title and external flag are passed through, and the navigation-bar type string becomes
 * a show/hide flag.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Destination
import com.bribenor.domain.model.component.command.WebPageParameters

data class ApiWebPageNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
): ApiCommand() {

    override fun toDomainCommand(): Command? {
        // A missing navigation_bar_type counts as "expanded"; "expanded" shows the navigation bar,
        // any other value, "none" included, hides it.
        val navigationBarTypeKey = parameters?.navigationBarType ?: "expanded"
        val urlValue = parameters?.url
        // A missing params block, a null url and an empty url all yield null, so callers get no
        // destination instead of a blank page; for example url "" with a title set still returns
        // null.
        return if (parameters != null && urlValue != null && urlValue.isNotEmpty()) {
            Destination.WebPage(
                WebPageParameters(
                    title = parameters.title,
                    url = urlValue,
                    showNavigationBar = navigationBarTypeKey == "expanded",
                    isExternalUrl = parameters.external ?: false
                )
            )
        } else {
            null
        }
    }

    data class Parameters(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("navigation_bar_type")
        val navigationBarType: String? = null,
        @SerializedName("external")
        val external: Boolean? = null
    )
}
