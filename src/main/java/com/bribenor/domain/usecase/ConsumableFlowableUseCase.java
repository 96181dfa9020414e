/*
 * Supplies RxJava streams of maximum-quantity information for a shop item at a given quantity.
 */
package com.bribenor.domain.usecase;

import app.domain.catalog.MaxQuantityInfo;
import app.shop.ShopItem;

import io.reactivex.rxjava3.core.Flowable;

public interface ConsumableFlowableUseCase {

    Flowable<MaxQuantityInfo> getFlowable(ShopItem shopItem, int quantity);

    /**
     * Call with the same item and quantity that were passed to getFlowable to drop that stream.
     */
    void removeFlowable(ShopItem shopItem, int quantity);

}
