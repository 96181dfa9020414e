package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import app.navigation.Command
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter

/**
 * Presenter side of the account menu (UserAccountPresenter): init starts the loyalty and
 * provisioning streams, createAdapterItems builds the menu rows. Commands of the menu's
 * components run unchanged unless a presenter rewrites them. Written from its implementer.
 */
interface UserAccountContract : BasePresenter {
    fun init()
    fun createAdapterItems(notifications: Int?)
    fun overrideCommands(originalCommand: List<Command>): List<Command> = originalCommand
}
