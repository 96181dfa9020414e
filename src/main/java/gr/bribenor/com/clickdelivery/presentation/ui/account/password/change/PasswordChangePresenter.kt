package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Presenter side of the change-password screen (PasswordChangePresenter2). Written from its implementer.
 */
interface PasswordChangePresenter : BasePresenter {
    fun checkUserInput(oldPassword: String?, newPassword: String?)
    fun checkAndSubmitChangePassword(oldPassword: String?, newPassword: String?)
    fun init()
}
