/*
 * Presenter contract for the thank-you dialog: it restates the BasePresenter attach, detach and
 * tag methods and adds dismiss().
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface ThankYouDialogPresenter extends BasePresenter {
    @Override
    void attachView(MvpView BaseView);

    @Override
    void detach();

    void dismiss();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
