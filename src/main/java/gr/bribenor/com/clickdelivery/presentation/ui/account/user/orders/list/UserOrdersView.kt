package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list

import app.category.ListItem
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of UserOrdersPresenter (UserOrdersListFragment). Written from the presenter's calls and the fragment's overrides.
 */
interface UserOrdersView : MvpView {
    fun showOrders(orders: List<ListItem>)
    fun onNoMoreOrders()
    fun onOrderRating(reviewInfo: ReviewInfo)
    fun showError()
    fun showEmptyState()
    fun dismissLoading()
    fun showLoading()
}
