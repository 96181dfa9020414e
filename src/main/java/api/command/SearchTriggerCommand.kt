/*
 * Builds a domain TriggerCommand that runs a Search action from an API search command, carrying
 * the recursively converted success and failure commands.
 */
package api.command

import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.TriggerCommand
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SearchTriggerCommand(
    private val data: SearchData?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    /**
     * Gives null unless data and its term are both present. Nested commands that convert to null
     * are dropped from the success and failure lists.
     */
    override fun toDomainCommand(): Command? {
        val searchCommand = data?.let {
            // Metadata is handed on as the JSON element's text form. A missing meta value becomes
            // the string "null", because toString on a null reference returns that.
            it.term?.let { term ->
                Action.Search(
                    term = term,
                    selectedTab = it.selectedTab,
                    metadata = it.metadata.toString()
                )
            }
        } ?: return null
        return TriggerCommand(
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() },
            action = searchCommand
        )
    }

    override fun toString(): String {
        return "ApiSearchTriggerCommand(data=$data, success=$success, failure=$failure)"
    }

    /**
     * Maps the JSON keys selected_tab and meta to selectedTab and metadata. Each field defaults to
     * null.
     */
    data class SearchData(
        val term: String? = null,
        @SerializedName("selected_tab")
        val selectedTab: String? = null,
        @SerializedName("meta")
        val metadata: JsonElement? = null
    ) {
        override fun toString(): String {
            return "Data(term=$term, selectedTab=$selectedTab, metadata=$metadata)"
        }
    }
}
