/*
 * Shows a shop's ratings full screen as a view driven by RatingPresenter through the RatingView2
 * methods. onViewCreated runs init, which starts the presenter. initView builds the adapter,
 * RecyclerView and endless-scroll listener. updateComments appends pages of comments.
 * showOlderComments and hideOlderComments switch comment visibility, the button text, the scroll
 * position and the root layout's transition together. Rating the last order opens ReviewActivity.
 * A successful result clears the list and restarts the presenter, and also shows a snack when the
 * rating carried a comment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribenor.domain.model.rating.order.DomainOrderRating
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ShopRatingsBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ModelMarker
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.shared.EndlessScrollListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.adapter.RatingsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.smoothScrollToPosition
import app.component.UiState

@AndroidEntryPoint
internal class ShopRatingsFragment :
    Hilt_ShopRatingsFragment<ShopRatingsBinding, RatingView2, RatingInteractor, RatingPresenter>(),
    RatingView2 {

    companion object {
        /**
         * All delays are in milliseconds, as passed to postDelayed.
         */
        private const val HIDE_COMMENTS_ANIMATION_DELAY: Long = 200
        private const val HIDE_COMMENTS_SCROLLING_DELAY: Long = 200
        private const val SHOW_COMMENTS_ANIMATION_DELAY: Long = 80
        private const val LAST_ORDER_REMOVAL_DELAY: Long = 300

        fun newInstance() = ShopRatingsFragment()
    }

    override val screenType: String get() = "shop_ratings"

    private var ratingsAdapter: RatingsAdapter? = null
    private var scrollListener: EndlessScrollListener? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Only RESULT_OK with a non-null "arg_rating" extra triggers a reload; any other
                // result code or a missing extra does nothing.
                val rating = result.data?.getParcelableExtra("arg_rating") as DomainOrderRating?

                if (rating != null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        with(ratingsAdapter) {
                            // Clearing the adapter first means the reload starts from an empty
                            // list. presenter.init(true) runs even when ratingsAdapter is null,
                            // since the with block never checks it.
                            this?.clear()
                            presenter?.init(true)
                        }

                        // The snack appears only for a non-null, non-empty comment; a rating
                        // without text reloads silently.
                        if (rating.comment?.isNotEmpty() == true) {
                            binding?.let { binding ->
                                binding.ratingsSnackView?.apply {
                                    setSnackText(resources.getString(StringResourceIds.rating_comments_send))
                                    setSnackType(UiState.Outcome.SuccessOutcome)
                                    show()
                                }
                            }
                        }
                    }, LAST_ORDER_REMOVAL_DELAY)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so it is in place before the view is created.
        isViewFullScreen = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null savedInstanceState marks the first creation; the flag reaches presenter.init
        // through parseExtras.
        init(savedInstanceState == null)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) = ShopRatingsBinding.inflate(inflater, parent, false)

    override fun onRateLastOrder(reviewInfo: ReviewInfo) {
        // Nothing is launched once the fragment has no context.
        context?.let { resultLauncher.launch(ReviewActivity.newIntent(it, reviewInfo)) }
    }

    override fun hideOlderComments() {
        binding?.let { binding ->
            binding.ratingsRecyclerView.let { recyclerView ->
                recyclerView.postDelayed({
                    // Scrolls back to the top 200 ms later, while the root transition back to its
                    // start runs after the same delay in hideRatingComments.
                    recyclerView.smoothScrollToPosition(0)
                }, HIDE_COMMENTS_SCROLLING_DELAY)
            }

            binding.ratingsButtonOlder.setText(StringResourceIds.shop_ratings_show_older_ratings)
            binding.ratingsButtonOlder.setText(StringResourceIds.shop_ratings_show_older_ratings)
            ratingsAdapter?.setCommentsVisibility(false)
        }
        hideRatingComments()
    }

    override fun initView(isFirstPage: Boolean) {
        setupAdapter(isFirstPage)
        setupRecyclerView()
        setupScrollListener()
    }

    override fun isLoading(loading: Boolean) {
        ratingsAdapter?.setFooterVisibility(loading)
    }

    override fun setupCommentsButton(isVisible: Boolean) {
        binding?.ratingsButtonOlder?.let { button ->
            button.visibility = if (isVisible) {
                setupCommentsButtonListener()
                View.VISIBLE
            } else View.GONE
        }
    }

    override fun setupStaticContentViews(viewModels: List<ModelMarker>) {
        ratingsAdapter?.addStaticContent(viewModels)
    }

    override fun showOlderComments() {
        binding?.let { binding ->

            binding.ratingsButtonOlder.setText(StringResourceIds.shop_ratings_hide_older_ratings)
            binding.ratingsButtonOlder.setText(StringResourceIds.shop_ratings_hide_older_ratings)

            ratingsAdapter?.run {
                setCommentsVisibility(true)

                // A negative position means the adapter has no comment rows. In that case the
                // transition and scroll are skipped, but comments stay flagged visible.
                val firstCommentPosition = getFirstCommentPosition()
                if (firstCommentPosition >= 0) {
                    showRatingComments()

                    // The first comment is scrolled to with this pixel offset, 80 ms after the
                    // transition is posted.
                    val verticalOffset = resources.getDimensionPixelOffset(ClickDeliveryDimens.shop_ratings_vertical_offset)
                    binding.ratingsRecyclerView.apply {
                        postDelayed({
                            smoothScrollToPosition(firstCommentPosition, verticalOffset)
                        }, SHOW_COMMENTS_ANIMATION_DELAY)
                    }
                }
            }
        }
    }

    override fun updateComments(comments: List<ModelMarker>) {
        if (comments.isEmpty()) {
            // An empty page is treated as the end of the list and flagged on the scroll listener;
            // the empty list is still passed to the adapter.
            scrollListener?.setFinished(true)
        }

        ratingsAdapter?.addComments(comments)
    }

    private fun hideRatingComments() {
        binding?.root?.run {
            postDelayed({
                transitionToStart()
            }, HIDE_COMMENTS_ANIMATION_DELAY)
        }
    }

    private fun init(isFirstCreation: Boolean) {
        setDefaultStatusBarTextColor()

        parseExtras(isFirstCreation)

        setupViewTopSpacing()
        setupBackButtonListener()
    }

    private fun parseExtras(isFirstCreation: Boolean) {
        presenter?.init(isFirstCreation)
    }

    private fun setupAdapter(isFirstPage: Boolean) {
        // Delivery times are shown on every page except the first. Stable ids are set here, before
        // setupRecyclerView attaches the adapter, because RecyclerView rejects that change once
        // observers are registered.
        ratingsAdapter = RatingsAdapter(
            showDeliveryTime = !isFirstPage,
            onClick = { presenter?.onRateLastOrderClicked() }
        ).apply {
            setHasStableIds(true)
        }
    }

    private fun setupBackButtonListener() {
        binding?.backButtonView?.apply {
            singleClick {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupCommentsButtonListener() {
        binding?.ratingsButtonOlder?.setOnClickListener {
            presenter?.onShowCommentsClicked()
        }
    }

    private fun setupRecyclerView() {
        binding?.ratingsRecyclerView?.run {
            // This must run before setupScrollListener, which reads this layout manager back.
            // Without it the cast yields null and no scroll listener is added.
            layoutManager = LinearLayoutManager(context)
            adapter = ratingsAdapter
        }
    }

    private fun setupScrollListener() {
        val layoutManager = binding?.ratingsRecyclerView?.layoutManager as? LinearLayoutManager?

        layoutManager?.run {
            scrollListener = object : EndlessScrollListener(layoutManager) {
                override fun onLoadMore(page: Int) {
                    presenter?.onLoadMoreRatings()
                }

                // The presenter's loading state gates further loads; with no presenter it reports
                // not loading.
                override fun isLoading(): Boolean = presenter?.isLoading() ?: false
            }
            // scrollListener was assigned just above, so the non-null assertion holds here.
            binding?.ratingsRecyclerView?.addOnScrollListener(scrollListener!!)
        }
    }

    private fun setupViewTopSpacing() {
        binding?.root?.apply { applyStatusBarTopPadding() }
    }

    private fun showRatingComments() {
        // Unlike hiding, the transition to the end is only posted to the view's queue, not
        // delayed.
        binding?.root?.post {
            binding?.root?.transitionToEnd()
        }
    }
}
