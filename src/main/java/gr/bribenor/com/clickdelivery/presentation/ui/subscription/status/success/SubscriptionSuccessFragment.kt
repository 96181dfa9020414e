/*
 * Shows the full-screen subscription confirmation screen: a title from the fragment arguments, a
 * RecyclerView of server-driven components, a close button and a proceed button. Once the view
 * exists, init wires the views and the ComponentsDelegate, then asks the presenter to load
 * components, which come back through showComponents. Both buttons post an EventBus event carrying
 * the plan type and state read from the arguments. Proceed then notifies the host through
 * SubscriptionSuccessCallbacks, and a system back press leaves the screen and triggers a Refresh
 * command.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SubscriptionSuccessBinding
import org.greenrobot.eventbus.EventBus
import injection.InjectableContext
import app.navigation.Action2
import app.navigation.CommandsContextWrapper
import app.navigation.TriggerCommand
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStatusInfo
import gr.bribenor.com.clickdelivery.tracker.SubscriptionTypeAndState
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionSuccessFragment : Hilt_SubscriptionSuccessFragment<
    SubscriptionSuccessBinding,
    SubscriptionSuccessView,
    SubscriptionSuccessInteractorImpl,
    SubscriptionSuccessPresenter,
>(), SubscriptionSuccessView, InjectableContext {

    companion object {
        private const val ARGS_TITLE = "args_title"
        private const val ARGS_PLAN_TYPE = "args_plan_type"
        private const val ARGS_STATE = "args_state"

        /**
         * Stores all three values as String arguments so they survive fragment recreation;
         * readArguments and setupTitle read them back with the same keys.
         */
        fun newInstance(title: String, planType: String, state: String): SubscriptionSuccessFragment {
            val fragment = SubscriptionSuccessFragment()
            val args = Bundle().apply {
                putString(ARGS_TITLE, title)
                putString(ARGS_PLAN_TYPE, planType)
                putString(ARGS_STATE, state)
            }
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Set only when the host context implements SubscriptionSuccessCallbacks; otherwise it stays
     * null and the proceed button only posts its event.
     */
    private var callbacks: SubscriptionSuccessCallbacks? = null
    /**
     * Copied from the arguments in onViewCreated and sent with both click events; it is null if
     * the argument was not supplied.
     */
    private var planType: String? = null
    private var state: String? = null

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Registered against viewLifecycleOwner in overrideBackPress, so it stops intercepting back
     * presses once the view is destroyed.
     */
    private var backPressedCallback: OnBackPressedCallback? = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Disabling first lets the following onBackPressed call skip this callback and perform
            // the normal back navigation instead of re-entering handleOnBackPressed.
            isEnabled = false
            activity?.onBackPressed()
            // Runs after the back navigation, with no owner and empty argument lists, asking for a
            // Refresh action.
            executeCommands(
                CommandsContextWrapper(
                    owner = null,
                    commands = listOf(
                        TriggerCommand(
                            listOf(),
                            listOf(),
                            Action2.Refresh()
                        )
                    )
                )
            )
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): SubscriptionSuccessBinding = SubscriptionSuccessBinding.inflate(inflater, container, false)

    override val screenType: String get() = "subscription_confirmation"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? SubscriptionSuccessCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is added here rather than in onCreate because it is bound to
        // viewLifecycleOwner, which exists only once the view is created.
        overrideBackPress()
        readArguments()
        init()
    }

    override fun onDetach() {
        // Cleared so the detached fragment keeps no reference to its former host.
        callbacks = null
        super.onDetach()
    }

    override fun showComponents(components: List<ComponentDataModel>) {
        // Made visible before the list reaches the delegate; the presenter calls this only with
        // non-empty lists.
        binding?.recyclerView?.visibility = View.VISIBLE
        componentsDelegate.setComponents(components)
    }

    override val delegateForViewCallbacks: ComponentsDelegate get() = componentsDelegate

    private fun init() {
        setupStatusBarTextColor()
        applyTopSpacing()
        setupTitle()
        setupRecyclerView()
        setupListeners()
        setupComponentsDelegate()
        // Called last because the presenter's load reads delegateForViewCallbacks and ends in
        // showComponents, which both need the delegate already set up with the RecyclerView.
        presenter?.init()
    }

    private fun applyTopSpacing() {
        binding?.closeButton?.applyStatusBarTopMargin()
    }

    private fun overrideBackPress() {
        backPressedCallback?.let { callback ->
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        }
    }

    private fun readArguments() {
        planType = arguments?.getString(ARGS_PLAN_TYPE)
        state = arguments?.getString(ARGS_STATE)
    }

    private fun setupTitle() {
        binding?.textViewTitle?.text = arguments?.getString(ARGS_TITLE)
    }

    private fun setupComponentsDelegate() {
        // Connects the delegate to this fragment for view callbacks, the presenter for presenter
        // callbacks and the binding's RecyclerView, using ComponentsAdapter; recyclerView is null
        // if the binding is gone.
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = presenter,
            recyclerView = binding?.recyclerView,
            adapterType = ComponentsAdapter::class.java,
        )
    }

    private fun setupListeners() {
        binding?.apply {
            // Close posts SubscriptionStatusInfo before going back, while proceed below posts
            // SubscriptionTypeAndState and then hands control to the host.
            closeButton.singleClick {
                postSubscriptionDrawerDismissedClickedEvent()
                activity?.onBackPressed()
            }
            proceedButton.setOnClickListener {
                postSubscriptionDiscoverShopsCtaClickedEvent()
                callbacks?.onSuccessCtaClicked()
            }
        }
    }

    private fun setupStatusBarTextColor() {
        (activity as? BaseActivity<*>)?.setWhiteStatusBarTextColor()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // Tells the RecyclerView that its own size does not change when the adapter's items
            // change.
            setHasFixedSize(true)
        }
    }

    private fun postSubscriptionDiscoverShopsCtaClickedEvent() {
        eventBus.post(
            SubscriptionTypeAndState(
                planType,
                state
            )
        )
    }

    private fun postSubscriptionDrawerDismissedClickedEvent() {
        eventBus.post(
            SubscriptionStatusInfo(
                planType,
                state
            )
        )
    }

    interface SubscriptionSuccessCallbacks {
        fun onSuccessCtaClicked()
    }
}
