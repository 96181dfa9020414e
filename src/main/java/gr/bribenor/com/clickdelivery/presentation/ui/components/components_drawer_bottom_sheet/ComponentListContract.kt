package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import app.component.OfferComponent
import app.navigation.Command
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * Written from its callers (missing from the tree): the presenter of a component list drawer,
 * handed the component whose list it shows (ComponentListPresenter; ComponentListDrawer names it
 * ComponentDrawerContract). It also serves the drawer's ComponentsDelegate.
 */
interface ComponentListContract : ComponentsDelegate.ComponentsPresenter {
    fun setupWithComponent(component: OfferComponent?)

    /**
     * As in ComponentsPresenter, the commands pass through unchanged unless overridden.
     */
    override fun overrideCommands(commands: List<Command>): List<Command> = commands
}
