/*
 * Presenter contract for the shop list sheet: it re-declares the BasePresenter tag and
 * attach/detach methods and adds one callback for when a shop's offer is picked by id and name.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.jalnetec;

import com.bribenor.domain.model.models_from_main_project.JalnetecOffer;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface JalnetecShopListPresenter extends BasePresenter {
   
    @Override
    void setTag(final String tag);
    
    @Override
    String getTag();
    
    void onJalnetecSelected(final long shopId, final JalnetecOffer jalnetecOffer, final String name);
    
    @Override
    void attachView(final MvpView view);
    
    @Override
    void detach();
}
