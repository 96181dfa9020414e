package gr.bribenor.com.clickdelivery.presentation.views.reminder

import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartInfoMapModel
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from ReminderPresenter and UpsellReminderBottomSheet (missing from the tree): the
 * "don't forget" sheet as its presenter drives it.
 */
interface ReminderView : MvpView {
    fun setupTitle(title: String)

    fun setupAdapter(reminder: Reminder, shopView: DomainShopInfoViewEnum)

    fun onCartValidationUpdateEvent(cartInfoMapModel: CartInfoMapModel)

    fun onCartValidationShowLoading()

    fun dismissBottomSheet()
}
