/*
 * Contract for a tab's page: its navigation tag, a visibility check, a refresh with optional list
 * parameters, and a reselect hook.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import com.bribenor.domain.model.component.command.DynamicListParameters

interface TabPage {

    val navigationTag: String

    fun isFragmentVisible(): Boolean

    fun onRefreshParams(parameters: DynamicListParameters? = null)

    fun onReselect()
}
