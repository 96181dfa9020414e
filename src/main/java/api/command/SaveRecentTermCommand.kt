/*
 * Turns a recent-term API command into a domain TriggerCommand holding a SaveRecentTerm action,
 * converting its nested success and failure commands on the way.
 */
package api.command

import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.TriggerCommand
import com.google.gson.annotations.SerializedName

data class SaveRecentTermCommand(
    private val data: TermData?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    /**
     * Both data and data.term must be present, or the result is null. Description and selectedTab
     * are passed on even when null. For example, term "shoes" with no description still yields an
     * action.
     */
    override fun toDomainCommand(): Command? {
        val termCommand = data?.let { data ->
            data.term?.let { term ->
                Action.SaveRecentTerm(
                    term = term,
                    description = data.description,
                    selectedTab = data.selectedTab
                )
            }
        } ?: return null
        // Nested commands convert recursively; mapNotNull drops any that yield null, and a null
        // list is passed on as null.
        return TriggerCommand(
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() },
            action = termCommand
        )
    }

    override fun toString(): String {
        return "ApiSaveRecentTermCommand(data=$data, success=$success, failure=$failure)"
    }

    /**
     * The JSON key selected_tab maps to selectedTab. Every field may be absent.
     */
    data class TermData(
        val term: String?,
        val description: String?,
        @SerializedName("selected_tab")
        val selectedTab: String?
    ) {
        override fun toString(): String {
            return "Data(term=$term, description=$description, selectedTab=$selectedTab)"
        }
    }
}
