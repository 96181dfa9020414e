package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.bribenor.domain.model.component.SubscriptionComponent
import com.bribenor.domain.model.component.command.WebPageParameters
import com.bribenor.domain.model.payments.DomainCreditCard
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResourceIds
import app.navigation.Action2
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.TriggerCommand
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import ui.theme.AppTheme

@AndroidEntryPoint
class SubscriptionPlanSelectionComposeFragment : Hilt_SubscriptionPlanSelectionComposeFragment() {

    interface Callbacks {

        fun openScaWebViewFragment(url: String)
        fun onSubscriptionCreated(subscription: SubscriptionInfo, openPurchaseScreen: Boolean)
        fun openCouponBottomSheet(couponCode: String)
        fun selectPaymentMethod()
        fun refresh()
    }

    private var callbacks: Callbacks? = null

    private val viewModel: SubscriptionStatusViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Callbacks are set only when the host activity implements Callbacks; otherwise every
        // drawer action that goes through them does nothing.
        callbacks = context as? Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    val show = remember { mutableStateOf(true) }
                    // Once a dismiss or creation callback sets show to false, the drawer stops
                    // composing at once, so it can't fire its callbacks again while the back press
                    // is handled.
                    if (!show.value) return@AppTheme

                    SubscriptionPlanSelectionDrawer(
                        onPaymentMethodButtonClicked = { callbacks?.selectPaymentMethod() },
                        onDismissRequest = { success ->
                            show.value = false
                            if (success) {
                                // The host refreshes only after a successful dismiss; a plain
                                // close just goes back.
                                callbacks?.refresh()
                            }
                            activity?.onBackPressed()
                        },
                        onSubscriptionCreated = { subscription ->
                            show.value = false
                            val stackCount: Int = activity?.supportFragmentManager?.backStackEntryCount ?: 0
                            val isStackEmpty = stackCount == 0
                            if (!isStackEmpty) {
                                // A fragment on the back stack pops itself before reporting; with
                                // an empty stack it stays, and the host is told to open the
                                // purchase screen instead.
                                activity?.onBackPressed()
                            }
                            callbacks?.onSubscriptionCreated(subscription, isStackEmpty)
                        },
                        onOpenScaWebViewFragment = { scaAuthCallbackURL -> callbacks?.openScaWebViewFragment(scaAuthCallbackURL) },
                        onHtmlLinkClicked = {
                            onHtmlLinkClicked(it)
                        },
                        onApplyCouponClicked = { code ->
                            callbacks?.openCouponBottomSheet(code)
                        }
                    )
                }
            }
        }
    }

    override fun getScreenType(): String {
        return "subscription_plans"
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so drawer lambdas can't reach an activity the fragment has left.
        callbacks = null
    }


    /* Public - Start */

    fun createSubscription(openPurchaseScreen: Boolean) = viewModel.createSubscription(openPurchaseScreen)

    fun onCouponError() {
        viewModel.onCouponError()
    }

    fun onCreditCardDeleted(creditCard: DomainCreditCard) {
        viewModel.onCreditCardDeleted(creditCard)
    }

    fun selectCreditCard(creditCard: DomainCreditCard?) {
        // A null card is ignored and leaves the current selection unchanged.
        creditCard?.let {
            viewModel.onCreditCardSelected(it)
        }
    }

    fun setCoupon(coupon: String?) {
        viewModel.setCoupon(coupon)
    }

    fun updatePlans(plans: List<SubscriptionComponent.Plan>) {
        viewModel.setPlans(plans)
    }
    /* Public - End */

    /* Private - Start */
    private fun onHtmlLinkClicked(url: String?) {
        val command = when {
            // A null link produces no command.
            url == null -> return
            // Matching is a case-insensitive prefix test, so a terms link opens the static terms
            // page rather than the clicked URL.
            url.startsWith(SUBSCRIPTION_TOS, true) -> Destination.WebPage(
                WebPageParameters(
                    resources.getString(StringResourceIds.about_terms),
                    resources.getString(StringResourceIds.static_subscription_tos),
                    showNavigationBar = true
                )
            )

            // A cancel link runs the cancel action instead of loading a page.
            url.startsWith(SUBSCRIPTION_CANCEL, true) -> {
                TriggerCommand(emptyList(), emptyList(), Action2.SubscriptionCancel())
            }

            else -> Destination.WebPage(WebPageParameters(null, url, showNavigationBar = true))
        }

        executeCommands(CommandsContextWrapper(null, listOf(command)))
    }
    /* Private - End */

    companion object {
        private const val SUBSCRIPTION_TOS = "page/subscription_tos"
        private const val SUBSCRIPTION_CANCEL = "subscription_cancel"

        /**
         * These are the bundle keys under which newInstance stores its arguments.
         */
        const val ARGS_PLANS = "args_plans"
        const val ARGS_STATUS = "args_status"
        const val ARGS_SUBSCRIPTION_MODE = "args_subscription_mode"
        const val ARGS_TRACKING = "args_tracking"
        const val ARGS_TITLE = "args_title"
        const val ARGS_SUBTITLE = "args_subtitle"
        const val ARGS_EVENT_ORIGIN = "args_event_origin"

        fun newInstance(
            plans: List<SubscriptionComponent.Plan>,
            status: SubscriptionComponent.SubscriptionStatus,
            tracking: SubscriptionComponent.Tracking,
            title: String,
            subtitle: String,
            eventOrigin: String?,
            subscriptionMode: SubscriptionType,
        ): SubscriptionPlanSelectionComposeFragment {
            return SubscriptionPlanSelectionComposeFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArray(ARGS_PLANS, plans.toTypedArray())
                    putSerializable(ARGS_STATUS, status)
                    putSerializable(ARGS_SUBSCRIPTION_MODE, subscriptionMode)
                    putParcelable(ARGS_TRACKING, tracking)
                    putString(ARGS_TITLE, title)
                    putString(ARGS_SUBTITLE, subtitle)
                    // eventOrigin may be null and is stored as such.
                    putString(ARGS_EVENT_ORIGIN, eventOrigin)
                }
            }
        }
    }
}
