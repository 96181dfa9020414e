/*
 * Declares the model behind the product details screen. init takes the cart line, offer line, edit
 * mode, shop and search context, and returns a boolean. fetchProduct, getBottomComponents and
 * calculatePrice each return a Single of ApiError, while the many plain getters read the fetched
 * product, its tiers, prices, quantities and comment without Rx. observeCart and
 * observeOnViewingShop are Flowables that can emit repeatedly, and the post methods send tracking
 * events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import com.bribenor.domain.model.models_from_main_project.CartProduct;
import com.bribenor.domain.model.search.SearchLogInfo;
import com.bribenor.domain.model.shop.product.Product;
import com.bribenor.domain.model.shop.product.ProductTier;

import java.util.List;

import app.domain.catalog.CartValidationState;
import app.domain.result.ApiError;
import app.product.TierObject;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2;
import gr.bribenor.com.clickdelivery.tracker.ProductItemEventParams;
import interactor.Interactor;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

/**
 * Model side of the product details screen (RestaurantMenuItemPresenter's interactor). Written from
 * its implementation, ProductDetailsPresenterImpl.
 */
public interface RestaurantMenuItemInteractor extends Interactor {

    /**
     * Emits an ApiError rather than a Product; the interface's only getter for a Product is
     * getFetchedProduct.
     */
    Single<ApiError> fetchProduct(String productCode, String productSlug);

    void editAttributePreconditions(String itemCode);

    Single<ApiError> getBottomComponents();

    Single<CartViewState> getBottomPanelData();

    boolean isServing();

    boolean isShopOpen();

    /**
     * Returns a primitive boolean, unlike the void init methods of the sheet interactors.
     * cartProduct, offerLine, editMode and shopId are reference types and may be null, while
     * shouldHideCartItemsView is a primitive and must be given.
     */
    boolean init(String uuid, CartProduct cartProduct, Long offerLine, String popularUrl, Boolean editMode,
                 String reminderContainerId, boolean shouldHideCartItemsView, Long shopId, String shopName,
                 String shopType, List<String> tags, String nmrAdId, SearchLogInfo searchLogInfo);

    CartProduct buildCartProduct();

    Single<ApiError> calculatePrice();

    boolean isTierEnabled(ProductTier productTier);

    List<String> getTierDescriptionExtras(ProductTier productTier);

    List<ProductTier> getActiveProductTiers();

    /**
     * getPrice and getPriceWithoutDiscount return primitives, but getMinimumPrice returns a boxed
     * Double and so may return null.
     */
    double getPrice();

    double getPriceWithoutDiscount();

    Product getFetchedProduct();

    boolean isGrid();

    int getProductQuantity();

    boolean isInEditMode();

    int getOverallQuantity();

    double getTotalPrice();

    int getVariations();

    void addProductToCartAndValidate();

    boolean isPriceCalculatedRemotely();

    boolean isInOffer();

    boolean isMaximumQuantityExceeded();

    void setMaximumQuantityExceeded(boolean maximumQuantityExceeded);

    void updateMaximumQuantity(Product product);

    String getCoverUrl();

    boolean shouldHideSnackViewAfterDelay();

    String getOfferUuid();

    String getProductComment();

    void updateQuantity(int quantity);

    void setProductComment(String comment);

    Flowable<CartValidationState> observeCart();

    Flowable<ApiError> observeOnViewingShop();

    /**
     * findEnabledTierByCode and getNextEmptyRequiredTier both return TierObject, the type that
     * RestaurantMenuItemView's tier sheet openers take.
     */
    TierObject findEnabledTierByCode(String code);

    void updateSelectedOptionsForTier(ProductTier tier, List<String> selectedOptions);

    TierObject getNextEmptyRequiredTier();

    Double getMinimumPrice();

    ProductItemEventParams getItemViewedEvent(boolean isReplacement);

    ProductItemEvent2 getProductDetailsTrackEvent(boolean isReplacement);

    void postReportItemTrackEvent(String action);

    void postItemCommentClickedEvent(boolean isReplacement);

    void postItemDescriptionClickedEvent();

    void postOnAttributesVariationClickedEvent(String itemCode);

    void postAttributesVariationSwipedEvent(String trackingVariant);

    void postAttributesCarouselSwipedEvent();

    boolean supportsProductRecommendations();
}
