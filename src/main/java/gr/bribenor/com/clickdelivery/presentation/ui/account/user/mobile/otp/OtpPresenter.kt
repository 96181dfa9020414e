/*
 * Drives the SMS verification screen: init shows the cached phone number and stores the origin,
 * triggerOTP asks for a code, checkUserInput gates the submit button, and verifyOTP submits the
 * code. Both requests report success only when the Single emits an ApiPayloadError whose data is
 * true; any other emission or a stream error goes to the view's error callback. init must run
 * before verifyOTP, because eventOrigin is lateinit and verifyOTP reads it first. Subscriptions
 * are added to compositeDisposable.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.mobile.otp

import app.domain.result.ApiError
import mapper.toViewModel
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

class OtpPresenter(interactor: OtpInteractorImpl) : BasePresenter2<OtpView, OtpInteractor>(interactor), OTPPresenter {

    private lateinit var eventOrigin: String

    /**
     * A null error, as passed from onError, or a message that is blank after trimming gives the
     * generic resource text; otherwise the server's own message is shown.
     */
    private fun getOtpTriggerErrorMessage(b: ApiError? = null): ViewText {
        val responseMessage = b?.message?.trim()?.toString()
        return if (responseMessage.isNullOrEmpty()) {
            StringResourceIds.sms_confirm_error.toViewModel()
        } else {
            responseMessage.toViewModel()
        }
    }

    private fun getOtpVerifyErrorMessage(b: ApiError? = null): ViewText {
        // Only the code "invalid_challenge" selects the invalid-code text; any other code, or a
        // null error, gives the generic confirm error.
        return if (b?.code == INVALID_CHALLENGE) {
            StringResourceIds.user_confirm_invalid_code.toViewModel()
        } else {
            StringResourceIds.user_confirm_error.toViewModel()
        }
    }

    override fun init(eventOrigin: String) {
        view?.run {
            // Falls back to an empty string when there is no cached user or no cellphone.
            onInit(this@OtpPresenter.interactor.getCurrentUser()?.cellphone.orEmpty())
        }

        this.eventOrigin = eventOrigin
        interactor.postScreenLoadedEvent(eventOrigin)
    }

    override fun triggerOTP() {
        interactor.triggerOTP()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    view?.onTriggerOTPError(getOtpTriggerErrorMessage())
                },
                onSuccess = {
                    if (it is ApiError.ApiPayloadError && it.data == true) {
                        view?.onTriggerOTPSuccess()
                    } else {
                        view?.onTriggerOTPError(getOtpTriggerErrorMessage(it))
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun verifyOTP(otpCode: String) {
        // The submitted event is posted before the request, so it is recorded even when
        // verification later fails.
        interactor.postOnSmsVerificationSubmittedEvent(eventOrigin)

        interactor.verifyOTP(otpCode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = {
                    view?.onOTPVerifyError(getOtpVerifyErrorMessage(), isInvalidOTPErrorCode())
                    interactor.postOnSmsVerificationFailedEvent(eventOrigin)
                },
                onSuccess = {
                    if (it is ApiError.ApiPayloadError && it.data == true) {
                        view?.onOTPVerifySuccess()
                    } else {
                        view?.onOTPVerifyError(getOtpVerifyErrorMessage(it), isInvalidOTPErrorCode(it))
                        interactor.postOnSmsVerificationFailedEvent(eventOrigin)
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    override fun checkUserInput(s: String?) {
        // Submitting is only possible once a five-character code has been entered
        val otpCodeLength = s?.length ?: 0
        // Only a length of exactly 5 enables submit: a null input counts as 0, and 6 characters
        // disable it again.
        view?.enableOTPSubmit(otpCodeLength == 5)
    }

    /**
     * Returns false for a null error, so stream failures never count as invalid-code errors.
     */
    private fun isInvalidOTPErrorCode(b: ApiError? = null): Boolean {
        return b?.code == INVALID_CHALLENGE
    }

    companion object {
        private const val INVALID_CHALLENGE = "invalid_challenge"
    }
}
