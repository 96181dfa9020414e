/*
 * Presenter contract for the shop ratings screen: it adds a loading query, cache-aware
 * initialization and handlers for rating, showing comments and loading more ratings to
 * BasePresenter's tag and view lifecycle.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface ShopRatingsPresenter extends BasePresenter {
    @Override
    void setTag(String tag);

    @Override
    String getTag();

    boolean isLoading();

    void init(boolean shouldUseCache);

    void onRateLastOrderClicked();

    void onShowCommentsClicked();

    void onLoadMoreRatings();

    @Override
    void attachView(MvpView view);

    @Override
    void detach();
}
