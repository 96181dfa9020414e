/*
 * Concrete UpsellReminderContract whose only behaviour is passing a fresh ComponentListState to
 * BasePresenter2's constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2;

import state.ComponentListState;

public final class UpsellReminderViewModel extends BasePresenter2 implements UpsellReminderContract {
    public static final int $stable = 8;

    public UpsellReminderViewModel() {
        super(new ComponentListState());
    }
}
