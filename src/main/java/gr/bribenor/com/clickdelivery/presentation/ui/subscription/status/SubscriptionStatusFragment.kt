/*
 * Shows a user's subscription status as a list of server-driven components, with a proceed button,
 * a back button, an info button and an overlay toolbar. newInstance stores the subscription mode
 * and event origin in the arguments. After the view is created, init reads them back, builds the
 * status delegate, wires the listeners and the components delegate, starts the presenter, and only
 * then sets up the toolbar delegate. The presenter then drives the screen through the view methods
 * here. Navigation to plan selection, success and cancel screens goes through the status
 * delegate's openFragment. Plan updates are passed to the host activity when it implements
 * SubscriptionStatusListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.model.component.SubscriptionComponent
import com.bribenor.domain.model.component.command.WebPageParameters
import app.binding.SubscriptionStatusBinding
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.OverlayToolbarHeaderDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success.SubscriptionSuccessFragment
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopMargin
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import injection.InjectableContext
import javax.inject.Inject
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.screen.SubscriptionStatusView

class SubscriptionStatusFragment : Hilt_SubscriptionStatusFragment<SubscriptionStatusBinding, SubscriptionStatusView, SubscriptionStatusInteractorImpl, SubscriptionStatusPresenter>(),
    SubscriptionStatusView, InjectableContext {

    companion object {
        /**
         * Argument keys that newInstance writes and init reads back.
         */
        private const val ARGS_MODE = "args_mode"
        private const val ARGS_EVENT_ORIGIN = "args_event_origin"

        /**
         * Mode is stored as a Serializable. A null eventOrigin is stored as-is and reaches
         * presenter.init as a null origin.
         */
        fun newInstance(
            mode: SubscriptionType,
            eventOrigin: String?,
        ): SubscriptionStatusFragment {
            val fragment = SubscriptionStatusFragment()
            val args = Bundle()
            args.putSerializable(ARGS_MODE, mode)
            args.putString(ARGS_EVENT_ORIGIN, eventOrigin)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Injected before onCreateView, which hands it to the base class and later to setup in
     * setupComponentsDelegate.
     */
    @Inject lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Set only when the host context implements SubscriptionStatusListener. Otherwise it stays
     * null and updatePlans is dropped.
     */
    private var callbacks: SubscriptionStatusListener? = null

    /**
     * Created in init, so every forwarding call made before onViewCreated is a no-op.
     */
    private var subscriptionStatusDelegate: SubscriptionStatusDelegate? = null
    /**
     * Created last in init, so any updateToolbar call made before that point finds it null and is
     * ignored.
     */
    private var toolbarHeaderDelegate: OverlayToolbarHeaderDelegate? = null

    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override val screenType: String
        get() = "subscription_status"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The components delegate is registered with the base class only after the base view has
        // been created.
        return super.onCreateView(inflater, container, savedInstanceState)
            .also { super.setComponentsDelegateInternal(componentsDelegate) }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SubscriptionStatusBinding {
        return SubscriptionStatusBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    /**
     * The explicit super<SubscriptionStatusView> calls select the interface's implementations,
     * since the base fragment also declares these members.
     */
    override fun onEmptyState(isEmpty: Boolean) {
        super<SubscriptionStatusView>.onEmptyState(isEmpty)
    }

    override fun hasComponentsWithUuid(componentUuid: String?): Boolean {
        return super<SubscriptionStatusView>.hasComponentsWithUuid(componentUuid)
    }

    override fun handleCommand(command: Command?) {
        return super<SubscriptionStatusView>.handleCommand(command)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? SubscriptionStatusListener
    }

    override fun onDetach() {
        // Cleared before super.onDetach so the fragment no longer holds the host once detached.
        callbacks = null
        super.onDetach()
    }

    override fun toolbarHeaderClicked() {
        presenter?.onToolbarHeaderClicked()
    }

    override fun searchClicked() {
        super<SubscriptionStatusView>.searchClicked()
    }

    override fun updateToolbar(navigation: SubscriptionComponent.Navigation?) {
        toolbarHeaderDelegate?.apply {
            setTitle(navigation?.title)
            setSubtitle(navigation?.subtitle)
            // The subtitle is marked actionable only when the navigation has an action. A null
            // navigation passes null title and subtitle and marks it non-actionable.
            setHasActionableSubtitle(navigation?.action != null)
        }
    }

    override fun showShimmerView() {
        // The proceed button is hidden while loading and comes back only through
        // updateProceedButton.
        binding?.proceedButton?.visibility = View.GONE
        binding?.shimmerView?.setVisibility(View.VISIBLE, false)
    }

    override fun hideShimmerView() {
        binding?.shimmerView?.setVisibility(View.GONE, false)
    }

    override fun refresh(origin: String?) {
        // Scrolls to the top, then reloads with initContent false, passing the origin as the
        // coupon code.
        binding?.recyclerView?.scrollToPosition(0)
        presenter?.loadComponents(initContent = false, couponCode = origin)
    }

    override fun updateProceedButton(isVisible: Boolean, text: ViewText?) {
        binding?.proceedButton?.apply {
            // Visible fades the button in and sets its text. Hidden removes it at once and leaves
            // its previous text unchanged.
            if (isVisible) {
                fadeInView()
            } else {
                visibility = View.GONE
            }

            if (isVisible) {
                setText(text.getStringText(requireContext()))
            }
        }
    }

    override fun onSubscriptionCreated(subscription: SubscriptionInfo?) {
        subscriptionStatusDelegate?.onSubscriptionCreated(subscription)
    }

    override fun onSubscriptionCancelled() {
        subscriptionStatusDelegate?.onSubscriptionCancelled()
    }

    override fun cancelSubscription() {
        subscriptionStatusDelegate?.cancelSubscription()
    }

    override fun onSubscriptionCancelConfirmed() {
        subscriptionStatusDelegate?.onSubscriptionCancelConfirmed()
    }

    override fun openSubscriptionCancelSuccess(subscriptionEndDate: String) {
        subscriptionStatusDelegate?.openSubscriptionCancelSuccess(subscriptionEndDate)
    }

    override fun openPlanSelectionBottomSheet(
        plans: List<SubscriptionComponent.Plan>,
        status: SubscriptionComponent.SubscriptionStatus,
        tracking: SubscriptionComponent.Tracking,
        title: String,
        subtitle: String,
        origin: String?,
        mode: SubscriptionType,
    ) {
        // Opened through the delegate so the sheet gets the same back stack and bottom-to-top
        // transition as the other screens.
        subscriptionStatusDelegate?.openFragment(
            SubscriptionPlanSelectionComposeFragment.newInstance(
                plans, status, tracking,
                title, subtitle, origin, mode,
            ),
        )
    }

    override fun openSubscriptionSuccess(
        title: String,
        planType: String,
        state: String,
    ) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionSuccessFragment.newInstance(
                title, planType, state,
            ),
        )
    }

    /**
     * The origin argument is not used. This takes the same presenter path as tapping the proceed
     * button.
     */
    override fun startPlanSelection(origin: String?) {
        presenter?.onProceedClicked()
    }

    override fun updatePlans(plans: List<SubscriptionComponent.Plan>) {
        callbacks?.updatePlans(plans)
    }

    override fun openSubscriptionCancelConfirmation(
        subscriptionType: String,
        subscriptionState: String,
    ) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionCancelConfirmationComposeFragment.newInstance(
                subscriptionType, subscriptionState,
            ),
        )
    }

    override fun openSubscriptionCancelSubmit(reasons: List<SubscriptionComponent.CancellationReason>, subscriptionType: String) {
        subscriptionStatusDelegate?.openSubscriptionCancelSubmit(reasons, subscriptionType)
    }

    override fun goBack() {
        // Routes through the activity's back handling, which also pops screens that openFragment
        // added to the back stack.
        activity?.onBackPressed()
    }

    private fun init() {
        // Falls back to the regular subscription mode when the argument is missing
        val mode = arguments?.getSerializable(ARGS_MODE) as? SubscriptionType ?: run {
            // The missing mode is recorded as a non-fatal Crashlytics exception before the
            // fallback value is used.
            FirebaseCrashlytics.getInstance().recordException(
                Throwable("SubscriptionStatusFragment init -> subscription mode arg is null"),
            )

            SubscriptionType.SUBSCRIPTION
        }

        val origin = arguments?.getString(ARGS_EVENT_ORIGIN)

        // Must exist before presenter.init so that navigation requested while the presenter
        // initialises can reach openFragment.
        subscriptionStatusDelegate = SubscriptionStatusDelegate(this, presenter)

        setupMargins()
        setupListeners()
        // The recycler view and callbacks are registered before the presenter starts loading
        // components into them.
        setupComponentsDelegate()
        presenter?.init(mode, origin)
        setupToolbarHeaderDelegate()
    }

    /**
     * Pushes these views below the status bar, since the screen is drawn full screen.
     */
    private fun setupMargins() {
        binding?.backButton?.applyStatusBarTopMargin()
        binding?.recyclerView?.applyStatusBarTopMargin()
        binding?.shimmerView?.applyStatusBarTopMargin()
    }

    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = presenter,
            recyclerView = binding?.recyclerView,
            adapterType = ComponentsAdapter::class.java,
        )
    }

    private fun setupListeners() {
        binding?.apply {
            // Proceed uses a plain click listener, while back and info use singleClick.
            proceedButton.setOnClickListener {
                presenter?.onProceedClicked()
            }

            backButton.singleClick {
                goBack()
            }

            infoButton.singleClick {
                // Builds a single web page command for the FAQ and executes it under the
                // presenter's tag. Tag, title or url are null if the presenter or context is
                // missing.
                val screenTag = presenter?.getTag()
                val screenTitle = context?.resources?.getString(StringResourceIds.about_faq)
                val url = context?.resources?.getString(StringResourceIds.static_subscription_faq)
                val webPageCommand = Destination.WebPage(
                    parameters = WebPageParameters(
                        title = screenTitle,
                        url = url,
                    ),
                )

                executeCommands(CommandsContextWrapper(screenTag, listOf(webPageCommand)))
            }
        }
    }

    private fun setupToolbarHeaderDelegate() {
        toolbarHeaderDelegate = OverlayToolbarHeaderDelegate(
            baseFragment = this,
            listener = object : OverlayToolbarHeaderDelegate.ToolbarHeaderDelegateListener {
                override val recyclerView: RecyclerView?
                    get() = binding?.recyclerView
                override val toolbarViewStub: ViewStub?
                    get() = binding?.overlayToolbarViewStub

                // The back and info buttons fade out while the overlay toolbar is visible and fade
                // back in when it hides.
                override fun onVisibilityChanged(isVisible: Boolean) {
                    animateViewVisibility(binding?.backButton, !isVisible)
                    animateViewVisibility(binding?.infoButton, !isVisible)
                }
            },
            headerListener = this,
            optionsMenuEnabled = false,
            backDrawableResId = DrawableResources.ic_back_btn_colored,
            backContentDescriptionResId = StringResourceIds.back,
        ).also {
            // Initialised immediately after construction, reading the recycler view and view stub
            // from the current binding.
            it.initialize()
        }
    }

    /**
     * Fading in takes 500 ms and fading out 150 ms. A null view makes either branch a no-op.
     */
    private fun animateViewVisibility(view: View?, isVisible: Boolean) {
        when {
            isVisible -> view?.fadeInView(500L)
            else -> view?.fadeOutView(150L)
        }
    }
}
