/*
 * Holds the state behind the order-accepted screen and turns order, order-state and live tracking
 * data into view models and analytics events. init must run first: it sets the order id, the event
 * origin and whether this is the first load, and any origin other than "checkout" counts as a
 * deeplink. getOrderStateObservable fetches the order and polls its state; once the state is
 * Accepted it loads the order again with user statistics and, when the order supports it, live
 * tracking, storing each result in mutable fields. The getView* builders and getOrderViewInfo read
 * those fields, so they show whatever the streams last stored. Favourite-shop prompt counters live
 * in StorageRepository, and analytics go out through the EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import benchmark.setBenchmarkCartMapModel
import benchmark.setBenchmarkDomainOrderStateInfo
import benchmark.setBenchmarkDomainOrderTracking
import benchmark.setBenchmarkDomainUserOrder
import app.soltatro.toContactModel
import gr.bribenor.com.clickdelivery.enums.ViewType as TransportViewType
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.models_from_main_project.TimeEstimation
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.user.DomainUserStatistics
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import date.format.DateFormatter
import app.order.summary.DeliveryType
import org.greenrobot.eventbus.EventBus
import app.Action2 as Action
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.contact.ContactDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrder
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrderAccepted
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import gr.bribenor.com.clickdelivery.tracker.AddToFavoritesEvent
import gr.bribenor.com.clickdelivery.tracker.CartCheckoutEvent
import gr.bribenor.com.clickdelivery.tracker.CartMapOrderEvent
import gr.bribenor.com.clickdelivery.tracker.ZenleRoParams
import gr.bribenor.com.clickdelivery.tracker.OrderPageEventParams
import gr.bribenor.com.clickdelivery.tracker.FirstOrderParams
import gr.bribenor.com.clickdelivery.tracker.MapViewEvent
import gr.bribenor.com.clickdelivery.tracker.OrderPageTypeParams
import gr.bribenor.com.clickdelivery.tracker.OrderTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.tracker.UserOrderParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import app.component.DomainNotification
import app.order.view.ThankYouOrderViewInfo
import order.tracking2.DomainOrderTracking
import order.tracking2.OrderTrackingStatus
import app.domain.result.ApiError
import timber.log.Timber

/**
 * Every field below is filled in by init or by the Rx streams, so the builder methods read as
 * nulls or defaults until those have run.
 */
class AcceptedOrderInteractor(
    private val thankYouUseCase: OrderUseCase,
    private val notificationUseCase: NotificationsUseCase,
    private val addressUseCase: AddressUseCase,
    private val storageRepository: StorageRepository,
    private val remoteConfigManager: RemoteConfigFlags,
    private val shopUseCase: ShopUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus,
    private val memoryCache: DeliveryCache
) : AcceptedOrderInteractorContract {

    companion object {
        /**
         * Number of eligible orders per shop counted in the stored prompt map before the favourite
         * prompt is offered again.
         */
        private const val FAVORITE_PROMPT_THRESHOLD = 4
        /**
         * Sent as the pill title in the contact-pill event when the tracking data has no floating
         * title.
         */
        private const val TRACKING_NO_MESSAGES = "0"
        private const val BUILD_TYPE_PERFORMANCE = "performance"
    }

    /**
     * Read once, when the interactor is built; later changes to the session's provisioning are not
     * seen here.
     */
    private val provisioning: Provisioning? = AppSession.getInstance().provisioning

    private var cartMapModel: CartMapModel? = null
    /**
     * Written by getOrderTrackingStateInfo, getOrderObservable and performanceBenchmarkFlow; each
     * write replaces the previous snapshot.
     */
    internal var domainOrderTracking: DomainOrderTracking? = null
    private var domainOrderStateInfo: DomainOrderStateInfo? = null
    private var order: DomainUserOrder? = null
    /**
     * Updated by the tracking-event overload to the most recent non-error tracking status.
     */
    private var lastOrderTrackingStatus: OrderTrackingStatus? = null

    /**
     * Filled only when an Accepted state triggers getOrderObservable; the purchase and acquisition
     * events read it, so they carry null statistics if it has not been loaded yet.
     */
    private var statistics: DomainUserStatistics? = null

    /**
     * Together with isFromDeeplink this decides skipTrackingEvents; postTrackingEvents sets it to
     * false so the purchase events are not sent again until init sets it back.
     */
    private var isFirstLoad: Boolean = true
    private var isFromDeeplink: Boolean = false
    private var isForItemReplacement: Boolean = false
    private var eventOrigin: String = "checkout"
    /**
     * Stays -1 until init runs, so every request and event built before that uses -1.
     */
    private var orderId: Long = -1L

    private var viewAcceptedOrder: ViewOrderAccepted? = null

    override fun getAddToFavoritesObservable(isEligibleForFavorite: Boolean): Single<Boolean> {
        val shop = shopUseCase.getShopProfileDataModel()
        // The toggle runs only for a shop profile that exists, is not already a favourite and
        // passes the caller's eligibility check; any other case returns false without a request.
        return if (shop != null && !shop.shop.info.isFavorite && isEligibleForFavorite) {
            val shopId = shop.shop.info.id
            val shopName = shop.shop.info.title

            // The analytics event is posted on subscription, before the toggle result is known, so
            // it is sent even when the toggle fails or turns out to be a removal.
            shopUseCase.toggleToFavourite()
                .doOnSubscribe { postAddToFavoritesTrackingEvent(shopId, shopName) }
                .map {
                    // Only an add result is recorded locally; the shop id is added to the stored
                    // set, which keeps a single copy if it is already there.
                    if (it == Action.AddAction) {
                        val favoriteShopIds = getFavoriteShopsIdsFromStorage()
                        val updatedFavoriteShopIds = favoriteShopIds + shopId
                        storageRepository.saveObjectData(
                            "pref_favorite_shops_ids",
                            updatedFavoriteShopIds
                        )
                        true
                    } else {
                        false
                    }
                }
                .onErrorReturn { false }
        } else Single.just(false)
    }

    /**
     * Uses id -1 and falls back to an empty CartMapModel when no cart data has been built, so a
     * cancelled view can be shown before any order was loaded; its time is the current moment in
     * full timestamp form.
     */
    override fun getCancelledOrderTrackingViewModel(title: String, subtitle: String): ViewOrder {
        return ViewOrder(
            id = -1L,
            contactModel = (cartMapModel ?: CartMapModel()).toContactModel(
                contactState = ContactView.ContactState.ORDER_CANCELLED,
                isAcceptingOrders = thankYouUseCase.isChatEnabled(),
                shopHasChat = thankYouUseCase.isCcPhoneEnabled()
            ),
            title = title,
            description = subtitle,
            upgradeState = 0,
            time = DateFormatter.dateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        )
    }

    override fun getCrossSellComponents(): Single<ApiError> {
        return thankYouUseCase.getCrossSellComponents(orderId)
    }

    /**
     * Before any state is known this stores (orderId, cartMapModel) under the pending-events cache
     * key, but only when a cart model exists and tracking events are not skipped;
     * postTrackingEvents removes that entry once it posts the events.
     */
    override fun getInitialAcceptedViewOrder(): ViewOrderAccepted {
        cartMapModel?.takeIf { !skipTrackingEvents() }?.also {
            memoryCache.set(DeliveryCache.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA, Pair(orderId, it))
        }
        return ViewOrderAccepted(
            orderId = orderId,
            contactModel = getContactModel(ContactView.ContactState.ORDER_ACCEPTED),
            title = null,
            description = null,
            upgradeState = 0,
            time = getTimeFormatted(null),
            cartMapModel = cartMapModel,
            supportsOrderTracking = hasOrderTracking(),
            isFromDeeplink = isFromDeeplink
        ).also {
            viewAcceptedOrder = it
        }
    }

    /**
     * Coordinates stay null and the shop id is -1 when no cart model exists; a null payload in the
     * response becomes an empty list.
     */
    override fun getNotifications(): Single<List<DomainNotification>> {
        val latidude = cartMapModel?.address?.latitude
        val longitude = cartMapModel?.address?.longitude
        val shopId = cartMapModel?.shop?.id ?: -1L
        return notificationUseCase.getNotifications(DomainNotification.ScreenType.THANK_YOU, latidude, longitude, shopId, orderId).map {
            it.data as List<DomainNotification>? ?: emptyList()
        }
    }

    /**
     * combineLatest only re-emits after both sources have produced a value; the order result is
     * dropped and only the state info goes on.
     */
    override fun getOrderStateObservable(isFirstFetch: Boolean): Flowable<DomainOrderStatus> {
        return Flowable.combineLatest(
            getOrder(isFirstFetch),
            thankYouUseCase.getOrderStateInfo(orderId).doOnNext {
                Timber.d("getOrderStateObservable > status > ${it.status.value}")
            },
            BiFunction<ApiError, DomainOrderStateInfo, DomainOrderStateInfo> { _, orderStateDomainEntity -> orderStateDomainEntity }
        ).distinct {
            it.status
        }.flatMap {
            domainOrderStateInfo = it
            // The Accepted state posts a tracking event and swaps in the full order, statistics
            // and tracking pipeline; every other status is passed through unchanged.
            when {
                (it.status == DomainOrderStatus.Accepted) -> {
                    postOrderTrackingEvent(orderId, it.timeEstimation)
                    getOrderObservable(orderId, it)
                }
                else -> Flowable.just(it.status)
            }
        }
    }

    /**
     * The false flag is passed where getOrderObservable passes true; each emission is stored in
     * domainOrderTracking and then posted as a tracking event.
     */
    override fun getOrderTrackingStateInfo(): Flowable<DomainOrderTracking> {
        return thankYouUseCase.getOrderTrackingStateInfo(orderId, false, getPollingInterval())
            .map {
                domainOrderTracking = it
                it
            }.doOnNext {
                postOrderTrackingEvent(orderId, it)
            }
    }

    override fun getSelectedAddress(): Single<ApiError> {
        // Sends a null id when the order has not been loaded yet or has no delivery address.
        return addressUseCase.getAddressById(order?.deliveryAddress?.id?.toLong())
    }

    /**
     * Unlike getInitialAcceptedViewOrder this fills title, description, upgrade state and time
     * from the stored state info, and building it also fires the one-off purchase and acquisition
     * events.
     */
    override fun getViewAcceptedOrder(): ViewOrderAccepted {
        return ViewOrderAccepted(
            orderId = orderId,
            contactModel = getContactModel(ContactView.ContactState.ORDER_ACCEPTED),
            title = domainOrderStateInfo?.message,
            description = domainOrderStateInfo?.description,
            upgradeState = domainOrderStateInfo?.deliveryTime ?: 0,
            time = getTimeFormatted(domainOrderStateInfo?.time),
            cartMapModel = cartMapModel,
            supportsOrderTracking = hasOrderTracking(),
            isFromDeeplink = isFromDeeplink
        ).also {
            viewAcceptedOrder = it
            postTrackingEvents(it)
        }
    }

    override fun getViewOrder(contactState: ContactView.ContactState, orderStateInfo: DomainOrderStateInfo): ViewOrder {
        return ViewOrder(
            id = orderId,
            contactModel = getContactModel(contactState),
            title = orderStateInfo.message,
            description = orderStateInfo.description,
            upgradeState = orderStateInfo.deliveryTime,
            time = getTimeFormatted(orderStateInfo.time)
        )
    }

    /**
     * Missing coordinates fall back to 0.0, and the map counts as takeaway when the transport
     * method's view type is STATIC_MAP.
     */
    override fun getViewOrderTrackingMap(): OrderTrackingMapView.ViewOrderTrackingMap {
        val shopLocation =
            ViewLocation(
                cartMapModel?.shop?.address?.latitude ?: 0.0,
                cartMapModel?.shop?.address?.longitude ?: 0.0
            )
        val clientLocation =
            ViewLocation(
                cartMapModel?.address?.latitude ?: 0.0,
                cartMapModel?.address?.longitude ?: 0.0
            )
        return OrderTrackingMapView.ViewOrderTrackingMap(
            orderId = orderId,
            shopLocation = shopLocation,
            customerLocation = clientLocation,
            shopLogoUrl = cartMapModel?.shop?.logo,
            isTakeaway = cartMapModel?.transportMethod?.getViewType() == TransportViewType.STATIC_MAP,
            trackingType = order?.trackingType ?: DeliveryType.NONE
        )
    }

    override fun getOrderViewInfo(): ThankYouOrderViewInfo {
        return ThankYouOrderViewInfo(
            paymentMethodStringResource = order?.paymentType,
            orderPrice = order?.price,
            shopName = cartMapModel?.shop?.name,
            orderId = orderId,
            isOrderOwnDelivery = order?.trackingType == DeliveryType.OWN_DELIVERY,
            isChatEnabled = thankYouUseCase.isChatEnabled(),
            storePhone = cartMapModel?.shop?.phone,
            csrId = provisioning?.csr?.getOrNull(0)?.takeIf { order?.csr?.id == null }?.id,
            replacement = order?.replacement?.takeIf { (it.expirationTime ?: 0L) - System.currentTimeMillis() > 0 },
            canBeRated = domainOrderStateInfo?.canBeRated == true
        )
    }

    override fun getDomainOrderStateInfo(): DomainOrderStateInfo? = domainOrderStateInfo

    override fun getDomainOrderTracking(): DomainOrderTracking? = domainOrderTracking

    override fun getOrderId(): Long = orderId

    override fun getStatistics(): DomainUserStatistics? {
        return statistics
    }

    override fun hasOrderTracking(): Boolean = order?.supportsOrderTracking() == true

    /**
     * A null origin becomes "checkout", and any other origin marks the screen as opened from a
     * deeplink; the screen event is posted on every call.
     */
    override fun init(orderId: Long, eventOrigin: String?, isFirstLoad: Boolean, isForItemReplacement: Boolean) {
        this.orderId = orderId
        this.eventOrigin = eventOrigin ?: "checkout"
        isFromDeeplink = this.eventOrigin != "checkout"
        this.isFirstLoad = isFirstLoad
        this.isForItemReplacement = isForItemReplacement

        postScreenTrackingEvent()
    }

    override fun isEligibleForFavorites(): Boolean {
        // Returns false at once when no shop profile is loaded.
        val shopProfileDataModel = shopUseCase.getShopProfileDataModel() ?: return false
        val shopId = shopProfileDataModel.shop.info.id

        // Already a favourite, no previous user orders, already saved locally as a favourite, or a
        // deeplink visit each rule the prompt out before the counter is touched.
        return when {
            (shopProfileDataModel.shop.info.isFavorite
                    || shopProfileDataModel.userOrders.isEmpty()
                    || getFavoriteShopsIdsFromStorage().contains(shopId)
                    || isFromDeeplink) -> false
            else -> favoritePromptThresholdReached(shopId)
        }
    }

    override fun isFromDeeplink(): Boolean = isFromDeeplink

    /**
     * Clears the flag so shouldGoToItemReplacement stops sending the user to item replacement
     * again.
     */
    override fun itemReplacementTriggered() {
        isForItemReplacement = false
    }

    override fun onTimerFinished() {
        // Setting the expiry to 0 makes getOrderViewInfo drop the replacement, since its remaining
        // time is no longer positive.
        order = order?.copy(replacement = order?.replacement?.copy(expirationTime = 0L))
    }

    override fun postContactPillClickedEvent() {
        eventBus.post(
            ZenleRoParams(
                orderId,
                ContactDelegate.ContactChannel.CHAT.value,
                "order_confirmation",
                domainOrderTracking?.zenleRoPill?.titleFloating ?: TRACKING_NO_MESSAGES
            )
        )
    }

    override fun postDonatePillClickedEvent() {
        eventBus.post(OrderPageEventParams(orderId, "order_confirmation"))
    }

    override fun postMapToggleEvent(mapType: String) {
        eventBus.post(
            MapViewEvent(
                cartMapModel?.shop?.id,
                cartMapModel?.shop?.name,
                mapType,
                "order_confirmation",
                orderId
            )
        )
    }

    override fun postOrderDetailsPillClickedEvent() {
        eventBus.post(OrderPageTypeParams(orderId, "order_confirmation"))
    }

    override fun postReplacePillClickedEvent() {
        // The user id is null when UserManager has no instance or no user.
        eventBus.post(
            UserOrderParams(
                "order_confirmation",
                cartMapModel?.shop?.vertical,
                UserManager.getInstance()?.user?.id?.toString(),
                orderId
            )
        )
    }

    override fun shouldGoToItemReplacement(): Boolean = isForItemReplacement

    /**
     * Ticks every 3000 ms starting at once; ticks 0 and 1 emit Submitted, tick 2 (after about 6 s)
     * emits Accepted, and takeUntil passes that Accepted value on and then completes, with fixed
     * benchmark data loaded into the fields on each tick.
     */
    fun performanceBenchmarkFlow(): Flowable<DomainOrderStatus> {
        domainOrderTracking = setBenchmarkDomainOrderTracking()
        return Flowable.interval(0, 3000, TimeUnit.MILLISECONDS)
            .map {
                when {
                    it > 1L -> {
                        order = setBenchmarkDomainUserOrder()
                        cartMapModel = setBenchmarkCartMapModel()
                        DomainOrderStatus.Accepted.also {
                            domainOrderStateInfo = setBenchmarkDomainOrderStateInfo(it)
                        }
                    }
                    else -> {
                        order = setBenchmarkDomainUserOrder()
                        cartMapModel = setBenchmarkCartMapModel()
                        DomainOrderStatus.Submitted.also {
                            domainOrderStateInfo = setBenchmarkDomainOrderStateInfo(it)
                        }
                    }
                }
            }
            .takeUntil { it == DomainOrderStatus.Accepted }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    // The prompt is offered again once every FAVORITE_PROMPT_THRESHOLD eligible orders per shop.
    private fun favoritePromptThresholdReached(shopId: Long): Boolean {
        // Stored map of shop id to the set of order ids counted since the prompt was last offered
        // for that shop.
        val timesThatFavoritePromptWasEligible = getTimesThatFavoritePromptWasEligible()
        // Worked example: the first eligible order o1 finds no key and resets the set to {o1},
        // returning true; o2, o3 and o4 are added, returning false; o5 finds size 4, 4 rem 4 is 0,
        // so the set resets to {o5} and true is returned. A repeated order id does not grow the
        // set.
        if (!timesThatFavoritePromptWasEligible.containsKey(shopId) || timesThatFavoritePromptWasEligible[shopId]?.size?.rem(
                FAVORITE_PROMPT_THRESHOLD
            ) == 0
        ) {
            timesThatFavoritePromptWasEligible[shopId] = mutableSetOf(this.orderId)
            updateFavoritePromptEligibilityMap(timesThatFavoritePromptWasEligible)
            return true
        } else {
            timesThatFavoritePromptWasEligible[shopId]?.add(this.orderId)
            updateFavoritePromptEligibilityMap(timesThatFavoritePromptWasEligible)
            return false
        }
    }

    private fun getContactModel(contactState: ContactView.ContactState): ContactView.ContactModel {
        // Passes the possibly null cart model straight to the mapper, unlike the cancelled view,
        // which swaps in an empty CartMapModel.
        return (cartMapModel).toContactModel(
            contactState = contactState,
            isAcceptingOrders = thankYouUseCase.isChatEnabled(),
            shopHasChat = thankYouUseCase.isCcPhoneEnabled()
        )
    }

    private fun getFavoriteShopsIdsFromStorage(): Set<Long> {
        // Gson needs the TypeToken to rebuild the generic Set<Long>; a missing entry gives an
        // empty set.
        val cachedIds: Set<Long>? =
            storageRepository.loadObjectData("pref_favorite_shops_ids", object : TypeToken<Set<Long>>() {})
        return cachedIds ?: emptySet()
    }

    /**
     * When fetch is true and an order is already held, the cached order is wrapped and returned
     * with no request; otherwise the order is requested, and a non-null payload refreshes the cart
     * model and the order field.
     */
    private fun getOrder(fetch: Boolean = true): Flowable<ApiError> {
        (order)?.takeIf { fetch }?.also {
            return Flowable.just(ApiError.ApiPayloadError(it))
        }
        return thankYouUseCase.getOrder(orderId).map {
            (it.data as DomainUserOrder?)?.also {
                updateCartMapModel(it)
                order = it
            }
            it
        }.toFlowable()
    }

    /**
     * Zips the order request with statistics; a null payload falls back to the order already held,
     * and if both are null the IllegalStateException ends the stream with an error.
     */
    private fun getOrderObservable(orderId: Long, orderStateInfo: DomainOrderStateInfo): Flowable<DomainOrderStatus> {
        return Single.zip(
            thankYouUseCase.getOrder(orderId),
            getStatisticsObservable(),
            BiFunction<ApiError, DomainUserStatistics, DomainOrderStatus> { order, statistics ->
                this.statistics = statistics
                (order.data as DomainUserOrder? ?: this.order)?.let {
                    // Only the cart model is rebuilt from the zipped order; the order field keeps
                    // what getOrder stored.
                    updateCartMapModel(it)
                    orderStateInfo.status
                } ?: throw IllegalStateException("Cannot get order")
            }
        ).toFlowable()
            .flatMap { domainOrderStatus ->
                if (order?.supportsOrderTracking() == true) {
                    thankYouUseCase.getOrderTrackingStateInfo(orderId, true, getPollingInterval())
                        .map {
                            domainOrderTracking = it
                            if (it.status is OrderTrackingStatus.Error) {
                                DomainOrderStatus.Error
                            } else {
                                domainOrderStatus
                            }
                        }
                } else {
                    Flowable.just(domainOrderStatus)
                }
            }
    }

    /**
     * Own-delivery orders use their own polling value and every other tracking type, null
     * included, uses the marketplace value; the value is multiplied by 1000, so 5 becomes 5000.
     */
    private fun getPollingInterval(): Long {
        val pollingConfig = remoteConfigManager.getThankYouPollingConfig()
        val intervalSeconds = when (order?.trackingType) {
            DeliveryType.OWN_DELIVERY -> pollingConfig.pollingForOwnDelivery
            else -> pollingConfig.pollingForMarketplace
        }
        return intervalSeconds * 1000L
    }

    private fun getStatisticsObservable(): Single<DomainUserStatistics> {
        // Deeplink visits skip the statistics request and use an empty DomainUserStatistics; a
        // null payload also falls back to one.
        return when {
            (isFromDeeplink) -> Single.just(DomainUserStatistics())
            else -> thankYouUseCase.getUserStatistics().map {
                it.data as DomainUserStatistics? ?: DomainUserStatistics()
            }
        }
    }

    /**
     * A null date formats the current time as HH:mm.
     */
    private fun getTimeFormatted(date: Date?): String {
        return DateFormatter.dateFormat("HH:mm")
            .format(date ?: Date())
    }

    /**
     * A missing entry gives a new empty LinkedHashMap the caller can change and save back.
     */
    private fun getTimesThatFavoritePromptWasEligible(): MutableMap<Long, MutableSet<Long>> {
        val map: MutableMap<Long, MutableSet<Long>>? = storageRepository.loadObjectData(
            "pref_favorite_shop_prompt_times_shown",
            object : TypeToken<MutableMap<Long, MutableSet<Long>>>() {})
        return map ?: LinkedHashMap()
    }

    private fun postAcquisitionTrackingEvents(orderId: Long?, cartMapModel: CartMapModel?, statistics: DomainUserStatistics?) {
        // The checkout event is always posted. The APP and REAL order events depend on separate
        // counters (androidOrders and totalOrders equal to 1), so none, one or both can fire.
        eventBus.post(CartCheckoutEvent(cartMapModel, orderId, statistics))
        statistics?.androidOrders?.takeIf { it == 1 }?.also {
            eventBus.post(CartMapOrderEvent(cartMapModel, orderId, CartMapOrderEvent.OrderSourceType.APP))
        }
        statistics?.totalOrders?.takeIf { it == 1 }?.also {
            eventBus.post(CartMapOrderEvent(cartMapModel, orderId, CartMapOrderEvent.OrderSourceType.REAL))
        }
    }

    private fun postAddToFavoritesTrackingEvent(shopId: Long, shopName: String?) {
        eventBus.post(AddToFavoritesEvent(shopId, shopName))
    }

    /**
     * Error tracking states post nothing. Any other state is recorded as the last status and
     * posted together with its progress state, time estimate and whether a non-empty floating pill
     * title exists.
     */
    private fun postOrderTrackingEvent(orderId: Long, domainOrderTracking: DomainOrderTracking) {
        if (domainOrderTracking.status is OrderTrackingStatus.Error) {
            return
        } else if (domainOrderTracking.status != lastOrderTrackingStatus) {
            lastOrderTrackingStatus = domainOrderTracking.status
        }

        val orderDate = DateFormatter.dateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())

        eventBus.post(
            OrderTrackingEvent(
                cartMapModel?.shop?.id,
                cartMapModel?.shop?.name,
                orderId,
                orderDate,
                eventOrigin,
                cartMapModel?.shopType,
                domainOrderTracking.status,
                false,
                domainOrderTracking.progress.state,
                order?.trackingType == DeliveryType.OWN_DELIVERY,
                domainOrderTracking.timeEstimation,
                domainOrderTracking.zenleRoPill?.titleFloating?.isNotEmpty() ?: false
            )
        )
    }

    /**
     * Used when the order state turns Accepted; it always reports InProgressStatus with null
     * progress and no pill, and only the time estimate comes from the state info.
     */
    private fun postOrderTrackingEvent(originId: Long, timeEstimation: TimeEstimation?) {
        val orderDate = DateFormatter.dateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(Date())
        eventBus.post(
            OrderTrackingEvent(
                cartMapModel?.shop?.id,
                cartMapModel?.shop?.name,
                originId,
                orderDate,
                eventOrigin,
                cartMapModel?.shopType,
                OrderTrackingStatus.InProgressStatus,
                false,
                null,
                order?.trackingType == DeliveryType.OWN_DELIVERY,
                timeEstimation,
                false
            )
        )
    }

    private fun postPurchaseTrackingEvent(orderId: Long?, cartMapModel: CartMapModel?, statistics: DomainUserStatistics?) {
        // Nothing is posted without a cart model; first order means totalOrders is exactly 1, so
        // missing statistics count as 0 and give false, and a null order id is sent as 0.
        cartMapModel ?: return
        val firstOrder = (statistics?.totalOrders ?: 0) == 1
        eventBus.post(
            FirstOrderParams(
                firstOrder,
                orderId ?: 0L,
                statistics?.daysSinceLastOrder(),
                cartMapModel
            )
        )
    }

    private fun postScreenTrackingEvent() {
        eventBus.post(PageTypeHolder("order_confirmation"))
    }

    /**
     * The order matters: the skip check comes first, then the first-load flag is cleared so later
     * view builds post nothing, the pending cache entry is removed, the events are posted, and the
     * cart state is reset last.
     */
    private fun postTrackingEvents(viewOrderAccepted: ViewOrderAccepted) {
        if (skipTrackingEvents()) {
            return
        }
        isFirstLoad = false

        memoryCache.remove(DeliveryCache.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA)

        postPurchaseTrackingEvent(viewOrderAccepted.orderId, cartMapModel, statistics)
        postAcquisitionTrackingEvents(viewOrderAccepted.orderId, cartMapModel, statistics)

        cartUseCase.resetOrderAttributes()
        cartUseCase.setViewingShop(null)
    }

    /**
     * True for deeplink visits or once the first load's events have been posted.
     */
    private fun skipTrackingEvents(): Boolean {
        return isFromDeeplink || !isFirstLoad
    }

    /**
     * Builds a new model from the order instead of changing the old one, and fills the shop's
     * basic cuisine from the loaded shop profile's top category when there is one; a null order
     * leaves the current model in place.
     */
    private fun updateCartMapModel(order: DomainUserOrder?) {
        order?.also {
            val cartMapModel = CartMapModel()
            cartMapModel.updateWithOrder(it)

            cartMapModel.shop?.apply {
                basicCuisine = shopUseCase.getShopProfileDataModel()?.shop?.info?.topCategory
            }
            this@AcceptedOrderInteractor.cartMapModel = cartMapModel
        }
    }

    private fun updateFavoritePromptEligibilityMap(timesThatFavoritePromptWasEligible: Map<Long, Set<Long>>) {
        // Saves the whole map again, replacing the stored value each time.
        storageRepository.saveObjectData("pref_favorite_shop_prompt_times_shown", timesThatFavoritePromptWasEligible)
    }
}
