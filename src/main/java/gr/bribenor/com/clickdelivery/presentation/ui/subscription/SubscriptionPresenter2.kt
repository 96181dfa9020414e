/*
 * Drives the subscription plan screens and the results of a strong-customer-authentication web
 * flow, relaying outcomes to the view, an event bus and an SCA logger. Plan loading, coupon
 * refresh and success handling each subscribe to an observable from the status interactor, which
 * also holds the shared state these methods read: mode, plans, status, tracking, translations and
 * event origin. initSubscriptionPlansScreen must run first, because it sets the mode that coupon
 * updates check. Each view call casts view to SubscriptionView, so when the view is absent or of
 * another type, nothing is shown.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription

import android.net.Uri
import app.component.OfferComponent
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.model.response.Action
import gr.bribenor.com.clickdelivery.data.model.response.ActionKind
import gr.bribenor.com.clickdelivery.data.model.response.ActionType
import gr.bribenor.com.clickdelivery.data.model.response.mapToCustomAction
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.SubscriptionStatusInteractorImpl
import gr.bribenor.com.clickdelivery.tracker.ScaEventTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEvent
import gr.bribenor.com.clickdelivery.tracker.ScaFailedEvent
import gr.bribenor.com.clickdelivery.tracker.ScaEventTypeEventB as ScaResultEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.navigation.Action2
import app.navigation.DismissCommand
import app.navigation.CommandsContextWrapper
import app.navigation.TriggerCommand
import sca.ScaLogSource
import sca.ScaLogger
import state.ComponentListState
import subscription.SubscriptionType

class SubscriptionPresenter2(
    private val scaLoggerDelegate: ScaLogger,
    private val subscriptionStatusInteractor: SubscriptionStatusInteractorImpl
) : BasePresenter2<SubscriptionView, ComponentListState>(ComponentListState()), SubscriptionPresenter {

    /**
     * Read on every SCA result for the shop id of the shop being viewed.
     */
    private val cartManager = CartManager.getInstance()

    override fun initSubscriptionPlansScreen(userPlatform: String?) {
        // Sets the mode to SUBSCRIPTION_PLAN_MANAGEMENT, which onSubscriptionPlansCouponUpdate
        // requires before it does anything.
        subscriptionStatusInteractor.init(SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT, userPlatform)
        // Loads with no coupon. On success the emitted value is ignored and the screen is built
        // from the interactor's fields. The loader is dismissed on both success and error.
        compositeDisposable += subscriptionStatusInteractor.getComponentsObservable(null)
            .doOnSubscribe { (view as? SubscriptionView)?.showLoading() }.subscribeBy(
                onSuccess = {
                    showSubscriptionPlansScreen()
                    (view as? SubscriptionView)?.dismissLoading()
                },
                onError = { (view as? SubscriptionView)?.dismissLoading() }
            )
    }

    override fun onSubscriptionPlansCouponUpdate(couponCode: String?) {
        // In any other mode the coupon change is dropped: no request is made and no loader is
        // shown.
        if (subscriptionStatusInteractor.subscriptionMode != SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT) return

        // On success a null or empty plan list leaves the shown plans unchanged, but the loader is
        // still dismissed.
        compositeDisposable += subscriptionStatusInteractor.getComponentsObservable(couponCode)
            .doOnSubscribe { (view as? SubscriptionView)?.showLoading() }
            .subscribeBy(
                onSuccess = { response ->
                    subscriptionStatusInteractor.plans?.takeIf { it.isNotEmpty() }
                        ?.let { (view as? SubscriptionView)?.updatePlans(it) }
                    (view as? SubscriptionView)?.dismissLoading()
                },
                onError = { (view as? SubscriptionView)?.dismissLoading() }
            )
    }

    private fun showSubscriptionPlansScreen() {
        val plans = subscriptionStatusInteractor.plans
        val status = subscriptionStatusInteractor.status
        val tracking = subscriptionStatusInteractor.tracking
        val legal = subscriptionStatusInteractor.translations

        // If any of the four values is null, no sheet opens, no re-enrollment event is posted and
        // the user sees no error.
        if (plans != null && status != null && tracking != null && legal != null) {
            // Posted before the sheet opens, so it fires only when the sheet is about to be shown.
            subscriptionStatusInteractor.postSubReEnrollmentEvent()
            (view as? SubscriptionView)?.openPlanSelectionBottomSheet(
                plans = plans,
                status = status,
                tracking = tracking,
                title = legal.planManagementTitle,
                subtitle = legal.planManagementSubtitle,
                eventOrigin = subscriptionStatusInteractor.eventOrigin,
                from = SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT
            )
        }
    }

    override fun handleSubscriptionSuccess() {
        // Observed on the main thread so the view calls run there, and doAfterTerminate dismisses
        // the loader after either outcome. If the data is not an OfferComponent or has no
        // initCommands, the group holds only the dismiss-loader trigger. All commands go inside
        // one DismissCommand. On error the view finishes the subscription instead.
        compositeDisposable += subscriptionStatusInteractor.getSuccessComponentsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { (view as? SubscriptionView)?.showLoading() }
            .doAfterTerminate { (view as? SubscriptionView)?.dismissLoading() }
            .subscribeBy(
                onSuccess = { response ->
                    val commands = (response.data as? OfferComponent)?.initCommands
                        ?.toMutableList()
                        ?: mutableListOf()
                    // A dismiss action runs after the received init commands
                    commands.add(TriggerCommand(null, null, Action2.DismissLoader()))
                    val commandGroup = DismissCommand(commands, null)
                    (view as? SubscriptionView)?.executeCommands(CommandsContextWrapper(null, listOf(commandGroup)))
                },
                onError = { (view as? SubscriptionView)?.finishSubscription() }
            )
    }

    override fun handleScaWebViewClientResult(
        scaWebResultType: ScaWebResultType,
        data: ErrorData?,
        eventType: String
    ) {

        // Falls back to 0 when no shop or id is known. The logger call below gets the raw id
        // instead, which may be null.
        var companyId: Long = cartManager.viewingShop?.info?.id ?: 0

        // ERROR and EXPIRE both post ScaFailedEvent with the enum name, but only ERROR shows the
        // error sheet. CANCEL posts a different event and also shows the sheet.
        when (scaWebResultType) {
            ScaWebResultType.ERROR -> {
                EventBus.getDefault().post(ScaFailedEvent(companyId, scaWebResultType.toString(), eventType))
                (view as? SubscriptionView)?.openGenericErrorBottomSheet(data)
            }
            ScaWebResultType.EXPIRE -> {
                EventBus.getDefault().post(ScaFailedEvent(companyId, scaWebResultType.toString(), eventType))
            }
            ScaWebResultType.CANCEL -> {
                EventBus.getDefault().post(ScaEventTypeEvent(companyId, eventType))
                (view as? SubscriptionView)?.openGenericErrorBottomSheet(data)
            }
            // Creates the subscription with false. The SUBMIT_ORDER retry in onErrorScaResult
            // passes true.
            ScaWebResultType.SUCCESS -> {
                EventBus.getDefault().post(ScaEventTrackingEvent(companyId, eventType))
                (view as? SubscriptionView)?.createSubscription(false)
            }
        }

        // Runs for every result type, after the branch-specific work, together with the result
        // event below.
        scaLoggerDelegate.logScaEvent(ScaLogSource.Subscription, scaWebResultType, eventType, data, cartManager.viewingShop?.info?.id)
        EventBus.getDefault().post(ScaResultEvent(companyId, scaWebResultType.toString()))
    }


    override fun onErrorScaResult(action: Action) {
        // Only DEEP_LINK, URL and ACTION are handled. A null buttonAction or any other type does
        // nothing, and the sheet stays open.
        when (action.buttonAction?.customActionType) {
            ActionType.DEEP_LINK -> {
                // With no customUri, nothing happens and the sheet is not dismissed. Otherwise the
                // deep link opens before the sheet closes.
                action.buttonAction?.customUri?.let { customUri ->
                    Uri.parse(customUri)?.let { uri ->
                        (view as? SubscriptionView)?.openDeepLink(uri)
                    }
                    (view as? SubscriptionView)?.dismissGenericInfoBottomSheet()
                }
            }

            // A missing uri or title becomes an empty string, so the web view is opened anyway,
            // and then the sheet is dismissed.
            ActionType.URL -> {
                (view as? SubscriptionView)?.openSimpleWebView(
                    url = action.buttonAction?.customUri.orEmpty(),
                    title = action.title.orEmpty()
                )
                (view as? SubscriptionView)?.dismissGenericInfoBottomSheet()
            }

            ActionType.ACTION -> {
                // The custom uri is mapped to an ActionKind. A null uri yields null and falls to
                // the else branch, which dismisses the sheet and shows the error sheet with null.
                when (action.buttonAction?.customUri?.let { it.mapToCustomAction() }) {
                    // Retries creation with true after closing the info sheet.
                    ActionKind.SUBMIT_ORDER -> {
                        (view as? SubscriptionView)?.dismissGenericInfoBottomSheet()
                        (view as? SubscriptionView)?.createSubscription(true)
                    }

                    // Closes the info sheet, then lets the user pick another payment method.
                    ActionKind.OPEN_PAYMENT_METHODS -> {
                        (view as? SubscriptionView)?.dismissGenericInfoBottomSheet()
                        (view as? SubscriptionView)?.selectPaymentMethod()
                    }

                    ActionKind.DISMISS -> {
                        (view as? SubscriptionView)?.dismissGenericInfoBottomSheet()
                    }

                    else -> {
                        (view as? SubscriptionView)?.dismissGenericInfoBottomSheet()
                        (view as? SubscriptionView)?.showErrorBottomSheet(null)
                    }
                }
            }

            else -> Unit
        }
    }
}
