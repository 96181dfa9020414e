/*
 * Declares the model behind the reorder drawer. getReorder turns an order id into a Single list of
 * components, and updateCartProduct and updateCartOffer each take one cart line. getFlowable and
 * removeFlowable address a max-quantity stream by item and list position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder

import app.domain.catalog.MaxQuantityInfo
import app.shop.ShopItem
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Interactor side of the reorder drawer (ReorderDrawerPresenter; ReorderDrawerPresenter2 drives it). Written from its implementer.
 */
interface ReorderDrawerContract : Interactor {
    fun getReorder(orderId: Long): Single<List<ComponentDataModel>>
    fun addReorderProductsToCart()
    fun updateCartProduct(cartProduct: CartProduct)
    fun updateCartOffer(cartOffer: CartOffer)
    /**
     * Returns a nullable Flowable, so a caller must handle getting no stream for an item, and
     * menuItem itself may be null.
     */
    fun getFlowable(menuItem: ShopItem?, position: Int): Flowable<MaxQuantityInfo>?
    fun removeFlowable(menuItem: ShopItem?, position: Int)
    fun hasItemsWithQuantity(): Boolean
}
