/*
 * Shows the user account screen: a toolbar with a back button, a greeting line, and a list of
 * components built from items the presenter creates. Menu selections from the list adapter are
 * passed to the host context through Callbacks. That reference is set in onAttach and cleared in
 * onDetach. The injected components delegate is handed to the base class in onCreateView, set up
 * against the list view in onViewCreated, and cleared in onDestroyView.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.UserAccountBinding
import app.navigation.Command
import com.braze.Braze
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountMenuItem
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.account.adapter.ListUserAccountAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import injection.InjectableContext
import javax.inject.Inject

class UserAccountFragment : Hilt_UserAccountFragment<UserAccountBinding, UserAccountView, UserAccountInteractorImpl, UserAccountPresenter>(), UserAccountView, InjectableContext, ListUserAccountAdapter.UserAccountCallbacks {

    companion object {
        fun newInstance() = UserAccountFragment()
    }

    private var callbacks: Callbacks? = null

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    override val screenType get() = "user_account"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = UserAccountBinding.inflate(inflater, container, false)

    /**
     * These overrides explicitly pick the UserAccountView default implementation.
     */
    override fun handleCommand(command: Command) = super<UserAccountView>.handleCommand(command)

    interface Callbacks {
        fun onUserAccountItemSelected(userAccountCategory: UserAccountMenuItem)
        fun changedCountry()
        fun goToAuthActivity()
    }

    override val delegateForViewCallbacks get() = componentsDelegate

    override fun hideComponents() {
        binding?.componentsListView?.visibility = View.GONE
    }

    override fun showComponents(components: List<ComponentDataModel>) {
        componentsDelegate.setComponents(components)
    }

    override fun toolbarHeaderClicked() = super<UserAccountView>.toolbarHeaderClicked()

    override fun searchClicked() = super<UserAccountView>.searchClicked()

    override fun hasComponentsWithUuid(uuid: String) = super<UserAccountView>.hasComponentsWithUuid(uuid)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host context does not implement Callbacks, callbacks stays null and item
        // selections are dropped without notice.
        callbacks = context as? Callbacks
    }

    override fun onUserAccountItemSelected(userAccountCategory: UserAccountMenuItem) {
        callbacks?.onUserAccountItemSelected(userAccountCategory)
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = super.onCreateView(inflater, container, savedInstanceState).also {
        // Runs only after super has created the view and binding, giving the base class the
        // delegate before onViewCreated sets it up.
        setComponentsDelegateInternal(componentsDelegate)
    }

    /**
     * Order here: toolbar, then greeting, then the delegate is bound to componentsListView, and
     * only after that does the presenter build the menu items and initialise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        refresh()
        setupComponentsDelegate()
        initAdapterItems()
        presenter?.init()
    }

    /**
     * Reads the title string and the login state again on every call, so calling refresh updates
     * the greeting after a login change.
     */
    override fun refresh() {
        binding?.userAccountTextviewTitleToolbar?.text = context?.getString(StringResourceIds.drawer_toolbar_title)
        setupDrawerHeaderView()
    }

    private fun setupToolbar() {
        setupBackButtonListener()
    }

    private fun setupDrawerHeaderView() {
        // When logged in, the greeting uses the user's first and last name and the back listener
        // is attached again. Otherwise a generic hello string is shown.
        if (UserManager.getInstance().isLoggedIn) {
            val user = UserManager.getInstance().user
            binding?.helloTv?.text = context?.getString(StringResourceIds.drawer_user_name_placeholder, user.firstName, user.lastName)
            setupToolbar()
        } else {
            binding?.helloTv?.text = context?.getString(StringResourceIds.account_hello)
        }
    }

    override fun onEmptyState(isEmpty: Boolean) = super<UserAccountView>.onEmptyState(isEmpty)

    private fun initAdapterItems() {
        presenter?.createAdapterItems(notificationNumber)
    }

    /**
     * The unviewed Braze content card count, or null when the fragment has no context. It is
     * passed to the presenter when the menu items are built.
     */
    private val notificationNumber: Int? get() = context?.let { Braze.getInstance(it).getContentCardUnviewedCount() }


    private fun setupBackButtonListener()= Unit.also {
        // Back is handed to the activity, and nothing happens if the fragment is detached.
        binding?.userAccountButtonBack?.singleClick { activity?.onBackPressed() }
    }

    private fun setupComponentsDelegate() = Unit.also {
        // This fragment implements ListUserAccountAdapter.UserAccountCallbacks and is passed as
        // adapterOptions together with that adapter type. A null binding passes a null list view.
        componentsDelegate.setup(this, presenter, binding?.componentsListView, null, adapterType = ListUserAccountAdapter::class.java, adapterOptions = this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is cleared every time the view is torn down. The next onCreateView
        // registers it again.
        componentsDelegate.clear()
    }
}
