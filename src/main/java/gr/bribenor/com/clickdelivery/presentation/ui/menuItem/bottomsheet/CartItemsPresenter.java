/*
 * Presenter contract for the cart items bottom sheet. It restates the four BasePresenter lifecycle
 * methods and adds init, which hands the presenter a list of CartProduct objects before it is
 * used.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import java.util.List;

public interface CartItemsPresenter extends BasePresenter {

    @Override
    public void attachView(MvpView mvpView);

    @Override
    public void detach();

    @Override
    public String getTag();

    @Override
    public void setTag(String tag);

    void init(List<CartProduct> cartProducts);
}
