package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import app.markdown.MarkdownNode
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.rating.order.DomainOrderRating
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView

/**
 * View side of a single order's screen (UserOrderFragment). Missing from the tree; written from
 * OrderPresenter's calls and the fragment's overrides. The fragment has no resend receipt views,
 * so the three resend receipt calls default to doing nothing.
 */
interface OrderView2 : MvpView {
    fun showLoading()
    fun dismissLoading()
    fun onError(e: Throwable?)
    fun onReorderError(e: Throwable?)
    fun showOrder(order: DomainUserOrder)
    fun updatePaymentInfo(orderInfoItemViewModel: OrderInfoItemView.ViewModel)
    fun updateRateBox(order: DomainUserOrder)
    fun hideRateBox()
    fun hideRatingView()
    fun updateRatingView(rating: DomainOrderRating, animate: Boolean)
    fun rateOrder(order: DomainUserOrder, fromReviewScreen: Boolean)
    fun showEditRatingUnavailable()
    fun postReviewInfo(reviewInfo: ReviewInfo)
    fun openRestaurant(restaurantId: Long, deliveryType: String? = null, paymentMethod: DomainPaymentMethod? = null)
    fun openAddress(restaurantId: Long)
    fun showProductShortageBottomSheet()
    fun updateResendReceiptLoading(isLoading: Boolean) {}
    fun updateResendReceiptAvailability(isAvailable: Boolean) {}
    fun updateResendReceiptMessage(isVisible: Boolean, messageText: MarkdownNode? = null, messageTextRes: Int? = null) {}
}
