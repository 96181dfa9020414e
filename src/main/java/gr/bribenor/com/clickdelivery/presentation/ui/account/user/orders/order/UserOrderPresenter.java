/*
 * Presenter contract for a single user order screen. It covers loading an order by id, reorder
 * requests, shop navigation with an address check, and rating, rating-edit and receipt-resend
 * actions on a DomainUserOrder. It also redeclares the base presenter's view and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order;

import com.bribenor.domain.model.address.DomainAddress;
import com.bribenor.domain.model.order.DomainUserOrder;
import com.bribenor.domain.model.rating.order.DomainOrderRating;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface UserOrderPresenter extends BasePresenter {
    void fetchOrder(long orderId);
    void handleServingAddress(DomainAddress domainAddress);
    void onShopInfoLayoutClicked();
    void navigateToShopProfileWithAddressCheck();
    /**
     * requestReorder takes an order id while startReorder takes none, so startReorder relies on
     * whatever the implementation kept from the earlier call.
     */
    void requestReorder(long orderId);
    void startReorder();

    @Override
    void attachView(MvpView view);

    /**
     * isEdit tells this call whether the rating is new or an edit of an existing one.
     */
    void onRateOrder(DomainUserOrder mOrder, boolean isEdit);

    void onEditRatingClicked(DomainUserOrder order);

    void onResendReceiptClicked(DomainUserOrder mOrder);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);
    void updateRating(DomainOrderRating rating);
}
