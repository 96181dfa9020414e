/*
 * Drives a subscription plan screen. It reads the status, tracking data, mode and plans from saved
 * state, turns the plans into selectable PlanData and shares that snapshot list with UiState. The
 * UI reports plan, card and coupon choices through the public methods, which update the state.
 * onProceedClicked then asks for a payment method, dismisses, or runs createSubscription.
 * createSubscription updates the plan for subscribers, or creates a subscription with a card token
 * and emits a redirect, success or error event. Tracking events go to the EventBus on load, plan
 * selection, coupon actions, attempts, completion and failure.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.component.CreditCardComponent
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.compose.composable.snack.SnackMessage
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.tracker.PageSubscriptionParams
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionCouponParams
import gr.bribenor.com.clickdelivery.tracker.SubscriptionDatesParams
import gr.bribenor.com.clickdelivery.tracker.SubscriptionEventInfo
import gr.bribenor.com.clickdelivery.tracker.SubscriptionParams
import gr.bribenor.com.clickdelivery.tracker.SubscriptionPlansEvent
import gr.bribenor.com.clickdelivery.tracker.SubscriptionStateEvent
import com.bribenor.domain.model.component.SubscriptionComponent.Plan
import com.bribenor.domain.model.component.SubscriptionComponent.SubscriptionStatus
import com.bribenor.domain.model.component.SubscriptionComponent.Tracking
import com.bribenor.domain.model.models_from_main_project.BrowserInfo
import com.bribenor.domain.model.models_from_main_project.PaymentData
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.ScreenMode
import payment.PaymentMethodsService
import subscription.SubscriptionInfo
import subscription.SubscriptionType
import app.subscriptionplans.toComposePlanData
import timber.log.Timber

/**
 * PaymentMethodsService supplies saved cards, CartUseCase keeps the chosen payment method,
 * UserUseCase performs the subscription calls, and the EventBus receives the tracking objects.
 */
class SubscriptionStatusViewModel(
    private val paymentsUseCase: PaymentMethodsService,
    private val eventBus: org.greenrobot.eventbus.EventBus,
    private val cartUseCase: CartUseCase,
    private val userUseCase: UserUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * The plans field is the same SnapshotStateList instance as _plans until setPlans replaces it.
     * In-place edits to _plans therefore reach the UI without copying the list.
     */
    data class UiState(
        val plans: SnapshotStateList<PlanData> = mutableStateListOf(),
        val title: String = "",
        val subtitle: String? = null,
        val footerLabel: String? = null,
        val ctaText: String = "",
        val selectedCreditCard: DomainCreditCard? = null,
        val showPaymentMethod: Boolean = false,
        val showCouponSelection: Boolean = false,
        val isFormValid: Boolean = false,
        val couponCode: String? = null,
        val snackMessage: SnackMessage? = null
    )

    /**
     * After setActivePlan and onPlanClicked run, at most one entry has isSelected set. Lookups use
     * data-class equality, so two plans with identical fields are found at the first match.
     */
    data class PlanData(
        val description: String?,
        val id: String,
        val price: String,
        val priceWithoutDiscount: String,
        val period: String,
        val label: String,
        val ctaText: String,
        val badgeLabel: String?,
        val isSelected: Boolean,
        val footerLabel: String?,
        val subscriptionType: String?,
        val couponData: CouponData? = null
    )

    data class CouponData(
        val benefit: String,
        val duration: String
    )

    /**
     * These are one-shot events sent through a MutableSharedFlow with no replay. An event emitted
     * while nothing collects is lost rather than queued.
     */
    sealed interface UiEvent {
        data object Dismiss : UiEvent
        data class Loading(val value: Boolean) : UiEvent
        data object Error : UiEvent
        data object StartPaymentMethodSelection : UiEvent
        data class OpenScaWebViewFragment(val url: String) : UiEvent
        data class SubscriptionCreated(val info: SubscriptionInfo?) : UiEvent
        data class HtmlLinkClicked(val url: String?) : UiEvent
    }

    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent = _uiEvent.asSharedFlow()

    /**
     * This is the working list that selection, validity and tracking all read. Only setPlans
     * replaces it; onPlanClicked and setActivePlan edit it in place.
     */
    private var _plans: SnapshotStateList<PlanData> = mutableStateListOf()
    /**
     * This is the plan selected when the plans were loaded in init. It feeds the initial footer
     * and CTA text and the subscriber check in isFormValid. setPlans does not change it.
     */
    private var activePlan: PlanData? = null
    private var mode: SubscriptionType = SubscriptionType.SUBSCRIPTION
    private var status: SubscriptionStatus? = null
    private var tracking: Tracking? = null
    /**
     * This is the card used for the payment token. It is written by preselection, user selection
     * and token refresh, and the refresh path does not also push it into UiState.
     */
    private var _selectedCreditCard: DomainCreditCard? = null
    private var eventOrigin: String? = null
    /**
     * The coupon is sent with both subscription calls. setCoupon compares against it to skip
     * repeated values.
     */
    private var couponCode: String? = null

    init {
        status = savedStateHandle.get<SubscriptionStatus>("args_status")
        tracking = savedStateHandle.get<Tracking>("args_tracking")
        eventOrigin = savedStateHandle.get<String>("args_event_origin")
        mode = savedStateHandle.get<SubscriptionType>("args_subscription_mode")
            ?: SubscriptionType.SUBSCRIPTION

        // The plans arrive as an untyped saved-state value. If they are missing or not an Array of
        // Plan, the block is skipped, the state keeps its defaults, and no load event or card
        // lookup happens.
        val plans = (savedStateHandle.get<Any>("args_plans") as? Array<Plan>)?.toList()
        plans?.let {
            _plans = it.map(Plan::toComposePlanData).toMutableStateList()
            // This must run before UiState is built, so that the footer, CTA and isFormValid see a
            // selected plan. If no plan was preselected, the first plan becomes selected.
            setActivePlan()
            _uiState.value = UiState(
                _plans,
                title = savedStateHandle.get<String>("args_title") ?: "",
                subtitle = savedStateHandle.get<String>("args_subtitle"),
                footerLabel = activePlan?.footerLabel,
                ctaText = activePlan?.ctaText ?: "",
                showPaymentMethod = supportsPaymentMethod(),
                showCouponSelection = showCouponSelection(),
                isFormValid = isFormValid()
            )

            postSubscriptionPlansLoadedEvent()
            // Card preselection runs only for statuses other than SUBSCRIBER and CHURNING, and
            // only outside re-enrolment mode.
            if (supportsPaymentMethod() && shouldSelectPaymentMethod(mode)) {
                checkPreselectedPaymentMethod()
            }
        }
    }

    private fun checkPreselectedPaymentMethod() {
        viewModelScope.launch {
            // The card list is fetched as screen components. The card whose hashcode equals the
            // cart's selected payment hash is taken first.
            paymentsUseCase.getCreditCardsComponentsSuspend(ScreenMode.SUBSCRIPTION.value).onSuccess {
                val creditCardComponents = it.componentList?.filterIsInstance<CreditCardComponent>()
                val selectedCreditCard = creditCardComponents?.find { component ->
                    cartUseCase.getSelectedPaymentMethodHash() == component.creditCard.hashcode
                }?.creditCard
                _selectedCreditCard = selectedCreditCard

                // No card matches the cart's selection: fall back to the first saved card
                if (_selectedCreditCard == null && creditCardComponents != null) {
                    creditCardComponents.firstOrNull()?.creditCard?.let(::setSelectedCreditCard)
                }

                // This runs even when no card was found, so the UI card is cleared in that case.
                // This matters after the selected card is deleted and no cards remain. On failure,
                // both the state and _selectedCreditCard keep their previous values.
                _uiState.update { state ->
                    state.copy(
                        selectedCreditCard = _selectedCreditCard
                    )
                }
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    private fun dismiss() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.Dismiss)
        }
    }

    /**
     * Gives the page name attached to the attempted, completed and failed tracking events.
     * Unlisted modes fall back to the plain status page.
     */
    private fun getPageType() = when (mode) {
        SubscriptionType.SUBSCRIPTION -> "subscription_status"
        SubscriptionType.QUICK_SUBSCRIPTION -> "subscription_quick_status"
        SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> "subscription_reenrollment"
        else -> "subscription_status"
    }

    /**
     * Starts from the current card's id. When refreshToken is true, it refetches the saved cards
     * and adopts the one with the same hashcode along with its id. A failed fetch, no match or a
     * null new id keeps the old id, so null comes back only when no usable id exists.
     */
    private suspend fun getRefreshedPaymentToken(refreshToken: Boolean): String? {
        var paymentToken = _selectedCreditCard?.id
        if (refreshToken) {
            paymentsUseCase.getCreditCardsSuspend().getOrNull()?.let {
                val selectedCard = it.find { it.hashcode == _selectedCreditCard?.hashcode }
                if (selectedCard != null) {
                    _selectedCreditCard = selectedCard
                    paymentToken = selectedCard.id ?: paymentToken
                }
            }
        }
        return paymentToken
    }

    /**
     * Loading(false) is emitted before Error so the progress indicator is hidden before the error
     * is shown.
     */
    private fun handleError() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.Loading(false))
            _uiEvent.emit(UiEvent.Error)
        }
    }

    /**
     * Called with no argument when no token exists or the response lacks subscription info. The
     * failure event then carries a null message.
     */
    private fun handleSubscriptionError(error: Throwable? = null) {
        Timber.e(error)
        postSubscriptionFailedEvent(error?.message)
        handleError()
    }

    /**
     * A null argument asks whether any card is selected. Otherwise the card counts as selected
     * when its hashcode matches the current card's.
     */
    private fun hasSelectedCreditCard(creditCard: DomainCreditCard?) =
        when (creditCard) {
            null -> _selectedCreditCard != null
            else -> creditCard.hashcode == _selectedCreditCard?.hashcode
        }

    /**
     * Invalid when no plan is selected. For a subscriber with several plans, re-choosing the
     * load-time plan is also invalid. Example: a subscriber with plans A, B and C and B active at
     * load becomes valid on picking A and invalid again on picking B. With one plan, a subscriber
     * stays valid and onProceedClicked dismisses.
     */
    private fun isFormValid(): Boolean {
        val selectedPlanId = _plans.firstOrNull(PlanData::isSelected)?.id
        when {
            selectedPlanId == null -> return false
            status == SubscriptionStatus.SUBSCRIBER && _plans.size > 1 && activePlan?.id == selectedPlanId -> return false
        }
        return true
    }

    /**
     * Reports the coupon entry being opened with the selected plan's type, the subscribed flag and
     * the lowercased status.
     */
    private fun postCouponClickedEvent() {
        val type =
            _plans.firstOrNull { it.isSelected }?.subscriptionType
        val userSubscribed = tracking?.subscribedUser
        val status = status?.value?.lowercase()

        eventBus.post(
            PageSubscriptionParams(
                "subscription_plans",
                type,
                userSubscribed,
                status
            )
        )
    }

    /**
     * Carries the same fields as the click event, but as a SubscriptionParams object.
     */
    private fun postCouponFailedEvent() {
        val type =
            _plans.firstOrNull { it.isSelected }?.subscriptionType
        val userSubscribed = tracking?.subscribedUser
        val status = status?.value?.lowercase()

        eventBus.post(
            SubscriptionParams(
                "subscription_plans",
                type,
                userSubscribed,
                status
            )
        )
    }

    /**
     * The plan type and subscribed flag come from the caller, which takes them from the
     * subscription response rather than from tracking.
     */
    private fun postCouponSubmittedEvent(
        couponData: CouponData?,
        userSubscribed: Boolean,
        planType: String?
    ) {
        val status = status?.value?.lowercase()
        eventBus.post(
            SubscriptionCouponParams(
                "subscription_plans",
                planType,
                userSubscribed,
                status,
                couponData?.benefit,
                couponData?.duration
            )
        )
    }

    /**
     * Nothing is posted without tracking data. The coupon fields come from the selected plan, not
     * from couponCode.
     */
    private fun postSubscriptionAttemptedEvent() {
        val tracking = tracking ?: return
        val couponData = _plans.firstOrNull { it.isSelected }?.couponData
        eventBus.post(
            SubscriptionCouponEvent(
                getPageType(),
                eventOrigin,
                tracking.subscriptionType,
                status?.value,
                couponData?.benefit,
                couponData?.duration
            )
        )
    }

    /**
     * Nothing is posted without subscription info. The dates event is always followed by the
     * coupon-submitted event, even when the selected plan has no coupon data and both coupon
     * fields are null.
     */
    private fun postSubscriptionCompletedEvent(info: SubscriptionInfo?) {
        info ?: return
        val couponData = _plans.firstOrNull { it.isSelected }?.couponData
        eventBus.post(
            SubscriptionDatesParams(
                getPageType(),
                info.planType,
                info.isUserSubscribed(),
                info.startDate,
                info.endDate,
                info.state,
                eventOrigin,
                couponData?.benefit,
                couponData?.duration
            )
        )
        postCouponSubmittedEvent(
            couponData, info.isUserSubscribed(),
            info.planType
        )
    }

    /**
     * Like the attempted event, this is skipped when tracking is null, so failures are then only
     * logged.
     */
    private fun postSubscriptionFailedEvent(message: String?) {
        val tracking = tracking ?: return
        eventBus.post(
            SubscriptionEventInfo(
                getPageType(),
                tracking.subscriptionType,
                tracking.subscribedUser,
                message,
                status?.value,
                eventOrigin,
                _plans.firstOrNull { it.isSelected }?.couponData?.benefit,
                _plans.firstOrNull { it.isSelected }?.couponData?.duration
            )
        )
    }

    private fun postSubscriptionPlanSelectedEvent(plan: PlanData) {
        val tracking = tracking
        eventBus.post(
            SubscriptionStateEvent(
                plan.subscriptionType,
                tracking?.subscriptionState,
                eventOrigin
            )
        )
    }

    /**
     * The default separator joins the types, so types "monthly" and null give "monthly, null".
     */
    private fun postSubscriptionPlansLoadedEvent() {
        val type = _plans.joinToString() {
            it.subscriptionType.toString()
        }
        val tracking = tracking
        eventBus.post(
            SubscriptionPlansEvent(
                _plans.size,
                type,
                tracking?.subscriptionState,
                eventOrigin
            )
        )
    }

    /**
     * Guarantees a selection on a non-empty list by marking index 0. An empty list leaves
     * activePlan null and the form invalid.
     */
    private fun setActivePlan() {
        if (_plans.isNotEmpty() && _plans.none { it.isSelected }) {
            _plans[0] = _plans[0].copy(isSelected = true)
        }
        activePlan = _plans.firstOrNull(PlanData::isSelected)
    }

    /**
     * The chosen card is also stored in the cart with its id, number and hashcode. That stored
     * hash is what checkPreselectedPaymentMethod matches on later.
     */
    private fun setSelectedCreditCard(creditCard: DomainCreditCard) {
        cartUseCase.setSelectedPaymentMethod(
            DomainPaymentMethod.CREDIT_CARD,
            creditCard.id,
            creditCard.cardNumber,
            creditCard.hashcode,
            true
        )
        _selectedCreditCard = creditCard
    }

    /**
     * Re-enrolment mode never triggers automatic card preselection.
     */
    private fun shouldSelectPaymentMethod(type: SubscriptionType) = when (type) {
        SubscriptionType.SUBSCRIPTION_RE_ENROLMENT -> false
        else -> true
    }

    // Hidden only for subscribed or churning users whose last plan is selected
    private fun showCouponSelection() =
        status !in setOf(
            SubscriptionStatus.SUBSCRIBER, SubscriptionStatus.CHURNING
        ) || _plans.lastOrNull()?.isSelected != true

    /**
     * A null status also counts as supporting a payment method, so a card is required before
     * proceeding.
     */
    private fun supportsPaymentMethod() = status !in listOf(
        SubscriptionStatus.SUBSCRIBER, SubscriptionStatus.CHURNING
    )

    /**
     * Emits Loading(true) first. Loading(false) is emitted here only through the error path, so
     * success leaves closing the indicator to the screen. SUBSCRIBER updates the plan without a
     * card; every other status, including null, needs a payment token.
     */
    fun createSubscription(refreshToken: Boolean) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.Loading(true))

            val planId = _plans.find(PlanData::isSelected)?.id
            when (status) {
                SubscriptionStatus.SUBSCRIBER -> userUseCase.updateSubscription(
                    planId = planId, couponCode = couponCode
                ).onSuccess { response ->
                    postSubscriptionCompletedEvent(response.subscriptionInfo)
                    _uiEvent.emit(UiEvent.SubscriptionCreated(response.subscriptionInfo))
                }.onFailure(::handleSubscriptionError)

                else -> {
                    val paymentToken = getRefreshedPaymentToken(refreshToken)
                    // With no token the call is never made, and the user gets the generic error.
                    if (paymentToken == null) {
                        handleSubscriptionError()
                        return@launch
                    }
                    // The only browser data sent is the JVM http.agent property, which can be
                    // null.
                    val paymentData = PaymentData(
                        null,
                        BrowserInfo(
                            userAgent = System.getProperty("http.agent")
                        )
                    )
                    userUseCase.createSubscriptionSuspend(
                        paymentMethod = DomainPaymentMethod.CREDIT_CARD,
                        paymentMethodId = paymentToken,
                        paymentData = paymentData,
                        planId = planId,
                        couponCode = couponCode
                    ).onSuccess { response ->
                        val redirect = response.redirect
                        // A redirect takes precedence, and any subscription info in the same
                        // response is ignored.
                        val subscriptionInfo = if (redirect == null) response.subscriptionInfo else null
                        when {
                            redirect != null -> {
                                _uiEvent.emit(UiEvent.OpenScaWebViewFragment(redirect))
                            }

                            // A response with neither a redirect nor subscription info is treated
                            // as a failure.
                            subscriptionInfo == null -> {
                                handleSubscriptionError()
                            }

                            else -> {
                                postSubscriptionCompletedEvent(subscriptionInfo)
                                _uiEvent.emit(UiEvent.SubscriptionCreated(subscriptionInfo))
                            }
                        }
                    }.onFailure(::handleSubscriptionError)
                }
            }
        }
    }

    /**
     * The click event is posted only when the field is blank, so changes to an already entered
     * code are not tracked.
     */
    fun onCouponClicked(code: String) {
        if (code.isBlank()) {
            postCouponClickedEvent()
        }
    }

    fun onCouponError() {
        postCouponFailedEvent()
    }

    /**
     * Deleting an unselected card changes nothing. Deleting the selected one reruns preselection,
     * which falls back to the cart's hash or to the first remaining card.
     */
    fun onCreditCardDeleted(creditCard: DomainCreditCard) {
        if (hasSelectedCreditCard(creditCard)) {
            checkPreselectedPaymentMethod()
        }
    }

    /**
     * A null card is ignored and leaves the current selection as it is.
     */
    fun onCreditCardSelected(creditCard: DomainCreditCard?) {
        if (creditCard != null) {
            setSelectedCreditCard(creditCard)
            _uiState.update { state ->
                state.copy(
                    selectedCreditCard = creditCard
                )
            }
        }
    }

    /**
     * The plan is found by equality, so the caller must pass the current list element; a stale
     * copy returns early. Clicking the already selected plan does nothing and posts no event.
     */
    fun onPlanClicked(plan: PlanData) {
        val index = _plans.indexOf(plan)
        if (index < 0) return
        val selectedPlanIndex = _plans.indexOfFirst { it.isSelected }

        if (selectedPlanIndex != index) {
            if (selectedPlanIndex >= 0) {
                // The old selection is cleared before the new one is set, which keeps at most one
                // selected entry.
                _plans[selectedPlanIndex] = _plans[selectedPlanIndex].copy(isSelected = false)
            }
            _plans[index] = plan.copy(isSelected = true)
            // The list itself is already updated in place. Only the derived fields need copying,
            // and they are recomputed after the list edits.
            _uiState.update { state ->
                state.copy(
                    footerLabel = plan.footerLabel,
                    ctaText = plan.ctaText,
                    showCouponSelection = showCouponSelection(),
                    isFormValid = isFormValid()
                )
            }
            postSubscriptionPlanSelectedEvent(plan)
        }
    }

    /**
     * The checks run in order: form validity, then a missing card for statuses that support
     * payment, then the status branch. SUBSCRIBER with at most one plan dismisses, and CHURNING
     * always dismisses. NON_SUBSCRIBER and EX_SUBSCRIBER refresh the card token before creating
     * the subscription.
     */
    fun onProceedClicked() {
        if (!isFormValid()) return
        if (_selectedCreditCard == null && supportsPaymentMethod()) {
            viewModelScope.launch {
                _uiEvent.emit(UiEvent.StartPaymentMethodSelection)
            }
            return
        }
        when (status) {
            SubscriptionStatus.SUBSCRIBER -> {
                if (_plans.size <= 1) {
                    dismiss()
                    return
                }
                postSubscriptionAttemptedEvent()
                createSubscription(false)
            }

            SubscriptionStatus.CHURNING -> dismiss()

            SubscriptionStatus.NON_SUBSCRIBER, SubscriptionStatus.EX_SUBSCRIBER -> {
                postSubscriptionAttemptedEvent()
                createSubscription(true)
            }

            null -> Unit
        }
    }

    fun onSnackBarDismissed() {
        _uiState.update { it.copy(snackMessage = null) }
    }

    /**
     * An empty string counts as no coupon but is stored as is. Example: going from "" to null
     * still updates the state, and neither value shows a snack message.
     */
    fun setCoupon(couponCode: String?) {
        if (couponCode == this.couponCode) return
        this.couponCode = couponCode
        val hasCoupon = !couponCode.isNullOrEmpty()
        _uiState.update {
            val text =
                if (hasCoupon) R.string.coupon_added else R.string.coupon_removed
            it.copy(
                showCouponSelection = showCouponSelection(),
                couponCode = couponCode,
                snackMessage = if (hasCoupon) SnackMessage(ViewTextStringResource(text)) else null
            )
        }
    }

    /**
     * The new list is not run through setActivePlan and activePlan stays unchanged. If no incoming
     * plan is selected, isFormValid is false until the user picks one.
     */
    fun setPlans(plans: List<Plan>) {
        _plans = plans.map(Plan::toComposePlanData).toMutableStateList()
        _uiState.update {
            it.copy(
                plans = _plans,
                showCouponSelection = showCouponSelection(),
                isFormValid = isFormValid()
            )
        }
    }
}
