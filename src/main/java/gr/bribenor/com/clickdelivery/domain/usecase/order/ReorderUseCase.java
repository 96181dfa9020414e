/*
 * Declares how to rebuild a past order as a reorder request, paired with its products keyed by
 * string id and its offers keyed by long id, either from an order id or from an existing request.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.order;

import gr.bribenor.com.clickdelivery.data.model.ReorderRequest;

import io.reactivex.rxjava3.core.Single;

import com.bribenor.domain.model.shop.offer.Offer;
import com.bribenor.domain.model.shop.product.Product;
import java.util.Map;
import kotlin.Triple;

public interface ReorderUseCase {
    Single<Triple<ReorderRequest, Map<String, Product>, Map<Long, Offer>>> getReorderWithProductsAndOffers(long orderId);

    Single<Triple<ReorderRequest, Map<String, Product>, Map<Long, Offer>>> getProductsAndOffersForReorder(ReorderRequest request);
}
