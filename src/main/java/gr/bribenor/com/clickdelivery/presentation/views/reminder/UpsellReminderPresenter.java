/*
 * Presenter API for the upsell reminder: adds init and updateCartProduct, which takes a product
 * and an int quantity, to the restated BasePresenter methods.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

import com.bribenor.domain.model.shop.product.Product;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface UpsellReminderPresenter extends BasePresenter {
    void init();

    void updateCartProduct(Product cartProduct, int quantity);

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String p0);
}
