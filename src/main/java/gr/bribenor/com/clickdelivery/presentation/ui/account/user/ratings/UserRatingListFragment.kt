/*
 * Shows the user's ratings as an endlessly scrolling list. onViewCreated wires the toolbar and
 * adapter, asks the presenter for the first page only when there is no adapter yet or it is empty,
 * and each scroll to the end asks for the next page. The presenter answers through
 * showUserRatings, which appends rows, turns off the loading row once no pages remain and swaps
 * between the list and the empty view, or through onFetchUserRatingError. The adapter field
 * outlives view recreation, so a returning view reuses the rows already loaded.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserRatingListBinding
import com.bribenor.domain.model.rating.DomainRating
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.shared.EndlessRecyclerOnScrollListener
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.adapter.RatingsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.visible

/**
 * The user's past ratings, a page at a time (UserRatingsPresenterImpl). A tapped rating goes to the
 * host (Callbacks), which opens that order; a review saved elsewhere updates its row through
 * updateRating. Written from its callers, the presenter, the adapter and UserRatingListBinding, in
 * the style of UserOrdersListFragment.
 */
class UserRatingListFragment :
    Hilt_UserRatingListFragment<UserRatingListBinding, UserRatingsView, RatingsInteractorImpl, UserRatingsPresenterImpl>(),
    UserRatingsView,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Implemented by the hosting context; this fragment only ever calls onUserRatingClick.
     */
    interface Callbacks {
        fun onUserRatingClick(orderId: Long)
        fun onUserOrderRatingClick(orderId: Long)
    }

    companion object {
        fun newInstance(): UserRatingListFragment {
            return UserRatingListFragment()
        }
    }

    /**
     * Set in onAttach only when the context implements Callbacks and cleared in onDetach; while it
     * is null, row taps are dropped.
     */
    private var callbacks: Callbacks? = null
    private var ratingsAdapter: RatingsAdapter? = null
    private var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener? = null

    override val screenType: String get() {
        return "user_ratings"
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserRatingListBinding {
        return UserRatingListBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before initAdapter creates an adapter: no adapter or an empty one means the first
        // page must be fetched, otherwise rows remain from an earlier view and only the no-result
        // view is switched off.
        val needsFirstPage = ratingsAdapter?.isAdapterEmpty() ?: true
        initToolbarView()
        initAdapter()
        if (needsFirstPage) {
            presenter?.onLoadMoreRatings(reset = true)
        } else {
            binding?.noResultContainer?.enableNoResultView(false)
        }
    }

    private fun initToolbarView() {
        binding?.let {
            it.userRatingToolbar.listener = (this)
            it.userRatingToolbar.setToolBarTitle(resources.getString(StringResourceIds.drawer_ratings))
            it.userRatingToolbar.setScrollView(it.userRatingsScrollView, it.userRatingHeader)
            it.noResultContainer.setEmptyStateDescription(resources.getString(StringResourceIds.ratings_no_results))
        }
    }

    private fun initAdapter() {
        // The adapter is made once per fragment instance with its skeleton on; later views attach
        // the same instance.
        if (ratingsAdapter == null) {
            ratingsAdapter = RatingsAdapter { orderId -> callbacks?.onUserRatingClick(orderId) }
            ratingsAdapter!!.enableSkeleton()
        }
        binding?.list?.let {
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            it.adapter = ratingsAdapter
            // A new listener is made for every view because it holds that view's layout manager.
            endlessRecyclerOnScrollListener = RatingsScrollListener(layoutManager)
            it.addOnScrollListener(endlessRecyclerOnScrollListener!!)
        }
    }

    /**
     * Does nothing if no adapter has been created yet.
     */
    fun updateRating(orderId: Long, overall: Float, comment: String?) {
        ratingsAdapter?.updateRating(orderId, overall, comment)
    }

    override fun showUserRatings(ratings: List<DomainRating>, hasMoreToLoad: Boolean) {
        ratingsAdapter?.disableSkeleton()
        // Rows are added after those already shown; when hasMoreToLoad is false the adapter's
        // loading state is turned off.
        ratingsAdapter?.appendData(ratings)
        if (!hasMoreToLoad) {
            ratingsAdapter?.disableLoading()
        }
        // A missing adapter counts as empty; an empty result hides the list and shows the
        // no-result view.
        val isEmpty = ratingsAdapter?.isAdapterEmpty() ?: true
        binding?.let {
            it.list.visible(!isEmpty)
            it.noResultContainer.enableNoResultView(isEmpty)
        }
    }

    override fun onFetchUserRatingError() {
        // Skeleton and loading are both turned off before the dialog, so no placeholder rows stay
        // on screen after a failure.
        ratingsAdapter?.disableSkeleton()
        ratingsAdapter?.disableLoading()
        showErrorDialog(
            title = StringResourceIds.failure,
            description = StringResourceIds.user_ratings_load_failed
        )
    }

    override fun onSubtitleClicked() {
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    inner class RatingsScrollListener(layoutManager: LinearLayoutManager) : EndlessRecyclerOnScrollListener(layoutManager) {
        /**
         * currentPage is not passed on; onLoadMoreRatings is called without reset, so the next
         * offset is the presenter's concern.
         */
        override fun onLoadMore(currentPage: Int) {
            presenter?.onLoadMoreRatings()
        }
    }
}
