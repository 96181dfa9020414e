/*
 * Presenter contract for the user's order list. It covers paged fetching by offset and limit with
 * a force-fetch flag and a rating action on a DomainUserOrder, and it redeclares the base
 * presenter's view and tag methods.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list;

import com.bribenor.domain.model.order.DomainUserOrder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface UserOrdersListPresenter extends BasePresenter {
    void fetchOrders(int offset, int limit, boolean shouldForceFetch);

    @Override
    void attachView(MvpView view);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void onAddRatingClicked(DomainUserOrder order);
}
