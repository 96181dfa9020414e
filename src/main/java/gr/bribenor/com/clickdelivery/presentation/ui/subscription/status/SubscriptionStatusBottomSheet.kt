/*
 * Shows a subscription's status as a list of server-driven components, with a shimmer placeholder
 * while content loads and a proceed button at the bottom. onViewCreated reads the mode and event
 * origin from the arguments and settles the sheet height before the base setup runs. It then calls
 * init, which wires the views and delegates and finally starts the presenter. The presenter drives
 * the sheet through the SubscriptionStatusView callbacks: most navigation goes to
 * SubscriptionStatusDelegate, which opens child fragments, while plan updates and rejection go to
 * the host Context when it implements SubscriptionStatusListener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.BottomSheetSubscriptionStatusBinding
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.UrlFetchCommand
import app.theme3.ThemeHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.model.component.SubscriptionComponent
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm.SubscriptionCancelConfirmationComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.SubscriptionPlanSelectionComposeFragment
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import injection.InjectableContext
import javax.inject.Inject
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.screen.SubscriptionStatusView

/**
 * Implements SubscriptionStatusView so the presenter can drive it, and
 * BaseBottomSheet2.BottomSheetListener, which init registers on the sheet itself.
 */
class SubscriptionStatusBottomSheet :
    Hilt_SubscriptionStatusBottomSheet<BottomSheetSubscriptionStatusBinding, SubscriptionStatusView, SubscriptionStatusInteractorImpl, SubscriptionStatusPresenter>(),
    SubscriptionStatusView,
    BaseBottomSheet2.BottomSheetListener,
    InjectableContext {

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * The true default is reassigned in onViewCreated before the base call, so only
     * QUICK_SUBSCRIPTION ends up half screen.
     */
    override var isHalfScreen: Boolean = true
    override val contentMatchParent: Boolean = true
    /**
     * Null when the host Context does not implement SubscriptionStatusListener, and again after
     * onDetach; every use is a safe call, so events are silently dropped then.
     */
    private var callbacks: SubscriptionStatusListener? = null
    /**
     * Created in init, so any forwarding call that arrives before onViewCreated does nothing.
     */
    private var subscriptionStatusDelegate: SubscriptionStatusDelegate? = null
    /**
     * Replaced from the arguments in onViewCreated and read again in executeCommands.
     */
    private var mode: SubscriptionType = SubscriptionType.SUBSCRIPTION

    companion object {
        private const val ARGS_MODE = "args_mode"
        private const val ARGS_EVENT_ORIGIN = "args_event_origin"
        /**
         * The mode is stored as a Serializable and the event origin as a nullable string, both in
         * the fragment arguments, and onViewCreated reads them back.
         */
        fun newInstance(mode: SubscriptionType, eventOrigin: String?): SubscriptionStatusBottomSheet = SubscriptionStatusBottomSheet().also {
            val args = Bundle()
            args.putSerializable(ARGS_MODE, mode)
            args.putString(ARGS_EVENT_ORIGIN, eventOrigin)
            it.arguments = args
        }
    }

    override fun inflate(inflater: LayoutInflater) = BottomSheetSubscriptionStatusBinding.inflate(inflater)

    /**
     * Runs after the base onViewCreated, so the binding and presenter exist by then.
     * presenter.init comes last, so anything it pushes back finds the listeners and the components
     * delegate already in place.
     */
    private fun init(mode: SubscriptionType, eventOrigin: String?) {
        setBottomSheetListener(this)
        setupShimmerView(mode)
        setupBackgroundColor(mode)

        subscriptionStatusDelegate = SubscriptionStatusDelegate(this, presenter)
        setupListeners()
        setupComponentsDelegate()

        presenter?.init(mode, eventOrigin)
    }

    /**
     * QUICK_SUBSCRIPTION uses a drawable as the fragment background. Every other mode paints the
     * recycler and the shimmer with the theme's colorMainBackground, and each view is skipped if
     * the binding is gone.
     */
    private fun setupBackgroundColor(mode: SubscriptionType) {
        if (mode == SubscriptionType.QUICK_SUBSCRIPTION) {
            updateFragmentBackground(DrawableResources.bottom_sheet_secondary_background)
        } else {
            binding?.recyclerView?.let { recyclerView ->
                val themeBackground = with(ThemeHelper) { requireContext().getThemeColor(AttrIds.colorMainBackground) }
                recyclerView.setBackgroundColor(themeBackground)
            }
            binding?.shimmerView?.let { shimmerView ->
                val themeBackground = with(ThemeHelper) { requireContext().getThemeColor(AttrIds.colorMainBackground) }
                shimmerView.setBackgroundColor(themeBackground)
            }
        }
    }

    /**
     * Hands the recycler view and the presenter to the shared components delegate, with
     * ComponentsAdapter as the adapter type.
     */
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(this, presenter, binding?.recyclerView, null, adapterType = ComponentsAdapter::class.java)
    }

    private fun setupListeners() {
        binding?.proceedButton?.setOnClickListener { presenter?.onProceedClicked() }
    }

    /**
     * Re-enrolment gets the wrapper shimmer layout; every other mode, QUICK_SUBSCRIPTION included,
     * gets the status shimmer.
     */
    private fun setupShimmerView(mode: SubscriptionType) {
        val layout = when (mode) {
            SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> LayoutIds.shimmer_subscription_wrapper
            else -> LayoutIds.shimmer_subscription_status
        }
        binding?.shimmerView?.setLayout(layout)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast gives null instead of throwing when the host does not implement the
        // listener.
        callbacks = context as? SubscriptionStatusListener
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * The mode and isHalfScreen must be set before super.onViewCreated. For example, a missing
     * mode argument is logged to Crashlytics and falls back to SUBSCRIPTION, so the sheet opens
     * full screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mode = arguments?.getSerializable(ARGS_MODE) as? SubscriptionType
        if (mode == null) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("SubscriptionStatusBottomSheet onViewCreated -> subscription mode arg is null"))
        }
        this.mode = mode ?: SubscriptionType.SUBSCRIPTION

        val action = arguments?.getString(ARGS_EVENT_ORIGIN)

        isHalfScreen = this.mode == SubscriptionType.QUICK_SUBSCRIPTION

        super.onViewCreated(view, savedInstanceState)

        init(this.mode, action)
    }

    /**
     * A REJECT dismissal is reported to the host listener; any other state triggers a back press
     * on the activity.
     */
    override fun onSafeDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        super.onSafeDismiss(bottomSheetDismissState)

        when (bottomSheetDismissState) {
            BottomSheetDismissState.REJECT -> callbacks?.onSubscriptionReject()
            else -> goBack()
        }
    }

    /**
     * These pass-through overrides name the supertype's default explicitly, because Kotlin
     * requires it when more than one inherited interface supplies a member with the same
     * signature.
     */
    override fun contentLoaded() {
        super<SubscriptionStatusView>.contentLoaded()
    }

    override fun searchClicked() {
        super<SubscriptionStatusView>.searchClicked()
    }

    override fun goBack() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.onBackPressed()
    }

    /**
     * Reloads the components without initial content and passes the action through as the coupon
     * code.
     */
    override fun refresh(action: String?) {
        presenter?.loadComponents(initContent = false, couponCode = action)
    }

    override fun toolbarHeaderClicked() {
        super<SubscriptionStatusView>.toolbarHeaderClicked()
    }

    override fun hasComponentsWithUuid(uuid: String?): Boolean = super<SubscriptionStatusView>.hasComponentsWithUuid(uuid)

    /**
     * Reports visibility to the components delegate; onStop reports the opposite.
     */
    override fun onStart() {
        super.onStart()
        componentsDelegate.onScreenVisibilityChanged(true)
    }

    override fun onStop() {
        super.onStop()
        componentsDelegate.onScreenVisibilityChanged(false)
    }

    override fun onBottomSheetDismiss(dismissState: BottomSheetDismissState) {
        super<BaseBottomSheet2.BottomSheetListener>.onBottomSheetDismiss(dismissState)
    }

    override fun updateScrollBehavior(canScroll: Boolean) {
        super<BaseBottomSheet2.BottomSheetListener>.updateScrollBehavior(canScroll)
    }

    override val delegateForViewCallbacks get() = componentsDelegate

    override fun handleCommand(command: Command?) = super<SubscriptionStatusView>.handleCommand(command)

    /**
     * In re-enrolment mode each UrlFetchCommand is copied with refreshToolbar = false and other
     * commands pass through unchanged. For example, [UrlFetch, X] becomes
     * [UrlFetch(refreshToolbar=false), X], and a null list stays null.
     */
    override fun executeCommands(commandsContextWrapper: CommandsContextWrapper) {
        // Force Re enrolment flow execution
        if (mode == SubscriptionType.SUBSCRIPTION_RE_ENROLMENT) {
            val commands: List<Command>? = commandsContextWrapper.commands?.map { command ->
                when (command) {
                    is UrlFetchCommand -> command.copy(refreshToolbar = false)
                    else -> command
                }
            }

            super.executeCommands(commandsContextWrapper.copy(commands = commands))
        } else {
            super.executeCommands(commandsContextWrapper)
        }
    }

    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        super<BaseBottomSheet2.BottomSheetListener>.onFullScreenModeChange(isFullScreen)
    }

    override fun onEmptyState(hasComponents: Boolean) {
        super<SubscriptionStatusView>.onEmptyState(hasComponents)
    }

    override fun hideShimmerView() {
        binding?.shimmerView?.visibility = View.GONE
    }

    /**
     * Also hides the proceed button. hideShimmerView does not bring it back; only
     * updateProceedButton does.
     */
    override fun showShimmerView() {
        binding?.proceedButton?.visibility = View.GONE
        binding?.shimmerView?.visibility = View.VISIBLE
    }

    /**
     * Packs the presenter's data into a plan-selection fragment, which the status delegate opens.
     */
    override fun openPlanSelectionBottomSheet(
        plans: List<SubscriptionComponent.Plan>,
        status: SubscriptionComponent.SubscriptionStatus,
        tracking: SubscriptionComponent.Tracking,
        title: String,
        subtitle: String,
        eventOrigin: String?,
        mode: SubscriptionType,
    ) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionPlanSelectionComposeFragment.newInstance(
                plans,
                status,
                tracking,
                title,
                subtitle,
                eventOrigin,
                mode,
            ),
        )
    }

    override fun openSubscriptionCancelConfirmation(subscriptionType: String, subscriptionState: String) {
        subscriptionStatusDelegate?.openFragment(
            SubscriptionCancelConfirmationComposeFragment.newInstance(
               subscriptionType, subscriptionState
            )
        )
    }

    override fun openSubscriptionCancelSuccess(subscriptionEndDate: String) {
        subscriptionStatusDelegate?.openSubscriptionCancelSuccess(subscriptionEndDate)
    }

    override fun openSubscriptionCancelSubmit(reasons: List<SubscriptionComponent.CancellationReason>, subscriptionType: String) {
        subscriptionStatusDelegate?.openSubscriptionCancelSubmit(reasons, subscriptionType)
    }

    /**
     * Leaves the success handling to the presenter.
     */
    override fun openSubscriptionSuccess(title: String, planType: String, state: String) {
        presenter?.handleSubscriptionSuccess()
    }

    override fun cancelSubscription() {
        subscriptionStatusDelegate?.cancelSubscription()
    }

    /**
     * Takes the same path as tapping the proceed button.
     */
    override fun startPlanSelection(eventOrigin: String?) {
        presenter?.onProceedClicked()
    }

    override fun onSubscriptionCreated(subscription: SubscriptionInfo?) {
        subscriptionStatusDelegate?.onSubscriptionCreated(subscription)
    }

    override fun onSubscriptionCancelled() {
        subscriptionStatusDelegate?.onSubscriptionCancelled()
    }

    override fun onSubscriptionCancelConfirmed() {
        subscriptionStatusDelegate?.onSubscriptionCancelConfirmed()
    }

    /**
     * A null navigation or a null title gives an empty toolbar title.
     */
    override fun updateToolbar(navigation: SubscriptionComponent.Navigation?) {
        setToolbarTitle(navigation?.title.orEmpty())
    }

    /**
     * Forwarded to the host listener, if there is one.
     */
    override fun updatePlans(plans: List<SubscriptionComponent.Plan>) {
        callbacks?.updatePlans(plans)
    }

    /**
     * Places the button so its bottom edge sits at endYPos. For example, endYPos 1000 with a
     * height of 120 gives y = 880; before layout the height is 0, so y equals endYPos.
     */
    override fun setBottomViewEndY(endYPos: Int) {
        binding?.proceedButton?.let { view ->
            view.y = (endYPos - view.height).toFloat()
        }
    }

    /**
     * Toggles the visibility and sets the text resolved from the possibly-null ViewText, whether
     * or not the button ends up visible.
     */
    override fun updateProceedButton(visible: Boolean, text: ViewText?) {
        binding?.proceedButton?.let { view ->
            view.visibility = if (visible) View.VISIBLE else View.GONE
            view.setText(text.getStringText(requireContext()))
        }
    }
}
