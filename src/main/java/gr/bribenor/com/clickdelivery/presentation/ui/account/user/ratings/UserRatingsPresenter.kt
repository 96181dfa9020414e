/*
 * Presenter contract for the ratings screen: paged loading, where reset restarts from the first
 * page, plus the lifecycle and tag members re-declared from the base presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

interface UserRatingsPresenter : BasePresenter {
    fun onLoadMoreRatings(reset: Boolean = false)
    override fun detach()
    override fun attachView(view: MvpView)
    override fun getTag(): String?
    override fun setTag(str: String?)
}
