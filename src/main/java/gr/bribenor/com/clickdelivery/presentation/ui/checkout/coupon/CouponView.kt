package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import gr.bribenor.com.clickdelivery.data.model.response.CouponResponse
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * The coupon sheet as CouponPresenter2 sees it. Missing from the tree; written from the
 * presenter's calls and CouponBottomSheet's overrides. contentLoaded has an empty body because the
 * sheet calls super<CouponView>.contentLoaded(); showLoading and dismissLoading come from
 * BaseMvpBottomSheetDialogFragmentNew.
 */
interface CouponView : MvpView {

    fun showLoading()

    fun dismissLoading()

    fun onCouponValidateFail(couponErrorMessage: String?)

    fun onCouponValidateSuccess(couponCode: String, response: CouponResponse?)

    fun contentLoaded() {}
}
