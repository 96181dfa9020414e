package gr.bribenor.com.clickdelivery.presentation.ui.rubies

import app.rubies2.ShopRubiesInfo
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of RubiesInfoPresenter2 (RubiesInfoFragment). Written from the presenter's calls and the fragment's overrides.
 */
interface RubiesInfoView : MvpView {
    fun hideRubiesInfoLoading()
    fun navigateToShopProfile(shopId: Long)
    fun showEmptyStateLayout()
    fun showErrorStateLayout()
    fun showRubiesInfoLoading()
    fun updateRubiesInfo(rubiesInfoList: List<ShopRubiesInfo>)
}
