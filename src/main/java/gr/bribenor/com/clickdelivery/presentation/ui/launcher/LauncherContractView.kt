package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.component.DomainNotification
import app.location2.DomainLocation
import app.navigation.CommandsContextWrapper
import com.bribenor.domain.model.component.command.DynamicListParameters
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost

/**
 * The launcher screen as LauncherPresenter drives it (written from the presenter's calls, with
 * LauncherFragment's override signatures; LauncherFragment named it LauncherView). It also declares
 * the members LauncherFragment overrides that no other of its supertypes declares; NotificationDelegate
 * takes the fragment as its NotificationHost.
 */
interface LauncherContractView : MvpView, ComponentsDelegate.ComponentsCallbacks, NotificationHost {
    val isFragmentVisible: Boolean

    fun checkForPendingIndex()

    fun contentLoaded()

    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper)

    fun fetchAddresses()

    fun getNavigationTag(): String?


    fun goToAddressFlow()

    fun goToUserAuthentication()

    override fun handleNotifications(notifications: List<DomainNotification>)

    fun initGlobalSearch(eventOrigin: String)

    fun observeAddresses()

    fun onLocation(domainLocation: DomainLocation)

    fun onRefreshParams(dynamicListParameters: DynamicListParameters)

    fun onReselect()

    fun setupToolbar(shouldShowToolbar: Boolean, navigateToTopOnReselect: Boolean)

    fun showAddressTooltip()

    fun showComponentsError()

    fun showComponentsLoading()

    fun startRefreshingContent(loadData: Long)

    fun updateComponents(dataModelList: List<ComponentDataModel>, isPullToRefresh: Boolean)

    fun updateHeaderComponent(headerComponentsDataModel: ComponentDataModel)
}
