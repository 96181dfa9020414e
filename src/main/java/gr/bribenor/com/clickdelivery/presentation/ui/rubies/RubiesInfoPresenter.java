/*
 * Presenter contract for the rubies info screen: it restates the BasePresenter view and tag
 * methods and adds loading details and handling a shop tap by id and chain flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.rubies;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface RubiesInfoPresenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detach();

    void getRubiesDetails();

    void onShopClicked(long shopId, boolean isChain);

    @Override
    String getTag();

    @Override
    void setTag(String s);
}
