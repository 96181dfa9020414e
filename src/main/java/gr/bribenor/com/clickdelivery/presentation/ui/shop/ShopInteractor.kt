/*
 * Supplies the shop screen's data and side effects by delegating to the cart and shop use cases
 * and to local storage. It picks which upsell screen a clicked product leads to, hides recent cart
 * products while quick add is off, and records which shops have already shown the weighted-items
 * notice, so a shop key triggers that notice once while it stays in the stored list. The methods
 * that return a Single do their work on the RxJava computation or IO scheduler and leave the
 * observing thread to the caller.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import app.domain.catalog.MaxQuantityInfo
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.order.summary.OrderSource
import app.shop.ShopItem

class ShopInteractor(
    private val cartUseCase: CartUseCase,
    private val storageRepository: StorageRepository,
    private val shopUseCase: ShopUseCase
) : ShopInteractorContract {

    /**
     * Resetting the viewing shop makes later grid checks count as not grid and weighted-items
     * checks return false until a shop is viewed again.
     */
    override fun clearViewingShop() {
        cartUseCase.viewingShop = null
        shopUseCase.updateShopProfileDataModel(null)
    }

    override fun setShopProfileOrderStep() {
        cartUseCase.orderStep = OrderSource.SHOP_PROFILE
    }

    override fun detach() {
        super.detach()
    }

    override fun getFlowable(item: ShopItem, position: Int): Flowable<MaxQuantityInfo> {
        return cartUseCase.getFlowable(item, position)
    }

    override fun removeFlowable(item: ShopItem, position: Int) {
        cartUseCase.removeFlowable(item, position)
    }

    /**
     * Branch order matters: a grid shop always yields ProductDetails, even for a quick-add item;
     * elsewhere isQuickAddItem selects QuickAdd, and only the last branch passes popularImageUrl
     * and never a cart product.
     */
    override fun getSuggestedProductType(product: Product, reminder: Reminder?): Single<UpsellReminderType> =
        Single.fromCallable {
            if (isGridShop) {
                // At a grid shop, a quick-add product opens its details together with its cart product, if any.
                val cartProduct = if (product.isQuickAdd) cartUseCase.getCartProductForItemCode(product.code) else null
                UpsellReminderType.ProductDetails(
                    code = product.code,
                    slug = product.slug,
                    cartProduct = cartProduct,
                    editMode = cartProduct != null,
                    reminderContainerId = reminder?.id,
                    nmrAdId = product.tracking?.nmrAdId
                )
            } else if (product.isQuickAddItem) {
                val cartProduct = cartUseCase.getCartProductForItemCode(product.code)
                UpsellReminderType.QuickAdd(
                    product = product,
                    cartProduct = cartProduct,
                    isInEditMode = cartProduct != null,
                    reminderContainerId = reminder?.id,
                )
            } else {
                UpsellReminderType.ProductDetails(
                    code = product.code,
                    slug = product.slug,
                    cartProduct = null,
                    editMode = false,
                    popularImageUrl = product.popularImageUrl,
                    reminderContainerId = reminder?.id,
                )
            }
        }.subscribeOn(Schedulers.computation())

    /**
     * An empty list here stops the presenter from opening the reorder sheet.
     */
    override fun getRecentCartProducts(code: String): List<CartProduct> =
        if (!CartManager.getInstance().isQuickAddEnabled()) {
            emptyList()
        } else {
            cartUseCase.getRecentCartProducts(code)
        }

    override fun getShouldShowWeightedItemsDialog(): Single<Boolean> {
        // The key prefers the chain slug, then the chain name, then the shop id; without viewing
        // shop info there is no key and the answer is false.
        val shopKey = cartUseCase.viewingShop?.info?.let {
            it.chain.slug ?: it.chain.name ?: it.id.toString()
        } ?: return Single.just(false)
        // Storage is read only when the cart holds at least one sold-by-weight product.
        return if (cartUseCase.cartProducts.any { it.isSoldByWeight() }) {
            Single.fromCallable {
                // A missing stored list counts as empty; a key not in the list gives true and is
                // saved in the same step, so the next call for that shop gives false.
                var informedShopKeys =
                    storageRepository.loadObjectData(
                        "pref_key_weighted_items_informed_shop_keys",
                        object : TypeToken<List<String>>() {}
                    ) ?: emptyList()
                (!informedShopKeys.contains(shopKey)).also {
                    if (it) saveShopKey(shopKey, informedShopKeys)
                }
            }.subscribeOn(Schedulers.io())
        } else {
            Single.just(false)
        }
    }

    /**
     * False when there is no viewing shop, shop info or view type.
     */
    private val isGridShop: Boolean
        get() = cartUseCase.viewingShop?.info?.view?.type == DomainShopInfoViewEnum.GRID

    /**
     * The newest key goes first and the list is cut to the limit, so with 100 keys stored, adding
     * one drops the oldest, and that dropped shop counts as not informed on its next check.
     */
    private fun saveShopKey(shopKey: String, informedShopKeys: List<String>) {
        val list = informedShopKeys.toMutableList()
        list.add(0, shopKey)
        storageRepository.saveObjectData(
            "pref_key_weighted_items_informed_shop_keys",
            list.take(INFORMED_SHOP_KEYS_LIMIT)
        )
    }

    /**
     * Gives -1 when no cart item is an equal CartProduct.
     */
    private fun getCartProductPosition(product: CartProduct) =
        cartUseCase.cartItems.indexOfFirst {
            it is CartProduct && it.isEqual(product)
        }

    companion object {
        private const val INFORMED_SHOP_KEYS_LIMIT = 100
    }

}
