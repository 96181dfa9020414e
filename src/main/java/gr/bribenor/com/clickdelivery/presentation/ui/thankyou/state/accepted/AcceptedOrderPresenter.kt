/*
 * Drives the confirmation screen for a placed order by subscribing to order-state updates from the
 * interactor and reshaping the view on each emission: placeholders, status, back behaviour,
 * address info, live tracking and cross-sell components. Submitted orders go through
 * handlePendingOrder, accepted ones through handleAcceptedOrder and setupOrderTracking, and
 * cancelled ones through handleTerminalStatus. Tracking updates come from a second stream, which
 * is not started when cached tracking is already past the in-progress state. Both stream
 * subscriptions are kept in fields, so a new subscription replaces the old one, and detach
 * disposes both. init must run first, because it configures the interactor that every other method
 * reads.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.os.Handler
import android.os.Looper
import app.component.ComponentPlaceholder
import app.tracing.TraceHandler
import gr.bribenor.com.clickdelivery.enums.ViewType as TransportViewType
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import com.bribenor.domain.model.order.status.DomainOrderStatus
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrderAccepted
import gr.bribenor.com.clickdelivery.presentation.views.AllergensView
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData2
import gr.bribenor.com.clickdelivery.utils.UiHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import mapper.toViewLocation
import mapping.route.toViewModel
import order.tracking2.DomainOrderTracking
import order.tracking2.OrderTrackingStatus
import shop.layout.LayoutType
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Every interactor call casts the generic interactor to AcceptedOrderInteractorContract, so the
 * injected interactor must implement that contract or each call throws ClassCastException. View
 * calls use a safe cast and are skipped while no AcceptedOrderView is attached.
 */
class AcceptedOrderPresenter(
    interactor: AcceptedOrderInteractor,
    private val performanceTracker: TraceHandler,
    private val memoryCache: DeliveryCache
) : BasePresenter2<AcceptedOrderView, AcceptedOrderInteractor>(interactor), OrderPresenterContract {

    /**
     * Holds the current order-state subscription so observeOrderStateInfo can dispose it before
     * resubscribing. It is also added to compositeDisposable, and detach disposes it directly.
     */
    private var orderDisposable: Disposable? = null
    /**
     * Plays the same role for the tracking stream started by observeOrderTracking.
     */
    private var orderTrackingDisposable: Disposable? = null

    /**
     * Set after the first accepted order has triggered notifications and the rate-us check. No
     * code here resets it, so those run at most once per presenter.
     */
    private var checkedOrderExtras = false
    /**
     * Built by setupAddress; onCustomerMarkerClicked does nothing while this is still null.
     */
    private var orderInfoViewModel: OrderInfoItemView.ViewModel? = null

    /**
     * Last list loaded by checkForCrossSellComponents; the parent of its first element becomes the
     * key that the next reload replaces.
     */
    private var crossSellComponents: List<ComponentDataModel> = emptyList()
    /**
     * Decides what refresh reloads: the whole order state when true, only cross-sell otherwise.
     */
    private var isForItemReplacement: Boolean = false

    /**
     * Picks the key to replace. When isUserVisible is true and the previous list is non-empty, it
     * uses the parent of that list's first element. Otherwise it uses the CROSS_SELL_COMPONENTS
     * placeholder key, which covers refresh after the skeletons were just reset. For example, the
     * first call finds an empty list, so the key is "cross_sell_components".
     */
    private fun checkForCrossSellComponents(isUserVisible: Boolean = true) {
        val parent = (if (isUserVisible) crossSellComponents else null)?.firstOrNull()?.parent ?: CROSS_SELL_COMPONENTS

        // The view's delegate turns the fetched data into component models. With no attached view
        // or delegate, error throws inside flatMap, and the failure reaches onError, where it is
        // only logged.
        val single = (interactor as AcceptedOrderInteractorContract)
            .getCrossSellComponents()
            .flatMap {
                (view as? AcceptedOrderView)?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                    ?: error("getDelegateForViewCallbacks() == null")
            }
            .observeOn(AndroidSchedulers.mainThread())

        single
            .subscribeBy(
                onError = {
                    Timber.d("OrderPresenter > checkForCrossSellComponents > onError")
                    // error - ignore
                },
                onSuccess = {
                    Timber.d("OrderPresenter > checkForCrossSellComponents > success")

                    crossSellComponents = it

                    (view as? AcceptedOrderView)?.delegateForViewCallbacks?.replaceComponent(parent, it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Results go to the view's handleNotifications. Failures are only logged, so the screen then
     * shows no notifications.
     */
    private fun checkForNotifications() {
        val single = (interactor as AcceptedOrderInteractorContract)
            .getNotifications()
            .observeOn(AndroidSchedulers.mainThread())

        single
            .subscribeBy(
                onError = {
                    Timber.e("Could not fetch notifications")
                },
                onSuccess = {
                    Timber.d("OrderPresenter > checkForNotifications > success > ${it.size}")
                    (view as? AcceptedOrderView)?.handleNotifications(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Guarded by checkedOrderExtras, so repeated accepted emissions neither refetch notifications
     * nor post another delayed rate-us check.
     */
    private fun checkForOrderExtras() {
        if (checkedOrderExtras.not()) {

            checkForNotifications()

            setupRateUs()

            checkedOrderExtras = true
        }
    }

    /**
     * Returns silently when the interactor holds no state info. Otherwise it sets the back target
     * and status before setupOrderTracking builds the rest.
     */
    private fun handleAcceptedOrder() {
        val domainOrderStateInfo = (interactor as AcceptedOrderInteractorContract).domainOrderStateInfo ?: return

        Timber.d("OrderPresenter > handleAcceptedOrder > $domainOrderStateInfo")
        updateBackState()
        (view as? AcceptedOrderView)?.updateOrderStatus(domainOrderStateInfo.status)
        setupOrderTracking()
    }

    /**
     * The cancelled view model comes from the interactor, built with the ORDER_CANCELLED contact
     * state and the current state info.
     */
    private fun handleCancelledOrder(domainOrderStateInfo: DomainOrderStateInfo) {
        val viewOrderCancelled = (interactor as AcceptedOrderInteractorContract)
            .getViewOrder(ContactView.ContactState.ORDER_CANCELLED, domainOrderStateInfo)

        updateBackState()
        (view as? AcceptedOrderView)?.onCancelOrderSuccess(viewOrderCancelled)
    }

    /**
     * Hides the shimmer turned on by init or refresh before showing the error dialog, so the
     * loading state does not stay behind the dialog.
     */
    private fun handleError() {
        (view as? AcceptedOrderView)?.setShimmerVisibility(false)
        (view as? AcceptedOrderView)?.showErrorDialog()
    }

    /**
     * In-progress and cancelled are matched by equality, while delivered is matched by type
     * through is. Any other status is ignored.
     */
    private fun handleOrderTracking(orderTrackingEntity: DomainOrderTracking) {
        when (orderTrackingEntity.status) {
            OrderTrackingStatus.InProgressStatus -> {
                handleOrderTrackingInProgress(orderTrackingEntity)
            }

            OrderTrackingStatus.CancelledStatus -> {
                handleOrderTrackingCanceled(orderTrackingEntity.title, orderTrackingEntity.subtitle)
            }

            is OrderTrackingStatus.DeliveredStatus -> {
                handleOrderTrackingDelivered(orderTrackingEntity.title, orderTrackingEntity.subtitle, orderTrackingEntity.canBeRated)
            }

            else -> {}
        }
    }

    /**
     * updateBackState runs only when a view is attached, right before the cancelled tracking model
     * is handed over.
     */
    private fun handleOrderTrackingCanceled(title: String?, subtitle: String?) {
        Timber.d("OT_SERVICE > orderTrackingCanceled > $title")

        val cancelledOrderTrackingViewModel = (interactor as AcceptedOrderInteractorContract).getCancelledOrderTrackingViewModel(title, subtitle)

        (view as? AcceptedOrderView)?.let {
            updateBackState()
            it.onCancelledOrderWithTracking(cancelledOrderTrackingViewModel)
        }
    }

    /**
     * Shows the final title and subtitle in the header and the rating pill only when canBeRated.
     * It then tells the view that tracking is over.
     */
    private fun handleOrderTrackingDelivered(title: String, subtitle: String, canBeRated: Boolean) {
        Timber.d("OT_SERVICE > orderTrackingDelivered > $title")

        (view as? AcceptedOrderView)?.apply {
            val headerViewModel = OrderTrackingProgressView.ViewOrderTracking(
                descriptionTitle = title,
                descriptionSubtitle = subtitle
            )
            updateHeaderInfo(headerViewModel)

            if (canBeRated) {
                showRatingPill()
            }

            orderTrackingCompleted()
        }
    }

    /**
     * The rider location is null when markers or the rider marker is missing, and
     * updateOrderTracking receives that null as is. The contact pill is updated only when
     * zenleRoPill is present.
     */
    private fun handleOrderTrackingInProgress(orderTrackingEntity: DomainOrderTracking) {
        val viewModel = orderTrackingEntity.toViewModel()
        val markers = orderTrackingEntity.markers
        val riderLocation = markers?.riderMarker?.domainLocation?.toViewLocation()

        (view as? AcceptedOrderView)?.updateHeaderInfo(viewModel)

        (view as? AcceptedOrderView)?.updateOrderTracking(viewModel, riderLocation)

        orderTrackingEntity.zenleRoPill?.let { pill ->
            (view as? AcceptedOrderView)?.updateContactPill(pill)
        }
    }

    /**
     * Submitted orders get no tracking map (null is passed) and hidden extra views. The Lottie
     * animation depends on hasOrderTracking, and tracking is observed only when the initial view
     * order supports it.
     */
    private fun handlePendingOrder() {
        updateBackState()

        val viewOrder = (interactor as AcceptedOrderInteractorContract).initialAcceptedViewOrder

        (view as? AcceptedOrderView)?.let {
            it.setupViewWithoutOrderTracking(null)
            it.setupViewsVisibility(false)

            setupOrderDetails(viewOrder)
            it.showLottie((interactor as AcceptedOrderInteractorContract).hasOrderTracking())
            if (viewOrder.supportsOrderTracking) {
                Timber.d("OrderPresenter > setupOrderTracking")
                observeOrderTracking()
            }
        }
    }

    /**
     * Clears the cached pending tracking events first, so the cache is emptied even when the state
     * info is null and the method returns early.
     */
    private fun handleTerminalStatus() {
        memoryCache.remove(DeliveryCache.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA)

        val domainOrderStateInfo = (interactor as AcceptedOrderInteractorContract).domainOrderStateInfo ?: return

        (view as? AcceptedOrderView)?.updateOrderStatus(domainOrderStateInfo.status)

        Timber.d("handleTerminalStatus > status > ${domainOrderStateInfo.status}")

        // handleTerminalStatus is reached only from the Cancelled branch, so the terminal case is
        // always shown as a cancellation.
        handleCancelledOrder(domainOrderStateInfo)
    }

    /**
     * Skipped for orders opened from a deeplink. observeOrderStateInfo passes true for cancelled
     * orders and false for accepted ones.
     */
    private fun makeHapticFeedback(isVibrate: Boolean) {
        val isFromDeeplink = (interactor as AcceptedOrderInteractorContract).isFromDeeplink
        if (isFromDeeplink.not()) {
            (view as? AcceptedOrderView)?.makeHapticFeedback(isVibrate)
        }
    }

    /**
     * refresh passes isUserVisible false when reloading for item replacement. The value goes to
     * the interactor's state stream and to the cross-sell reload, which then targets the freshly
     * reset placeholder.
     */
    private fun observeOrderStateInfo(isUserVisible: Boolean = true) {
        Timber.d("OrderPresenter > observeOrderStateInfo")

        // The skeletons are reset on every call, including refresh. Their uuid keys must match
        // the keys later passed to replaceComponent.
        val initialPlaceholders = listOf(
            SkeletonView.DataModel(
                uuid = "header_info",
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = ORDER_COMPONENT,
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = TOP_NOTIFICATIONS,
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = CROSS_SELL_COMPONENTS,
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            SkeletonView.DataModel(
                uuid = BOTTOM_NOTIFICATIONS,
                type = ComponentPlaceholder.PLACEHOLDER,
                layoutType = LayoutType.UNKNOWN
            ),
            AllergensView.DataModel()
        )

        (view as? AcceptedOrderView)?.delegateForViewCallbacks?.setComponents(initialPlaceholders)

        // Disposing first means a repeated call never leaves two state streams updating the view
        // at once.
        orderDisposable?.dispose()
        val single = (interactor as AcceptedOrderInteractorContract)
            .getOrderStateObservable(isUserVisible)
            .observeOn(AndroidSchedulers.mainThread())

        orderDisposable = single
            .subscribeBy(
                onError = {
                    handleError()
                    Timber.e(it)
                    Timber.d("OrderPresenter > observeOrderStateInfo > onError")
                },
                onComplete = {
                    Timber.d("OrderPresenter > observeOrderStateInfo > onComplete")
                },
                onNext = { domainOrderStatus ->
                    when (domainOrderStatus) {
                        // Each handled status first marks content as loaded, then logs and
                        // dispatches to its handler.
                        DomainOrderStatus.Submitted -> {
                            (view as? AcceptedOrderView)?.contentLoaded()
                            Timber.d("OrderPresenter > observeOrderStateInfo > submitted")
                            handlePendingOrder()
                        }

                        DomainOrderStatus.Cancelled -> {
                            (view as? AcceptedOrderView)?.contentLoaded()
                            Timber.d("OrderPresenter > observeOrderStateInfo > cancelled")
                            // A cancellation passes true to the haptic call before the terminal
                            // handling; the accepted branch below passes false.
                            makeHapticFeedback(true)
                            handleTerminalStatus()
                        }

                        DomainOrderStatus.Accepted -> {
                            (view as? AcceptedOrderView)?.contentLoaded()
                            Timber.d("OrderPresenter > observeOrderStateInfo > accepted")
                            makeHapticFeedback(false)
                            handleAcceptedOrder()
                        }

                        else -> {
                            // Any other status only drops the cached pending tracking events. The
                            // order-info refresh, the item-replacement check and the cross-sell
                            // reload below still run for it.
                            memoryCache.remove(DeliveryCache.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA)
                        }
                    }

                    (view as? AcceptedOrderView)?.updateOrderInfoView(
                        (interactor as AcceptedOrderInteractorContract).getOrderViewInfo(),
                        domainOrderStatus == DomainOrderStatus.Accepted
                    )

                    if ((interactor as AcceptedOrderInteractorContract).shouldGoToItemReplacement() && domainOrderStatus == DomainOrderStatus.Accepted) {
                        (view as? AcceptedOrderView)?.goToItemReplacementActivity((interactor as AcceptedOrderInteractorContract).orderId)
                        (interactor as AcceptedOrderInteractorContract).itemReplacementTriggered()
                    }

                    checkForCrossSellComponents(isUserVisible)
                }
            )

        // Kept in orderDisposable and also added to compositeDisposable, so the next call can
        // dispose this one subscription alone.
        orderDisposable?.also {
            compositeDisposable.add(it)
        }
    }

    /**
     * When the interactor already holds tracking data, it is rendered at once, and for any state
     * other than in progress the method stops there without starting a stream. With no cached
     * tracking, it goes straight to the stream.
     */
    private fun observeOrderTracking() {
        (interactor as AcceptedOrderInteractorContract).domainOrderTracking?.let { orderTrackingEntity ->
            // handle the known tracking state first; keep observing only while it is in progress
            handleOrderTracking(orderTrackingEntity)

            if (orderTrackingEntity.status != OrderTrackingStatus.InProgressStatus) {
                return
            }
        }

        // Drops the previous tracking subscription, so calls from both pending and accepted
        // handling do not stack streams.
        orderTrackingDisposable?.dispose()

        // Each tracking emission reaches the main thread one second later. An error ends the
        // stream and is only logged; no retry happens here.
        val single = (interactor as AcceptedOrderInteractorContract)
            .getOrderTrackingStateInfo()
            .delay(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        orderTrackingDisposable = single
            .subscribeBy(
                onError = {
                    Timber.e(it, "Order tracking un-recoverable error")
                },
                onNext = { orderTrackingEntity ->
                    handleOrderTracking(orderTrackingEntity)
                }
            )

        orderTrackingDisposable?.also {
            compositeDisposable.add(it)
        }
    }

    /**
     * STATIC_MAP is treated as takeaway: the subtitle is the shop address, and the view also gets
     * setupTakeAway. Any other or missing transport type, including a null cartModel, takes the
     * delivery branch with the customer's address. Both branches take the comment from the
     * customer address.
     */
    private fun setupAddress(cartModel: CartMapModel?) {
        val viewTransportMethodType = cartModel?.transportMethod?.getViewType()
        val viewModel: OrderInfoItemView.ViewModel =
            if (viewTransportMethodType == TransportViewType.STATIC_MAP) {
                val title = ViewTextStringResource(StringResourceIds.order_accepted_title_take_away)
                val subtitle = ViewTextString(UiHelper.getDefaultAddressTitleWithArea(cartModel?.shop?.address))
                val icon = DrawableResources.ic_location_pin
                val comment = cartModel?.address?.comment
                val viewModel = OrderInfoItemView.ViewModel(title, subtitle, icon, comment)
                (view as? AcceptedOrderView)?.setupTakeAway(viewModel, cartModel, "order_processing")
                viewModel
            } else {
                val title = ViewTextStringResource(StringResourceIds.order_accepted_title_delivery)
                val subtitle = ViewTextString(UiHelper.getDefaultAddressTitleWithArea(cartModel?.address))
                val icon = DrawableResources.ic_location_pin
                val comment = cartModel?.address?.comment
                OrderInfoItemView.ViewModel(title, subtitle, icon, comment)
            }

        // Stored for onCustomerMarkerClicked, which shows it in the edit-pin sheet.
        orderInfoViewModel = viewModel
    }

    /**
     * Passes only the cart model on, through setupOrderInfo, to setupAddress.
     */
    private fun setupOrderDetails(order: ViewOrderAccepted) {
        Timber.d("OrderPresenter > setupOrderDetails")

        setupOrderInfo(order.cartMapModel)
    }

    private fun setupOrderInfo(cartModel: CartMapModel?) {
        Timber.d("OrderPresenter > setupOrderInfo")
        setupAddress(cartModel)
    }

    /**
     * Reached for accepted orders. Without tracking support, the view gets a static map and a
     * header built from the order title (empty when null), the accepted-time text and the time.
     * With tracking support, the flow goes through observeOrderTracking. Extras follow in both
     * cases.
     */
    private fun setupOrderTracking() {
        val viewOrder = (interactor as AcceptedOrderInteractorContract).getViewAcceptedOrder()

        (view as? AcceptedOrderView)?.setupViewsVisibility(!(interactor as AcceptedOrderInteractorContract).isFromDeeplink)

        setupOrderDetails(viewOrder)

        if (viewOrder.supportsOrderTracking.not()) {
            Timber.d("OrderPresenter > setupOrderTracking")

            (view as? AcceptedOrderView)?.setupViewWithoutOrderTracking((interactor as AcceptedOrderInteractorContract).getViewOrderTrackingMap())

            (view as? AcceptedOrderView)?.setupHeaderInfo(
                title = viewOrder.title.orEmpty(),
                subtitle = StringResourceIds.order_completed_accepted_time,
                time = viewOrder.time,
                isTakeaway = viewOrder.cartMapModel?.transportMethod?.getViewType() == TransportViewType.STATIC_MAP
            )
        } else {
            val orderTracking = (interactor as AcceptedOrderInteractorContract).domainOrderTracking

            // When cached tracking is delivered or cancelled, the live map is skipped, and
            // observeOrderTracking renders that final state instead.
            if (orderTracking?.status == OrderTrackingStatus.InProgressStatus) {
                (view as? AcceptedOrderView)?.setupOrderTracking((interactor as AcceptedOrderInteractorContract).getViewOrderTrackingMap())
            }

            observeOrderTracking()
        }

        // Runs after the view is set up, but does work only for the first accepted order.
        checkForOrderExtras()
    }

    /**
     * Waits 1100 ms on the main looper before reading statistics. Nothing is shown when
     * getStatistics returns null.
     */
    private fun setupRateUs() {
        Handler(Looper.getMainLooper()).postDelayed({
            (interactor as AcceptedOrderInteractorContract)
                .getStatistics()?.let {
                    (view as? AcceptedOrderView)?.setupRateUs(it)
                }
        }, 1100)
    }

    /**
     * Deeplink-opened orders get BackState.DEFAULT; all others get LAUNCHER.
     */
    private fun updateBackState() {
        val isFromDeeplink = (interactor as AcceptedOrderInteractorContract).isFromDeeplink
        val backState = if (isFromDeeplink) ThankYouActivity.BackState.DEFAULT else ThankYouActivity.BackState.LAUNCHER
        (view as? AcceptedOrderView)?.updateBackState(backState)
    }

    /**
     * Disposes both stream fields directly, after the base detach.
     */
    override fun detach() {
        super.detach()
        orderTrackingDisposable?.dispose()
        orderDisposable?.dispose()
    }

    /**
     * The order of steps matters: the interactor is configured before observeOrderStateInfo reads
     * it, and the shimmer is turned on before loading starts. handleError turns the shimmer off on
     * failure.
     */
    override fun init(
        orderId: Long,
        time: String?,
        isFromDeeplink: Boolean,
        isForItemReplacement: Boolean
    ) {
        this.isForItemReplacement = isForItemReplacement
        (interactor as AcceptedOrderInteractorContract).init(orderId, time, isFromDeeplink, isForItemReplacement)

        (view as? AcceptedOrderView)?.setShimmerVisibility(true)
        observeOrderStateInfo()
    }

    /**
     * The bottom sheet is dismissed on both success and failure; the snack view appears only when
     * the result is true.
     */
    override fun onAddToFavoritesClicked(isChecked: Boolean) {
        val single = (interactor as AcceptedOrderInteractorContract)
            .getAddToFavoritesObservable(isChecked)
            .observeOn(AndroidSchedulers.mainThread())

        single
            .subscribeBy(
                onError = {
                    (view as? AcceptedOrderView)?.dismissAddToFavoritesBottomSheet()

                    Timber.e(it, "Could not update favorite shop")
                },
                onSuccess = {
                    (view as? AcceptedOrderView)?.dismissAddToFavoritesBottomSheet()

                    if (it) {
                        (view as? AcceptedOrderView)?.showAddToFavoritesSnackView()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Works only after setupAddress has stored orderInfoViewModel, and only for non-takeaway maps.
     * It then posts a ScreenTypeData2 event before opening the edit-pin sheet.
     */
    override fun onCustomerMarkerClicked() {
        orderInfoViewModel?.let {
            if ((interactor as AcceptedOrderInteractorContract).getViewOrderTrackingMap().isTakeaway.not()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(ScreenTypeData2(ORDER_CONFIRMATION))
                (view as? AcceptedOrderView)?.showEditAddressPinBottomSheet(it)
            }
        }
    }

    /**
     * Posts the screen event before the lookup. Loading is shown on subscribe and dismissed after
     * either success or error, and a null address in the result leads to no navigation.
     */
    override fun onEditAddressPin() {
        org.greenrobot.eventbus.EventBus.getDefault().post(ScreenTypeData(ORDER_CONFIRMATION))
        val single = (interactor as AcceptedOrderInteractorContract)
            .getSelectedAddress()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                (view as? AcceptedOrderView)?.showLoading()
            }
            .doAfterTerminate {
                (view as? AcceptedOrderView)?.dismissLoading()
            }

        single
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    (it.data as DomainAddress?)?.let { address: DomainAddress ->
                        (view as? AcceptedOrderView)?.goToAddressMapVerification(address)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The toggle text goes to the interactor whatever the state. ON switches the map to 3D, and
     * any other state switches it to 2D.
     */
    override fun onMapToggleStateChanged(state: ToggleTextView.ToggleState, text: String) {
        (interactor as AcceptedOrderInteractorContract).postMapToggleEvent(text)
        if (state == ToggleTextView.ToggleState.ON) {
            (view as? AcceptedOrderView)?.switchMapTo3DMode()
        } else {
            (view as? AcceptedOrderView)?.switchMapTo2DMode()
        }
    }

    /**
     * The sheet is shown after FAVORITES_BOTTOM_SHEET_SHOW_DELAY, 3000 ms, and is skipped when the
     * order is not eligible for favorites.
     */
    override fun onRateUsNotShown() {
        if ((interactor as AcceptedOrderInteractorContract).isEligibleForFavorites) {
            (view as? AcceptedOrderView)?.showAddToFavoritesBottomSheet(FAVORITES_BOTTOM_SHEET_SHOW_DELAY)
        }
    }

    /**
     * Lets the interactor react first, then redraws the order info. It is flagged as accepted only
     * when the current state info says Accepted, so null state info counts as not accepted.
     */
    fun onTimerFinished() {
        (interactor as AcceptedOrderInteractorContract).onTimerFinished()
        (view as? AcceptedOrderView)?.updateOrderInfoView(
            (interactor as AcceptedOrderInteractorContract).getOrderViewInfo(),
            (interactor as AcceptedOrderInteractorContract).domainOrderStateInfo?.status == DomainOrderStatus.Accepted
        )

    }

    /**
     * For item replacement, this reloads everything: skeletons reset, shimmer on, and the state
     * stream resubscribed with isUserVisible false. Otherwise only cross-sell is reloaded, into
     * the parent of the current list.
     */
    override fun refresh() {
        if (isForItemReplacement) {
            (view as? AcceptedOrderView)?.setShimmerVisibility(true)
            observeOrderStateInfo(false)
        } else {
            checkForCrossSellComponents()
        }
    }

    /**
     * Only changes what refresh does; it starts no reload itself.
     */
    override fun setForItemReplacement() {
        isForItemReplacement = true
    }

    /**
     * This and the three pill handlers below only forward the click to the interactor for event
     * posting.
     */
    override fun postOrderDetailsPillClickedEvent() {
        (interactor as AcceptedOrderInteractorContract).postOrderDetailsPillClickedEvent()
    }

    override fun postDonatePillClickedEvent() {
        (interactor as AcceptedOrderInteractorContract).postDonatePillClickedEvent()
    }

    override fun postContactPillClickedEvent() {
        (interactor as AcceptedOrderInteractorContract).postContactPillClickedEvent()
    }

    override fun postReplacePillClickedEvent() {
        (interactor as AcceptedOrderInteractorContract).postReplacePillClickedEvent()
    }

    companion object {

        /**
         * Milliseconds passed to showAddToFavoritesBottomSheet by onRateUsNotShown.
         */
        private const val FAVORITES_BOTTOM_SHEET_SHOW_DELAY = 3_000L
        /**
         * Screen name carried by the screen events posted from the customer-marker and edit-pin
         * handlers.
         */
        private const val ORDER_CONFIRMATION = "order_confirmation"
        /**
         * Skeleton key for cross-sell, and the fallback key that checkForCrossSellComponents
         * replaces when no earlier list can be used.
         */
        private const val CROSS_SELL_COMPONENTS = "cross_sell_components"

        private const val ORDER_EXTRAS_RATE_DELAY = 1_100L

        /**
         * Public, unlike the keys above; these are the uuids of the notification and order
         * skeletons set in observeOrderStateInfo.
         */
        const val TOP_NOTIFICATIONS = "top_notifications"
        const val BOTTOM_NOTIFICATIONS = "bottom_notifications"
        const val ORDER_COMPONENT = "order_component"
    }
}
