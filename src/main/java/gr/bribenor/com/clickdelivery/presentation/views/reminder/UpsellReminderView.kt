package gr.bribenor.com.clickdelivery.presentation.views.reminder

import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView

/**
 * Written from UpsellReminderActivity (missing from the tree): the activity's MVP view type. Its
 * presenter, UpsellReminderViewModel, calls nothing on it.
 */
interface UpsellReminderView : MvpView
