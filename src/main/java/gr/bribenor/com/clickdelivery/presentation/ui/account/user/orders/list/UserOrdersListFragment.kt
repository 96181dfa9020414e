/*
 * Shows the user's orders as a paged list and sends each tapped order either to a tracking screen
 * or to an order detail fragment. `init` sets up the toolbar, then the adapter, then the scroll
 * listener, and this order matters because the listener reads the layout manager that
 * `initAdapter` installs. The presenter delivers each page through `showOrders`, which appends it
 * to the adapter, and `onNoMoreOrders` stops further paging. The `order` field holds the order
 * whose rating was requested, so `updateRating` can mark it as rated once a rating comes back. The
 * hosting activity receives rating requests through `UserOrdersCallbacks`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserOrderListBinding
import app.category.EntryWrapper
import app.category.ListItem
import app.component.UiState
import app.mapping4.toDomainRating
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.shared.EndlessRecyclerOnScrollListener
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.adapter.OrderListAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import interactor.Interactor

class UserOrdersListFragment :
    Hilt_UserOrdersListFragment<UserOrderListBinding, UserOrdersView, Interactor, UserOrdersPresenter>(),
    UserOrdersView,
    OrderListAdapter.OrderActionListener,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Stays null when the host context does not implement UserOrdersCallbacks, and `onOrderRating`
     * then does nothing.
     */
    private var callbacks: UserOrdersCallbacks? = null
    private var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener? = null
    internal var userOrderListAdapter: OrderListAdapter? = null
    /**
     * The order most recently tapped or asked to be rated; `updateRating` uses it and then clears
     * it.
     */
    private var order: DomainUserOrder? = null
    /**
     * True only when the open-mode argument equals "tracking"; every tap then opens
     * ThankYouActivity, and the presenter lists only trackable orders.
     */
    private var isOnTrackingMode: Boolean = false

    override val screenType: String get() {
        return "user_orders"
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): UserOrderListBinding {
        return UserOrderListBinding.inflate(inflater, parent, false)
    }

    interface UserOrdersCallbacks {
        fun onUserOrderRating(reviewInfo: ReviewInfo)
    }

    companion object {
        private const val OFFSET_INITIAL = 0
        private const val PAGE_LIMIT = 10
        private const val ARG_OPEN_MODE = "arg_open_mode"

        /**
         * A null openMode is stored as null, so `isOnTrackingMode` stays false.
         */
        fun newInstance(openMode: String? = null): UserOrdersListFragment {
            val fragment = UserOrdersListFragment()
            val bundle = Bundle()
            bundle.putString(ARG_OPEN_MODE, openMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host without the interface leaves `callbacks` null instead of
        // throwing.
        callbacks = context as? UserOrdersCallbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            isOnTrackingMode = it.getString(ARG_OPEN_MODE) == "tracking"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()

        // Clearing the adapter makes `initAdapter` build a new one in skeleton mode, so already
        // loaded orders are dropped; `init` then also replaces the scroll listener.
        userOrderListAdapter = null
        init()
    }

    private fun init() {
        initToolbarView()
        initAdapter()
        // Must run after `initAdapter`, because it returns early without a LinearLayoutManager on
        // the list, and paging would then never start.
        initEndlessScrollListener()
    }

    override fun onOrderClicked(order: DomainUserOrder) {
        this.order = order

        context?.let {
            // Tracking mode or a trackable order opens ThankYouActivity; any other order is pushed
            // as a UserOrderFragment through the hosting BaseActivity.
            if (isOnTrackingMode || order.canBeTracked()) {
                it.startActivity(ThankYouActivity.newIntent(it, order.id, "user_orders"))
            } else {
                (activity as? BaseActivity<*>)?.openFragment(
                    UserOrderFragment.newInstance(order.id),
                    true
                )
            }
        }
    }

    override fun onAddRatingClicked(order: DomainUserOrder) {
        // The order is kept so a later `updateRating` call can mark it even when the caller passes
        // no order.
        this.order = order

        presenter?.onAddRatingClicked(order)
    }

    override fun onSubtitleClicked() {
        // No-op
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    private fun initAdapter() {
        // An existing adapter is reused when the view is recreated, which keeps loaded orders;
        // skeleton mode is enabled only on a new adapter.
        if (userOrderListAdapter == null) {
            userOrderListAdapter = OrderListAdapter(listener = this)
            userOrderListAdapter!!.enableSkeleton()
        }

        binding?.list?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // Change animations are turned off, so an item replaced by `updateRating` is swapped
            // without an animation.
            it.itemAnimator?.changeDuration = 0L
            it.adapter = userOrderListAdapter
        }
    }

    private fun initEndlessScrollListener() {
        val layoutManager = binding?.list?.layoutManager as? LinearLayoutManager ?: return
        // The previous listener is removed first, so repeated `init` calls never leave two
        // listeners that would both request pages.
        endlessRecyclerOnScrollListener?.let { binding?.list?.removeOnScrollListener(it) }
        endlessRecyclerOnScrollListener = OrdersScrollListener(layoutManager)
        binding?.list?.addOnScrollListener(endlessRecyclerOnScrollListener!!)
    }

    private fun initToolbarView() {
        binding?.let {
            it.userOrdersToolbar.listener = (this)
            it.userOrdersToolbar.setScrollView(it.list, it.headerGuideline)

            setupTextResources()
        }
    }

    private fun setupTextResources() {
        binding?.let {
            it.userOrdersToolbar.setToolBarTitle(resources.getString(StringResourceIds.user_orders))
            it.userOrderTitle.text = resources.getString(StringResourceIds.user_orders)
            it.noResultContainer.setEmptyStateDescription(resources.getString(StringResourceIds.user_orders_list_no_results))
        }
    }

    fun fetchOrders(offset: Int) {
        presenter?.fetchOrders(limit = PAGE_LIMIT, offset = offset, isOnTrackingMode = isOnTrackingMode)
    }

    /**
     * A non-null `order` argument replaces the stored order; if both are null, only the snackbar
     * step can run.
     */
    fun updateRating(rating: DomainOrderRating, openSnackbar: Boolean, order: DomainUserOrder? = null) {
        if (order != null) {
            this.order = order
        }

        this.order?.let {
            // A rated order is stored with isRated set to true along with its new rating.
            val updatedOrder = it.copy(
                isRated = true,
                rating = rating.toDomainRating()
            )

            // The rated copy is passed to the adapter's `set`, and the stored order is then
            // cleared so a later rating is not applied to it again.
            userOrderListAdapter?.set(EntryWrapper(updatedOrder))

            this.order = null
        }

        val comments = rating.comment
        // The snackbar appears only when the rating has a non-empty comment and the caller asked
        // for it.
        if (!comments.isNullOrEmpty() && openSnackbar) {
            binding?.userOrdersSnackView?.let {

                val title = it.resources.getString(StringResourceIds.rating_comments_send)
                it.setSnackText(title)
                it.setSnackType(UiState.Outcome.SuccessOutcome)
                it.show()
            }
        }
    }

    private fun showDataState() {
        binding?.let {
            it.list.visible(true)
            it.userOrderTitle.visible(false)
            it.noResultContainer.enableNoResultView(false)
        }
    }

    override fun showOrders(orders: List<ListItem>) {
        // `appendData` extends the list, so each page adds to the orders already shown.
        userOrderListAdapter?.appendData(orders)
        showDataState()
    }

    override fun onNoMoreOrders() {
        userOrderListAdapter?.disableLoading()
        // After loading is disabled, the whole adapter is refreshed.
        userOrderListAdapter?.notifyDataSetChanged()
    }

    override fun onOrderRating(reviewInfo: ReviewInfo) {
        callbacks?.onUserOrderRating(reviewInfo)
    }

    override fun showError() {
        showErrorDialog(
            title = StringResourceIds.failure,
            description = StringResourceIds.user_order_list_loading_failed
        )
        // After the error dialog the list is hidden and the empty state is shown, even if earlier
        // pages had loaded.
        showEmptyState()
    }

    override fun showEmptyState() {
        binding?.let {
            it.list.visible(false)
            it.userOrderTitle.visible(true)
            it.noResultContainer.enableNoResultView(true)
        }
    }

    inner class OrdersScrollListener(layoutManager: LinearLayoutManager) : EndlessRecyclerOnScrollListener(layoutManager) {
        override fun onLoadMore(currentPage: Int) {
            // Pages are requested only while the adapter is still loading; after `disableLoading`,
            // scrolling fetches nothing more.
            if (userOrderListAdapter?.isLoading == true) {
                // The offset is the number of entries the adapter holds, so with 10 entries the
                // next request uses offset 10.
                val offset = userOrderListAdapter?.get()?.size ?: 0
                fetchOrders(offset)
            }
        }
    }
}
