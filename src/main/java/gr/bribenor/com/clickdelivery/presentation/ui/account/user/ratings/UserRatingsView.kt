package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import com.bribenor.domain.model.rating.DomainRating
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of UserRatingsPresenterImpl (UserRatingListFragment). Written from the presenter's
 * calls.
 */
interface UserRatingsView : MvpView {
    fun showLoading()
    fun dismissLoading()
    fun onFetchUserRatingError()
    fun showUserRatings(ratings: List<DomainRating>, hasMoreToLoad: Boolean)
}
