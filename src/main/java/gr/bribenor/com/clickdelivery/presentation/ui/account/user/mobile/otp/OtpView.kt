package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from its callers (OTPFragment.kt implements it, OTPPresenter.java, OtpPresenter.kt call it);
 * members are the overrides found there.
 */
interface OtpView : MvpView {
    fun onInit(cellphone: String)
    fun enableOTPSubmit(enabled: Boolean)
    fun onOTPVerifyError(errorMessage: ViewText, showInline: Boolean)
    fun onOTPVerifySuccess()
    fun onTriggerOTPError(errorMessage: ViewText)
    fun onTriggerOTPSuccess()
    fun dismissLoading()
    fun showLoading()
}
