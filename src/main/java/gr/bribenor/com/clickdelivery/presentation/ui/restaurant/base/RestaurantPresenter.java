/*
 * Presenter contract for the restaurant screen. It adds panel refresh, cart validation and
 * favourite toggling to BasePresenter and redeclares that interface's attach, detach and tag
 * methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface RestaurantPresenter extends BasePresenter {

    void refreshPanelView(boolean argsIfInValid);

    void validateCart();

    void toggleToFavourite();

    @Override
    void detach();

    @Override
    void setTag(String tag);

    @Override
    String getTag();

    @Override
    void attachView(MvpView view);
}
