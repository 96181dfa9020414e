package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.component.DomainNotification
import app.location2.DomainLocation
import app.navigation.CommandsContextWrapper
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

/**
 * The launcher screen as LauncherPresenter drives it (written from the presenter's calls, with
 * LauncherFragment's override signatures; LauncherFragment named it LauncherView).
 */
interface LauncherContractView : MvpView {
    fun checkForPendingIndex()

    fun contentLoaded()

    fun executeCommands(commandsContextWrapper: CommandsContextWrapper)

    fun fetchAddresses()

    fun getDelegateForViewCallbacks(): ComponentsDelegate

    fun goToAddressFlow()

    fun goToUserAuthentication()

    fun handleNotifications(notifications: List<DomainNotification>)

    fun observeAddresses()

    fun onLocation(domainLocation: DomainLocation)

    fun setupToolbar(hasHeroBanner: Boolean, animate: Boolean)

    fun showAddressTooltip()

    fun showComponentsError()

    fun showComponentsLoading()

    fun updateComponents(dataModelList: List<ComponentDataModel>, isPullToRefresh: Boolean)

    fun updateHeaderComponent(headerComponentsDataModel: ComponentDataModel)
}
