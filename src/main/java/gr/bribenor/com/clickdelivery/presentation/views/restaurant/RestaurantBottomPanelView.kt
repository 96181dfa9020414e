/*
 * Draws the restaurant screen's bottom panel from a CartViewState and reports user actions to a
 * BottomPanelCallback. The public update method works in three passes: handleBottomView fills the
 * bottom area, a second when sets the top info, jalnetec and target views, and
 * updateCartTopDividerVisibility runs last so it reads the final visibility of those views. Cart
 * models also drive the target progress view, which can post a DeliveryConditionsStateUpdated
 * event on the default EventBus. They also supply an Observable of ButtonState, which is
 * subscribed once and resubscribed when the view is attached to a window again. Snack messages go
 * through a SnackBarController and appear only while the panel is shown.
 */
package gr.bribenor.com.clickdelivery.presentation.views.restaurant

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.RestaurantBottomPanelBinding
import app.domain.catalog.DeliveryConditionsStateUpdated
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.views.ButtonState
import gr.bribenor.com.clickdelivery.presentation.views.MapModel
import gr.bribenor.com.clickdelivery.presentation.views.ProgressAction
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.ViewJalnetecStateNew
import gr.bribenor.com.clickdelivery.utils.extensions.AnchorPosition
import gr.bribenor.com.clickdelivery.utils.extensions.addShadow
import gr.bribenor.com.clickdelivery.utils.extensions.getParentViewForSnackViewPresentation
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.scaleAnimation
import gr.bribenor.com.clickdelivery.utils.extensions.setText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import state.PinataState as JalnetecState
import timber.log.Timber

/**
 * Restaurant bottom bar. It has a top area (jalnetec, info text and icon, target progress), a
 * divider, and a bottom area holding one of these: the cart button, the Google Pay button, the
 * Revolut button, or a single secondary button.
 */
class RestaurantBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Each call site reaches this through the nullable callBack field, so clicks made before
     * setCallback, or after setCallback(null), are silently dropped.
     */
    interface BottomPanelCallback {
        fun onDeliveryTiersCostsClicked()
        fun onSmallOrderFeeInfoClicked()
        fun onSeeOtherStoresClicked(state: CartViewState)
        fun onAddMoreClicked()
        fun onCartClicked()
        fun onJalnetecViewClicked()
    }

    /**
     * Passing this as the parent attaches the inflated layout to this ConstraintLayout.
     * Declaration order matters, because defaultInfoGravity below reads from binding during
     * construction.
     */
    private val binding =
        RestaurantBottomPanelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept while a subscription is active and disposed by stopListeningForTargetActionUpdates.
     */
    private var targetActionDisposable: Disposable? = null
    /**
     * Acts both as the guard that stops a second subscription and as the source that
     * onAttachedToWindow resubscribes to after a detach.
     */
    private var targetActionObservable: Observable<ButtonState>? = null
    /**
     * Remembers the last event sent to EventBus, so an equal event is not posted again while the
     * target view is already visible.
     */
    private var lastPostedEvent: DeliveryConditionsStateUpdated? = null
    private var callBack: BottomPanelCallback? = null
    /**
     * Its isShowingSnackView flag is reset to false on init, attach, detach and whenever the panel
     * becomes GONE.
     */
    private var targetActionDelegate = SnackBarController()
    /**
     * Captured from the inflated layout before any state runs. Closed forces CENTER, and the
     * address and recent-order states restore this value.
     */
    private val defaultInfoGravity = binding.topInfoTextView.gravity

    init {
        initView()
    }

    private fun initView() {
        val themePrimaryColor =
            context.getThemeColor(AttrIds.colorMainBackground)

        binding.jalnetecTopInfoContainerConstraintLayout.addShadow(
            radiusRes = ClickDeliveryDimens.generic_medium_horizontal_spacing,
            elevationRes = ClickDeliveryDimens.generic_small_horizontal_spacing,
            shadowAlignment = AnchorPosition.TOP,
            shadowColor = themePrimaryColor
        )
        // The jalnetec click is forwarded as-is, and the panel keeps no state of its own for it.
        binding.jalnetecView.setOnClickListener { callBack?.onJalnetecViewClicked() }
        // Turning off clipping on both flags lets children draw outside their bounds, such as the
        // top-anchored shadow added just above.
        clipChildren = false
        clipToPadding = false
        targetActionDelegate.isShowingSnackView = false
        setTargetProgressVisibility(isVisible = false)
        // Starts in the Hidden state, so the bottom area, jalnetec and target view stay hidden until
        // the first update.
        update(CartViewState.Hidden)
    }

    /**
     * Every state except Hidden, UpdateCart, ShowMinimumOrderNotReached and
     * ShowRecentOrderAndCartInfo ends in the single secondary button. The cart states route to
     * updateCartInfo, which picks the cart, Google Pay or Revolut control.
     */
    private fun handleBottomView(state: CartViewState) {
        when (state) {
            CartViewState.Hidden -> binding.bottomContainer.isVisible = false
            is CartViewState.Closed -> handleInternalBottomState(
                viewState = state,
                button = state.btnText
            )
            is CartViewState.NoAddressSelected -> handleInternalBottomState(
                viewState = state,
                button = state.buttonText
            )
            is CartViewState.EmptyAddresses -> handleInternalBottomState(
                viewState = state,
                button = state.buttonText
            )
            is CartViewState.NotServing -> handleInternalBottomState(
                viewState = state,
                button = state.buttonText
            )
            is CartViewState.UpdateCart -> updateCartInfo(
                state.cartInfoMapModel,
                state.jalnetecState
            )
            is CartViewState.ClosedAndNoAddressSelected -> handleInternalBottomState(
                viewState = state,
                button = state.buttonText
            )
            is CartViewState.ClosedAndNotServing -> handleInternalBottomState(
                viewState = state,
                button = state.buttonText
            )
            is CartViewState.ShowMinimumOrderNotReached -> {
                // This must run before handleAddMoreBottomState, because updateCartInfo hides
                // moreButton and the next call shows it again. Swapping the two calls would leave
                // the add-more button hidden.
                updateCartInfo(
                    state.cartInfoMapModel,
                    state.jalnetecState
                )
                handleAddMoreBottomState(state)
            }
            is CartViewState.ShowRecentOrderAndCartInfo -> {
                // Passes a null jalnetec state so the jalnetec is not updated.
                // handleShowRecentOrderAndCartInfoCase hides it afterwards.
                updateCartInfo(state.cartInfoMapModel, null)
            }
        }
    }

    /**
     * Hides the cart and both pay containers and styles moreButton with the secondary CTA colours.
     * The click listener captures the viewState from this update and is replaced on the next one.
     */
    private fun handleInternalBottomState(viewState: CartViewState, button: ViewText?) {
        with(binding) {
            bottomContainer.isVisible = true
            buttonCartInfoView.isVisible = false
            googlePayButtonContainer.isVisible = false
            revolutContainer.isVisible = false
            moreButton.apply {
                isVisible = true
                setupBackgroundColor(context.getThemeColor(AttrIds.colorCTASecondary))
                setupTextColor(context.getThemeColor(AttrIds.primaryButtonText))
                setText(context.getStringText(button))
                setOnClickListener {
                    callBack?.onSeeOtherStoresClicked(viewState)
                }
            }
        }
    }

    /**
     * Unlike handleInternalBottomState, it neither hides the cart or pay controls nor restyles the
     * button. moreButton therefore appears next to whatever updateCartInfo left visible, with only
     * its text changed.
     */
    private fun handleAddMoreBottomState(viewState: CartViewState) {
        with(binding) {
            bottomContainer.isVisible = true
            moreButton.apply {
                isVisible = true
                setupText(context.getString(StringResourceIds.cart_panel_add_more_button))
                setOnClickListener {
                    callBack?.onSeeOtherStoresClicked(viewState)
                }
            }
        }
    }

    /**
     * A null mapModel hides the bottom container and the target view. Otherwise each branch shows
     * exactly one of the cart, Google Pay or Revolut controls and registers a click throttled to
     * 1000 ms. It then updates the target progress and offers the model's action observable for
     * subscription.
     */
    private fun updateCartInfo(mapModel: MapModel?, jalnetecState: JalnetecState?) {
        // A null jalnetec state leaves the jalnetec showing its previous state.
        jalnetecState?.let { binding.jalnetecView.update(it) }
        if (mapModel == null) {
            binding.bottomContainer.isVisible = false
            binding.targetView.isVisible = false
            return
        }
        binding.bottomContainer.isVisible = true
        binding.moreButton.isVisible = false
        when (mapModel) {
            is MapModel.ViewCartInfoMapModel -> {
                with(binding) {
                    googlePayButtonContainer.isVisible = false
                    revolutContainer.isVisible = false
                    binding.buttonCartInfoView.run {
                        // The scale animation plays only when the button comes back from GONE, so
                        // repeated cart updates while it is visible do not replay it.
                        if (isGone) {
                            showButtonCartInfoView()
                        }
                        // Taps are ignored while the button shows its loading state. The pay
                        // buttons have no such check and rely on handleShowCartLoadingState
                        // turning off their clickability.
                        singleClick(throttleTime = 1000L) {
                            if (isLoading().not()) callBack?.onCartClicked()
                        }
                        update(mapModel)
                    }
                }
                checkForTargetInfo(mapModel.targetProgress)
                // This only subscribes if no observable is stored yet. Later models' observables
                // are ignored until a detach and reattach cycle clears the field.
                listenForTargetActionUpdates(mapModel.targetActionObservable)
            }

            is MapModel.GooglePayMapModel -> {
                with(binding) {
                    buttonCartInfoView.visible(false)
                    revolutContainer.isVisible = false
                    googlePayButtonContainer.visible(true)
                    googlePayButton.root.singleClick(throttleTime = 1000L) {
                        callBack?.onCartClicked()
                    }
                }
                checkForTargetInfo(mapModel.targetProgress)
                listenForTargetActionUpdates(mapModel.targetActionObservable)
            }
            is MapModel.RevolutMapModel -> {
                with(binding) {
                    buttonCartInfoView.isVisible = false
                    googlePayButtonContainer.isVisible = false
                    revolutContainer.isVisible = true
                    revolutPayButton.root.singleClick(throttleTime = 1000L) {
                        callBack?.onCartClicked()
                    }
                }
                checkForTargetInfo(mapModel.targetProgress)
                listenForTargetActionUpdates(mapModel.targetActionObservable)
            }
        }
    }

    /**
     * For example, event A is posted and the target view becomes visible, so a second A is
     * skipped. If ResetProgress hid the target first, A is posted again, and a different event B
     * is always posted. A null event returns before any comparison.
     */
    private fun postDeliveryConditionsStateUpdatedEvent(event: DeliveryConditionsStateUpdated?) {
        event ?: return
        if (lastPostedEvent == event && binding.targetView.isVisible) {
            return
        }
        lastPostedEvent = event
        EventBus.getDefault().post(event)
    }

    private fun setUpTargetView(targetProgress: ProgressAction) {
        when (targetProgress) {
            ProgressAction.DismissProgress -> Unit // Do nothing
            ProgressAction.ResetProgress -> {
                setTargetProgressVisibility(isVisible = false)
                binding.targetView.reset()
            }
            is ProgressAction.ShowProgress -> {
                // This runs before the target view is made visible, so the first showing of an
                // event equal to lastPostedEvent still posts when the view was hidden.
                postDeliveryConditionsStateUpdatedEvent(targetProgress.event)
                val targetView = binding.targetView
                targetView.update(targetProgress.targetProgressModel)
                setTargetProgressVisibility(isVisible = true)
            }
            is ProgressAction.ShowMinimumOrderProgress -> {
                val targetView = binding.targetView
                targetView.update(targetProgress.targetProgressModel)
                setTargetProgressVisibility(isVisible = true)
                // showArrow is a nullable Boolean, and both null and false register an empty click
                // action instead of the delivery tiers callback.
                if (targetProgress.targetProgressModel.showArrow == true) {
                    targetView.singleClick {
                        callBack?.onDeliveryTiersCostsClicked()
                    }
                } else {
                    targetView.singleClick { }
                }
            }
            is ProgressAction.ShowDeliveryCostProgress -> {
                val targetView = binding.targetView
                postDeliveryConditionsStateUpdatedEvent(null)
                targetView.update(targetProgress.targetProgressModel)
                setTargetProgressVisibility(isVisible = true)
                // Same arrow rule as the minimum-order branch, but the arrow opens the small order
                // fee info instead.
                if (targetProgress.targetProgressModel.showArrow == true) {
                    targetView.singleClick {
                        callBack?.onSmallOrderFeeInfoClicked()
                    }
                } else {
                    targetView.singleClick { }
                }
            }
        }

    }

    fun setCallback(callback: BottomPanelCallback?) {
        callBack = callback
    }

    /**
     * The bottom pass runs first, so for ShowRecentOrderAndCartInfo the jalnetec is hidden only
     * after updateCartInfo has skipped it. The divider must be computed last because both passes
     * change the visibilities it reads.
     */
    fun update(model: CartViewState) {
        handleBottomView(model)
        when (model) {
            CartViewState.Hidden -> handleDismissAllState()
            is CartViewState.Closed -> handleCloseState(model)
            is CartViewState.NoAddressSelected -> handleInternalAddressState(model.infoText)
            is CartViewState.EmptyAddresses -> handleInternalAddressState(model.infoText)
            is CartViewState.NotServing -> handleInternalAddressState(model.infoText)
            is CartViewState.UpdateCart -> handleUpdateCartState()
            is CartViewState.ClosedAndNoAddressSelected -> handleInternalAddressState(model.infoText)
            is CartViewState.ClosedAndNotServing -> handleInternalAddressState(model.infoText)
            is CartViewState.ShowMinimumOrderNotReached -> {
                handleUpdateCartState()
            }
            is CartViewState.ShowRecentOrderAndCartInfo -> handleShowRecentOrderAndCartInfoCase(model)
        }
        updateCartTopDividerVisibility()
    }

    /**
     * The info text is centred and the icon hidden. The jalnetec view is not touched, so it keeps
     * whatever visibility an earlier state gave it.
     */
    private fun handleCloseState(model: CartViewState.Closed) {
        binding.targetView.isVisible = false
        binding.topInfoSectionGroup.isVisible = true
        binding.topInfoTextView.run {
            setText(context.getStringText(model.infoText))
            gravity = Gravity.CENTER
            visible(true)
        }
        binding.topInfoImageView.visible(false)
    }

    /**
     * Reached through update(CartViewState.Hidden), which also hides the bottom container in
     * handleBottomView, so the whole panel content is collapsed.
     */
    private fun handleDismissAllState() {
        binding.topInfoSectionGroup.isVisible = false
        binding.jalnetecView.isVisible = false
        binding.targetView.isVisible = false
    }

    /**
     * Gravity is restored because a previous Closed state may have left the text centred.
     */
    private fun handleInternalAddressState(text: ViewText) {
        binding.targetView.isVisible = false
        binding.jalnetecView.isVisible = false
        binding.topInfoSectionGroup.isVisible = true
        binding.topInfoTextView.gravity = defaultInfoGravity
        binding.topInfoTextView.setText(text)
    }

    private fun handleUpdateCartState() {
        binding.topInfoSectionGroup.isVisible = false
    }

    /**
     * Counterpart of handleShowCartLoadingState. It makes all three controls clickable again and
     * removes the cart button's loading indicator.
     */
    fun handleDismissCartLoadingState() {
        binding.run {
            buttonCartInfoView.isClickable = true
            googlePayButton.root.isClickable = true
            revolutPayButton.root.isClickable = true
            buttonCartInfoView.dismissLoading()
        }
    }

    /**
     * The message is shown only when the panel and all its ancestors are visible, and is dropped
     * otherwise. The snack bottom-margin dimension, in pixels, is passed as the animationDuration
     * argument.
     */
    fun handleMaxQuantityAlertState(text: ViewText?) {
        if (isVisible && isShown) {
            context?.resources?.getDimensionPixelSize(
                ClickDeliveryDimens.restaurant_bottom_panel_snack_bottom_margin
            )?.let {
                targetActionDelegate.onCartValidationMaximumQuantityEvent(
                    text = text,
                    messageContainer = getParentViewForSnackViewPresentation(),
                    context = context,
                    animationDuration = it
                )
            }

        }
    }

    /**
     * Turning off clickability on all three controls blocks repeat taps until
     * handleDismissCartLoadingState runs.
     */
    fun handleShowCartLoadingState() {
        binding.run {
            buttonCartInfoView.isClickable = false
            googlePayButton.root.isClickable = false
            revolutPayButton.root.isClickable = false
            buttonCartInfoView.showLoading()
        }
    }

    /**
     * Shows the recent-order text at the default gravity with a check icon, and hides the jalnetec
     * that updateCartInfo left unchanged for this state.
     */
    private fun handleShowRecentOrderAndCartInfoCase(model: CartViewState.ShowRecentOrderAndCartInfo) {
        binding.topInfoSectionGroup.visible(true)
        binding.topInfoTextView.run {
            setText(model.recentOrderText)
            gravity = defaultInfoGravity
            visible(true)
        }
        binding.topInfoImageView.run {
            setImageResource(DrawableResources.ic_check_circle_24dp)
            visible(true)
        }
        binding.jalnetecView.isVisible = false
    }

    /**
     * This bypasses update, so the divider visibility is not recalculated after a timer tick.
     */
    fun handleUpdateJalnetecTimerState(model: ViewJalnetecStateNew.UpdateTimer) {
        binding.jalnetecView.update(model)
    }

    private fun setTargetProgressVisibility(isVisible: Boolean) {
        binding.targetView.visible(isVisible)
    }

    /**
     * Storing the observable before disposing means the guard stays set even though any previous
     * subscription is dropped. Events are handled on the main thread. An error is logged at debug
     * level and, under RxJava rules, ends the stream.
     */
    private fun listenForTargetActionUpdates(targetActionObservable: Observable<ButtonState>) {
        if (this.targetActionObservable != null) {
            return
        }

        this.targetActionObservable = targetActionObservable
        stopListeningForTargetActionUpdates()
        val observable = targetActionObservable.observeOn(AndroidSchedulers.mainThread())
        targetActionDisposable = observable.subscribeBy(
            onError = { throwable -> Timber.d(throwable) },
            onNext = {
                checkForTargetEvents(it)
            }
        )
    }

    private fun checkForTargetInfo(targetProgress: ProgressAction) {
        setUpTargetView(targetProgress)
    }

    /**
     * The same shown check as handleMaxQuantityAlertState applies, so target events that arrive
     * while the panel is hidden are discarded.
     */
    private fun checkForTargetEvents(event: ButtonState) {
        if (isVisible && isShown) {
            context?.resources?.getDimensionPixelSize(
                ClickDeliveryDimens.restaurant_bottom_panel_snack_bottom_margin
            )?.let {
                targetActionDelegate.handleTargetEvents(
                    targetAction = event,
                    messegeContainer = getParentViewForSnackViewPresentation(),
                    context = context,
                    animationDuration = it
                )
            }
        }
    }

    private fun stopListeningForTargetActionUpdates() {
        targetActionDisposable?.dispose()
        targetActionDisposable = null
    }

    private fun showButtonCartInfoView() {
        scaleAnimation(binding.buttonCartInfoView)
    }

    /**
     * Clearing the field first lets the guard in listenForTargetActionUpdates pass, so the stored
     * observable is subscribed again after a detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        targetActionDelegate.isShowingSnackView = false
        targetActionObservable?.let {
            targetActionObservable = null
            listenForTargetActionUpdates(it)
        }
    }

    /**
     * The subscription is disposed but targetActionObservable is kept, which is what lets
     * onAttachedToWindow resume it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopListeningForTargetActionUpdates()
        targetActionDelegate.isShowingSnackView = false
    }

    /**
     * This fires when this view or an ancestor changes visibility. Only GONE dismisses the snack
     * view, while INVISIBLE leaves it showing.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.GONE) {
            targetActionDelegate.tryDismissSnackView()
            targetActionDelegate.isShowingSnackView = false
        }
    }

    /**
     * This covers direct setVisibility calls on the panel itself, with the same GONE-only rule as
     * onVisibilityChanged.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            targetActionDelegate.tryDismissSnackView()
            targetActionDelegate.isShowingSnackView = false
        }
    }

    private fun updateCartTopDividerVisibility() {
        val jalnetecShown = binding.jalnetecView.isVisible
        val infoShown = binding.topInfoImageView.isVisible || binding.topInfoTextView.isVisible
        // The divider is hidden only when the target view is visible and nothing else is shown
        // above it. For example, jalnetec hidden, info hidden and target visible gives false. If the
        // target is hidden, the result is true even with an empty top area.
        val newDividerVisibility = jalnetecShown || infoShown || !binding.targetView.isVisible
        binding.divider.visible(newDividerVisibility)
    }
}
