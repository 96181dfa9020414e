/*
 * Presenter contract for the upsell reminder that only restates BasePresenter's attach, detach and
 * tag methods, adding none.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface UpsellReminderContract extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String p0);

}
