/*
 * Presenter contract for the privacy data screen: it fetches the stored consents, saves new ones,
 * and re-declares the BasePresenter methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.privacy;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface PrivacyDataPresenter extends BasePresenter {
   
    @Override
    void setTag(final String tag);
    
    @Override
    String getTag();
    
    void requestPrivacyDataFetch();
    
    /**
     * The three consents are boxed Booleans and may be null; confirmed is primitive and cannot.
     */
    void savePrivacyData(final Boolean firstConsent, final Boolean secondConsent, final Boolean thirdConsent, final boolean confirmed);
    
    @Override
    void attachView(final MvpView view);
    
    @Override
    void detach();
}
