/*
 * Presenter contract for the region select screen: beyond the base attach, detach and tag methods,
 * init receives the region type and items, and getCachedType returns the stored type.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.select;

import gr.bribenor.com.clickdelivery.data.model.ViewRegionType;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import java.util.List;

public interface RegionSelectPresenter extends BasePresenter {

    @Override
    void attachView(MvpView view);

    @Override
    void detach();

    void init(ViewRegionType type, List<String> items);

    ViewRegionType getCachedType();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

}
