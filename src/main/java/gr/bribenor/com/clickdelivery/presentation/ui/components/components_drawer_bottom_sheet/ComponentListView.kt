package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import app.navigation.Command
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Written from its callers (missing from the tree): a drawer that shows a server component list,
 * as ComponentListPresenter and ComponentListDrawer drive it. Lookups and commands go to the
 * screen's ComponentsDelegate unless the screen overrides them.
 */
interface ComponentListView : MvpView, ComponentsDelegate.ComponentsCallbacks {
    override val delegateForViewCallbacks: ComponentsDelegate

    fun showComponents(components: List<ComponentDataModel>)

    override fun hasComponentsWithUuid(componentUuid: String?): Boolean =
        componentUuid != null && delegateForViewCallbacks.hasComponentsWithUuid(componentUuid)

    override fun handleCommand(command: Command) {
        delegateForViewCallbacks.onCommandReceived(command)
    }

    fun contentLoaded() {}
}
