/*
 * Declares the presenter contract for the offer screen. It extends BasePresenter and redeclares
 * attachView, detach and the tag accessors. On top of those it adds callbacks for offer, product,
 * tier, add-to-cart and cart-items actions, a quantity update, a refresh, and setup and
 * observation hooks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

import com.bribenor.domain.model.models_from_main_project.CartOffer;
import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.search.SearchLogInfo;
import com.bribenor.domain.model.shop.product.Product;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface OfferView extends BasePresenter {

    void onOfferSelected(String offerID, Product product, boolean isOngoingOffer);

    void onOfferProductSelected(String offerId, CartProduct product);

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void onAddToCartClicked();

    void onTierClicked(String offerId);

    void observeOnViewingShop();

    /**
     * Receives the shop, the cart offer, the cart and read-only flags, the menu id and the search
     * log info in a single call.
     */
    void setupView(long shopId, CartOffer cartOffer, boolean isFromCart, boolean readOnly, String menuId, SearchLogInfo searchLogInfo);

    void observeProductsValidation();

    void updateQuantity(int quantity);

    void refresh();

    void onCartItemsClicked();
}
