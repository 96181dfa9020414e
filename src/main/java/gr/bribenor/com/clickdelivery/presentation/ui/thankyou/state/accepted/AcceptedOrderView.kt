/*
 * Declares what the accepted-order presenter calls on its screen. This covers loading and shimmer
 * states, header and order info, live tracking with an optional rider position, map mode switches,
 * takeaway setup, favorites and rate-us prompts, error and cancellation outcomes, and navigation
 * to address verification or item replacement. Every member declared here is abstract, so the
 * implementing screen decides all of this behaviour. ViewLocation is imported under the alias
 * RiderLocation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import app.order.view.ThankYouOrderViewInfo
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.user.DomainUserStatistics
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.ViewLocation as RiderLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrder
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import zenlero.ZenleRoPill

/**
 * The accepted-order screen as AcceptedOrderPresenter sees it (AcceptedOrderFragment implements
 * it). Missing from the tree; written from the presenter's calls, with the fragment's signatures
 * and the presenter's argument names. showLoading and dismissLoading come from BaseFragment2;
 * handleNotifications and the fragment's root/full-screen members come with NotificationHost, and
 * the fragment is the components delegate's view side (ComponentsCallbacks).
 */
interface AcceptedOrderView : MvpView, NotificationHost, ComponentsDelegate.ComponentsCallbacks {

    fun showLoading()

    fun dismissLoading()

    fun contentLoaded()

    fun dismissAddToFavoritesBottomSheet()

    fun setupRateUs(statistics: DomainUserStatistics)

    fun showRatingPill()

    /**
     * Here subtitle is an Int, while title and time are Strings.
     */
    fun setupHeaderInfo(title: String, subtitle: Int, time: String, isTakeaway: Boolean)

    fun showAddToFavoritesSnackView()

    fun showAddToFavoritesBottomSheet(delay: Long)

    fun showEditAddressPinBottomSheet(orderInfoItemViewViewModel: OrderInfoItemView.ViewModel)

    fun showErrorDialog()

    fun updateBackState(backState: ThankYouActivity.BackState)

    /**
     * Takes the same tracking model as updateOrderTracking, but without any rider location.
     */
    fun updateHeaderInfo(progressViewModel: OrderTrackingProgressView.ViewOrderTracking)

    fun updateContactPill(zenleRoPill: ZenleRoPill)

    fun updateOrderInfoView(orderInfo: ThankYouOrderViewInfo, isOnDemand: Boolean)

    /**
     * riderLocation may be null, so the screen must handle tracking updates that carry no rider
     * position.
     */
    fun updateOrderTracking(progressViewModel: OrderTrackingProgressView.ViewOrderTracking, riderLocation: RiderLocation?)

    /**
     * Accepts a null map model, whereas setupOrderTracking requires one.
     */
    fun setupViewWithoutOrderTracking(viewModel: OrderTrackingMapView.ViewOrderTrackingMap?)

    fun setupOrderTracking(viewModel: OrderTrackingMapView.ViewOrderTrackingMap)

    /**
     * cart may be null, while pageType is required.
     */
    fun setupTakeAway(orderInfoItemViewViewModel: OrderInfoItemView.ViewModel, cart: CartMapModel?, pageType: String)

    fun showLottie(isOnDemand: Boolean)

    fun orderTrackingCompleted()

    /**
     * Both cancellation callbacks receive a ViewOrder, which is the parcelable model built by the
     * interactor.
     */
    fun onCancelledOrderWithTracking(viewOrder: ViewOrder)

    fun onCancelOrderSuccess(viewOrder: ViewOrder)

    fun updateOrderStatus(orderStatus: DomainOrderStatus)

    fun switchMapTo2DMode()

    fun switchMapTo3DMode()

    fun goToAddressMapVerification(address: DomainAddress)

    /**
     * orderId is a nullable Long here, though the interactor's getOrderId returns a primitive
     * long.
     */
    fun goToItemReplacementActivity(orderId: Long?)

    fun makeHapticFeedback(isScreenInteraction: Boolean)

    fun setShimmerVisibility(isVisible: Boolean)

    fun setupViewsVisibility(isScreenOrApiFailure: Boolean)
}
