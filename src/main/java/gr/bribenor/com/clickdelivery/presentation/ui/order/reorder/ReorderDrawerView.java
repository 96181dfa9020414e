/*
 * Declares the presenter contract for the reorder drawer, extending BasePresenter and redeclaring
 * its lifecycle and tag methods. Other methods take an order id, handle the add button and
 * navigation commands, and return or remove a Flowable of MaxQuantityInfo for a shop item and
 * quantity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import app.navigation.Command;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

import app.shop.ShopItem;

import io.reactivex.rxjava3.core.Flowable;

import app.domain.catalog.MaxQuantityInfo;

public interface ReorderDrawerView extends BasePresenter {

    void init(long orderId);
    void onAddButtonClicked();
    Flowable<MaxQuantityInfo> getFlowable(ShopItem shopItem, int quantity);
    void removeFlowable(ShopItem shopItem, int quantity);
    void onExecuteCommand(Command command);

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String name);
}
