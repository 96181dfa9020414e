package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import gr.bribenor.com.clickdelivery.data.model.ModelMarker
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Missing from the tree; written from its caller (RatingPresenter) and its implementation
 * (ShopRatingsFragment). The view side of the shop ratings screen.
 */
interface RatingView2 : MvpView {
    fun onRateLastOrder(reviewInfo: ReviewInfo)

    fun hideOlderComments()

    fun initView(isFirstPage: Boolean)

    fun isLoading(loading: Boolean)

    fun setupCommentsButton(isVisible: Boolean)

    fun setupStaticContentViews(viewModels: List<ModelMarker>)

    fun showOlderComments()

    fun updateComments(comments: List<ModelMarker>)
}
