package gr.bribenor.com.clickdelivery.domain.usecase.order;

import gr.bribenor.com.clickdelivery.data.model.ReorderRequest;

import io.reactivex.rxjava3.core.Single;

import gr.bribenor.com.clickdelivery.data.model.ProductInfo;

/**
 * Both methods produce product and offer info for reordering. One looks it up by order id, the
 * other by a full request.
 */
public interface ReorderUseCase {
    Single<ProductInfo> getReorderWithProductsAndOffers(long orderId);

    Single<ProductInfo> getProductsAndOffersForReorder(ReorderRequest request);
}
