/*
 * Loads pages of the user's orders, splits each page into trackable and other orders, and gives
 * the view list items with section titles. In tracking mode only trackable orders are shown, under
 * a tracking title, and a page with fewer trackable orders than the limit ends paging. Otherwise
 * trackable orders come first under their title, then the remaining orders, and a second title is
 * added only on the first page. Rating taps fetch the order's existing rating and pass it to the
 * view as ReviewInfo. Every subscription is added to `compositeDisposable`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list

import app.category.CategoryTitleEntry
import app.category.EntryWrapper
import app.category.ListItem
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.usecase.ratings.RatingsUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import state.ComponentListState
import timber.log.Timber

class UserOrdersPresenter constructor(
        private val orderRepositoryNew: OrderRepository,
        private val ratingsUseCase: RatingsUseCase
) : BasePresenter2<UserOrdersView, ComponentListState>(ComponentListState()), UserOrdersListPresenter {

    override fun fetchOrders(offset: Int, limit: Int, isOnTrackingMode: Boolean) {
        // The repository takes limit before offset, and results are handled on the main thread.
        orderRepositoryNew.getOrders(limit, offset)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    view?.showError()
                },
                onSuccess = {
                    val orders = it.data as List<DomainUserOrder>?

                    if (orders != null) {
                        // An empty first page shows the empty state, an empty later page ends
                        // paging, and null data is treated as an error.
                        if (orders.isEmpty() && offset == 0) {
                            view?.showEmptyState()
                        } else if (orders.isEmpty()) {
                            view?.onNoMoreOrders()
                        } else {
                            // `partition` keeps each group in the order the repository returned.
                            val (itemsToTrack, otherItems) = orders.partition { order -> order.canBeTracked() }

                            if (isOnTrackingMode) {
                                // In tracking mode the non-trackable orders from the page are
                                // dropped.
                                initTrackingMode(itemsToTrack, limit)
                            } else {
                                initUserOrders(otherItems, itemsToTrack, offset)
                            }
                        }
                    } else {
                        view?.showError()
                    }
                })
            .addTo(compositeDisposable)
    }

    private fun initTrackingMode(itemsToTrack: List<DomainUserOrder>, limit: Int) {
        val wrappedItems = mutableListOf<ListItem>()
        wrappedItems.add(CategoryTitleEntry(titleRes = StringResourceIds.user_order_list_title_tracking_mode))
        wrappedItems.addAll(itemsToTrack.map { EntryWrapper(it) })

        view?.showOrders(wrappedItems)

        // With a limit of 10, a page with 4 trackable orders ends paging, even if the page itself
        // was full.
        if (itemsToTrack.size < limit) {
            view?.onNoMoreOrders()
        }
    }

    private fun initUserOrders(
        otherItems: List<DomainUserOrder>,
        itemsToTrack: List<DomainUserOrder>,
        offset: Int
    ) {
        val wrappedItems = mutableListOf<ListItem>()

        // The tracking title is added again for every page that contains trackable orders.
        if (itemsToTrack.isNotEmpty()) {
            wrappedItems.add(CategoryTitleEntry(titleRes = StringResourceIds.user_order_list_title_tracking_mode))
            wrappedItems.addAll(itemsToTrack.map { EntryWrapper(it) })
        }

        // The general title is added only on the first page and only when trackable orders are
        // present; otherwise the other orders appear with no title.
        if (offset == 0 && itemsToTrack.isNotEmpty()) {
            wrappedItems.add(CategoryTitleEntry(titleRes = StringResourceIds.user_order_list_title))
        }

        wrappedItems.addAll(otherItems.map { EntryWrapper(it) })

        view?.showOrders(wrappedItems)
    }

    override fun onAddRatingClicked(order: DomainUserOrder) {
        // The loading indicator shows during the request and is dismissed on success or error.
        // Errors are only logged, and null rating data leaves the view untouched.
        ratingsUseCase.getOrderRating(order.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { t ->
                    Timber.e(t, "Could not load rating for order: ${order.id}")
                },
                onSuccess = { result ->
                    (result.data as DomainOrderRating?)?.let { orderRating ->
                        val info = ReviewInfo(order.toViewModel(), orderRating, TrackingSource.USER_ORDERS)

                        view?.onOrderRating(info)
                    }
                })
            .addTo(compositeDisposable)
    }
}
