/*
 * Presenter contract for the quick-add menu item sheet. Besides the BasePresenter lifecycle
 * methods, it takes a sub-menu description and a restaurant id at init. After that, it receives
 * quantity changes for either a cart product or a cart offer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import com.bribenor.domain.model.models_from_main_project.CartOffer;
import com.bribenor.domain.model.models_from_main_project.CartProduct;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface QuickAddMenuItemPresenter extends BasePresenter {

    @Override
    public void attachView(MvpView mvpView);

    @Override
    public void detach();

    @Override
    public String getTag();

    @Override
    public void setTag(String tag);

    void init(String subMenuDescription, Long restaurantId);

    void onProductQuantityUpdated(CartProduct cartProduct, int quantity);

    void onOfferQuantityUpdated(CartOffer cartOffer, int quantity);
}
