package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * View side of the password reminder screen (written from its callers: PasswordReminderPresenter2
 * calls these, PasswordReminderFragment implements them).
 */
interface PasswordReminderView : MvpView {
    fun showLoading()
    fun dismissLoading()
    fun postSuccessEvent()
    fun showErrorMessage(code: String?, throwable: Throwable?)
}
