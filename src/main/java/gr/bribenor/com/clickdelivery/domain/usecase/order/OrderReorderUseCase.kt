/*
 * Loads a saved order for reordering and resolves its products and offers into lookup maps.
 * getReorderWithProductsAndOffers fetches the reorder near the cart's selected address.
 * getProductsAndOffersForReorder then runs the product and offer lookups together and pairs them
 * with the request. Products are keyed by getProductId and offers by offer id; a missing response
 * body falls back to an empty Product or Offer.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.order

import gr.bribenor.com.clickdelivery.data.model.ReorderProduct
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.data.model.ReorderRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import androidx.core.util.Pair
import service.OrderRepository

class OrderReorderUseCase(
	private val orderRepository: OrderRepository,
	private val productUseCase: ProductUseCase,
	private val cartUseCase: CartUseCase
) : ReorderUseCase {

	// Key of a reordered product: its id, followed by " <offer>" when it belongs to an offer
	fun getProductId(product: ReorderProduct) =
		StringBuilder(product.productId ?: "").apply {
			product.offer?.also {
				// For productId "42" and offer 7 the key is "42 7"; with no offer it is just "42".
				append(" ").append(product.offer ?: 0L)
			}
		}.toString()

	/**
	 * Each distinct offer id is fetched once; flatMap may emit in any order, and toMap keys
	 * results by offer id, so order does not matter.
	 */
	private fun requestReorderOfferDetails(reorder: ReorderRequest?): Single<Map<Long, Offer>> {
		if (reorder == null)
			return Single.error(Throwable())

		// A null product list yields an empty map.
		return Observable.fromIterable(reorder.products ?: mutableListOf())
			.filter { it.offerId != null }
			.distinct { it.offerId ?: -1L }
			.flatMap { product ->
				productUseCase.getOffer(
					reorder.restaurantId,
					product.offerId ?: -1L
				).toObservable().map { response ->
					Pair.create(product.offerId ?: -1L, response)
				}
			}
			.toMap(
				{ it.first },
				{ it.second?.data as Offer? ?: Offer() }
			)
	}

	private fun requestReorderProductDetails(reorder: ReorderRequest?): Single<Map<String, Product>> {
		if (reorder == null)
			return Single.error(Throwable())

		// A product is skipped without a productId, or when it has an offer but no offerId;
		// entries sharing a key are fetched once.
		return Observable.fromIterable(reorder.products ?: mutableListOf())
			.filter { it.productId != null && (it.offer == null || it.offerId != null) }
			.distinct { getProductId(it) }
			.flatMap { product ->
				productUseCase.getProduct(
					reorder.restaurantId,
					product.productId ?: "",
					null,
					product.offer,
					null
				).toObservable().map { response ->
					Pair.create(getProductId(product), response)
				}
			}
			.toMap(
				{ it.first },
				{ it.second?.data as Product? ?: Product() }
			)
	}

	override fun getProductsAndOffersForReorder(reorder: ReorderRequest): Single<Triple<ReorderRequest, Map<String, Product>, Map<Long, Offer>>> {
		// zip waits for both maps; if either lookup errors, the whole result errors.
		return Single.zip(
			requestReorderProductDetails(reorder),
			requestReorderOfferDetails(reorder)
		) { products, offers ->
			Triple(reorder, products, offers)
		}
	}

	override fun getReorderWithProductsAndOffers(id: Long): Single<Triple<ReorderRequest, Map<String, Product>, Map<Long, Offer>>> {
		// Coordinates are passed as null when no address is selected.
		val selectedAddress = cartUseCase.selectedAddress()
		return orderRepository.getReorder(
			id,
			selectedAddress?.latitude,
			selectedAddress?.longitude
		).flatMap { response -> getProductsAndOffersForReorder(response.reorder) }
	}

}
