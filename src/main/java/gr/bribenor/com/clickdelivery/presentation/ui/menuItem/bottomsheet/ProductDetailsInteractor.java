/*
 * Declares the model behind the quick-add product sheet. init takes the product, an optional
 * existing cart line, and the edit-mode, reminder, uuid and offer-line values. The other members
 * read or change the product's quantity, price, comment and maximum-quantity flag, add the product
 * to the cart, and post tracking events. The description arrives as a Single of three strings, and
 * shop-viewing errors arrive as a Flowable of ApiError.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.shop.product.Product;

import app.domain.result.ApiError;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2;
import interactor.Interactor;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Triple;

/**
 * Model side of the quick-add product sheet (ProductDetailsPresenter's interactor). Written from its
 * implementation, ProductBottomSheetPresenter.
 */
public interface ProductDetailsInteractor extends Interactor {

    /**
     * isEditMode is a boxed Boolean and offerLine a boxed Long, so either may be passed as null.
     */
    void init(Product product, CartProduct cartProduct, Boolean isEditMode, String reminderContainerId,
              String uuid, Long offerLine);

    boolean isInOffer();

    String getOfferUuid();

    Product getProduct();

    int getProductQuantity();

    double getProductPrice();

    String getProductComment();

    void setProductComment(String comment, boolean quiet);

    boolean isMaximumQuantityExceeded();

    void setMaximumQuantityExceeded(boolean maximumQuantityExceeded);

    boolean shouldHideSnackViewAfterDelay();

    void setProductQuantity(int quantity);

    void addProductToCartAndValidate();

    CartProduct buildCartProduct();

    boolean isShopOpen();

    boolean isInEditMode();

    Single<Triple<String, String, String>> getProductDescription();

    boolean isGrid();

    void postReportItemTrackEvent(String action);

    void postItemCommentClickedEvent(boolean call);

    Flowable<ApiError> observeOnViewingShop();

    ProductItemEvent2 getProductDetailsTrackEvent();
}
