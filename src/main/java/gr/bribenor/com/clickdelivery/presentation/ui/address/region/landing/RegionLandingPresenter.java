/*
 * Presenter contract for the region landing screen: BasePresenter's view attach, detach and tag
 * methods, plus fetchRegions, which takes no arguments and returns nothing.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.landing;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface RegionLandingPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    void fetchRegions();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
}
