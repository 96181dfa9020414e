/*
 * Declares the shop screen's model-side operations. Some calls return reactive types (a Flowable
 * of quantity info, Singles for the upsell type and the dialog flag), and the others return plain
 * values or nothing. Item quantity streams are addressed by an item together with its position.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import app.domain.catalog.MaxQuantityInfo
import app.shop.ShopItem
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType
import interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Missing from the tree; written from its implementation (ShopInteractor) and its caller
 * (ShopPresenter). The model side of the shop screen.
 */
interface ShopInteractorContract : Interactor {
    fun clearViewingShop()

    fun setShopProfileOrderStep()

    /**
     * The stream is keyed by both the item and its position, so the same item at two positions
     * gives two separate keys.
     */
    fun getFlowable(item: ShopItem, position: Int): Flowable<MaxQuantityInfo>

    /**
     * Takes the same item and position pair as getFlowable, so a stream obtained for a pair is
     * released by passing that pair again.
     */
    fun removeFlowable(item: ShopItem, position: Int)

    fun getSuggestedProductType(product: Product, reminder: Reminder?): Single<UpsellReminderType>

    /**
     * Returns a plain list rather than a reactive type, so callers get the result synchronously on
     * their own thread.
     */
    fun getRecentCartProducts(code: String): List<CartProduct>

    fun getShouldShowWeightedItemsDialog(): Single<Boolean>
}
