/*
 * Holds the state of a product bottom sheet (the product, chosen quantity, comment and offer
 * context) and turns it into a cart item. init must run first, because product is lateinit and
 * nearly every other method reads it. It resets the quantity and comment, copies them from an
 * existing cart item and caps the quantity against what the cart already holds. setProductQuantity
 * keeps later changes within the same cap, buildCartProduct feeds the cart use case, and the rest
 * fetch product details or post tracking events through EventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet

import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.product.ProductUseCase
import gr.bribenor.com.clickdelivery.tracker.ProductActionParams
import gr.bribenor.com.clickdelivery.tracker.ProductCommentEvent
import gr.bribenor.com.clickdelivery.tracker.ProductItemEvent2
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.greenrobot.eventbus.EventBus
import model.ProductInfo
import app.domain.result.ApiError

class ProductBottomSheetPresenter(
    private val productUseCase: ProductUseCase,
    private val cartUseCase: CartUseCase
) : ProductDetailsInteractor {

    private lateinit var product: Product
    private var quantity: Int = 1
    private var comment: String = ""
    private var cartProduct: CartProduct? = null
    private var isInEditMode = false
    private var reminderContainerId: String? = null
    private var uuid: String? = null
    private var addToCartFlowOrigin: String? = null
    private var offerLine: Long? = null
    private var maximumQuantityExceeded = false
    private var shouldHideSnackViewAfterDelay = true


    override fun init(
        product: Product,
        cartProduct: CartProduct?,
        isEditMode: Boolean?,
        reminderContainerId: String?,
        uuid: String?,
        offerLine: Long?
    ) {
        this.product = product
        this.quantity = 1
        this.comment = ""
        this.maximumQuantityExceeded = false
        this.shouldHideSnackViewAfterDelay = true
        this.cartProduct = cartProduct
        // A null flag counts as edit mode, but only when a cart item is given; for example null
        // with a cart item gives true, and true without one gives false.
        this.isInEditMode = isEditMode != false && cartProduct != null
        this.reminderContainerId = reminderContainerId
        // The origin is read once from the tracker's shared field and cleared there, so it applies
        // only to this sheet.
        this.addToCartFlowOrigin = FirebaseEventTracker.addToCartFlowOrigin
        FirebaseEventTracker.addToCartFlowOrigin = null

        // Only a non-negative offer line and a non-empty uuid are assigned; otherwise these fields
        // are not touched here.
        offerLine?.let { if (it >= 0) this.offerLine = offerLine }
        uuid?.let { if (it.isNotEmpty()) this.uuid = uuid }

        this.cartProduct?.let {
            this.quantity = it.quantity
            this.comment = it.comment ?: ""
        }

        // Passing 0 gives what the cart already counts for this product. With maxQuantity 5 and 5
        // in the cart, the quantity becomes 0 and the snack view stays shown. With 3 in the cart
        // and a quantity of 4, 3 + 4 > 5, so the quantity is cut to 2.
        val currentProductQuantity = getOverallQuantity(0)
        if (currentProductQuantity >= product.maxQuantity) {
            this.quantity = 0
            maximumQuantityExceeded = true
            shouldHideSnackViewAfterDelay = false
            return
        }
        if (this.quantity + currentProductQuantity > product.maxQuantity) {
            this.quantity = product.maxQuantity - currentProductQuantity
        }

    }


    override fun detach() {
        super.detach()
    }


    /**
     * Adds the cart use case's count for this product to product.getActualQuantity of the given
     * quantity.
     */
    private fun getOverallQuantity(quantity: Int): Int {
        val quantityInCurrentProduct = cartUseCase.getCurrentProductQuantity(product, cartProduct)
        return quantityInCurrentProduct + product.getActualQuantity(quantity)
    }

    /**
     * offerLine is set only when init received a non-negative value.
     */
    override fun isInOffer(): Boolean {
        return offerLine != null
    }

    override fun getOfferUuid(): String? {
        return uuid
    }

    override fun getProduct(): Product = product

    override fun getProductQuantity(): Int = quantity

    override fun getProductPrice(): Double = product.price
    override fun getProductComment(): String = comment
    /**
     * A quiet update changes the comment without posting the comment event.
     */
    override fun setProductComment(comment: String, quiet: Boolean) {
        this.comment = comment
        if (!quiet) {
            postItemCommentClickedEvent(true)
        }
    }

    override fun isMaximumQuantityExceeded(): Boolean = maximumQuantityExceeded

    override fun setMaximumQuantityExceeded(maximumQuantityExceeded: Boolean) {
        this.maximumQuantityExceeded = maximumQuantityExceeded
    }

    override fun shouldHideSnackViewAfterDelay() = shouldHideSnackViewAfterDelay


    /**
     * The new quantity is kept only when the overall total stays between the minimum and
     * maxQuantity. An existing cart item may go down to a total of 0, while a new one needs at
     * least 1. The exceeded flag tracks only the upper bound; a total of 6 against a max of 5
     * keeps the old quantity and sets the flag.
     */
    override fun setProductQuantity(quantity: Int) {
        val maxQuantity = product.maxQuantity
        val totalQuantity = getOverallQuantity(quantity)
        val minQuantity = if (cartProduct != null) 0 else 1
        if (totalQuantity in minQuantity..maxQuantity) {
            this.quantity = quantity
        }
        maximumQuantityExceeded = totalQuantity > maxQuantity
    }

    override fun addProductToCartAndValidate(){
        val cartProduct = buildCartProduct()
        cartUseCase.addProductToCartAndValidate(cartProduct, isInEditMode)
    }

    /**
     * The flow origin falls back from the tracker value to the cart item's origin, then to the
     * reminder container id, then to "list". The offer line falls back to 0.
     */
    override fun buildCartProduct(): CartProduct {
        return productUseCase.convertToCartProduct(
            product,
            quantity,
            offerLine ?: 0,
            comment,
            product.price,
            hashMapOf(),
            addToCartFlowOrigin ?: cartProduct?.flowOrigin ?: reminderContainerId
            ?: "list",
            cartProduct?.uuid
        )
    }

    override fun isShopOpen(): Boolean {
        return cartUseCase.viewingShop?.info?.isOpen == true
    }

    override fun isInEditMode(): Boolean = isInEditMode


    /**
     * The shop id is null when no shop is being viewed. The response passes through
     * ProductDescriptionMapper.
     */
    override fun getProductDescription(): Single<ProductInfo> {
        val shopId = cartUseCase.viewingShop?.info?.id
        return productUseCase.getProduct(
            shopId,
            product.code,
            null,
            offerLine,
            cartProduct?.url
        ).map(ProductDescriptionMapper)
    }

    override fun isGrid(): Boolean = cartUseCase.viewingShop?.info?.view?.type == DomainShopInfoViewEnum.GRID

    /**
     * With no viewing shop, the event carries shop id 0 and an empty title.
     */
    override fun postReportItemTrackEvent(action: String) {
        val shop = cartUseCase.viewingShop?.info
        EventBus.getDefault().post(ProductActionParams(action,
            shop?.id ?: 0L, shop?.title ?: "",
            product.trackingProductId, product.name,
            product.price))
    }


    override fun postItemCommentClickedEvent(call: Boolean) {
        val shop = cartUseCase.viewingShop
        EventBus.getDefault()
            .post(ProductCommentEvent(product.name, product.trackingProductId,
                product.price, quantity, shop?.info?.id ?: 0L, shop?.info?.title ?: "", shop?.info?.vertical ?: "" , comment.length, call))
    }

    /**
     * Each shop emission triggers a new product fetch for that shop's id through flatMapSingle.
     */
    override fun observeOnViewingShop() = cartUseCase.observeOnViewingShop()
        .flatMapSingle { shop ->
            productUseCase.getProduct(shop.info.id,
                product.code,
                null,
                offerLine,
                cartProduct?.url)
        }


    /**
     * The quantity is fixed at 1 here, whatever the sheet's current quantity is. Missing tracking
     * data becomes empty strings and a 0.0 discount.
     */
    override fun getProductDetailsTrackEvent(): ProductItemEvent2 {
        val shop = cartUseCase.viewingShop
        return ProductItemEvent2(
            product.trackingProductId,
            product.name,
            1,
            product.price,
            false,
            shop?.info?.id,
            shop?.info?.title,
            product.tracking?.itemVariants ?: "",
            product.tracking?.totalVariants ?: "",
            product.tracking?.discount ?: 0.0,
            null,
            product.tags,
            null,
            null,
            null,
        )
    }

    /**
     * Reads the response data as a nullable Product. A missing description or report URL becomes
     * an empty string, while infoUrl may stay null.
     */
    private object ProductDescriptionMapper : Function<ApiError, ProductInfo> {
        override fun apply(repoResponse: ApiError): ProductInfo {
            val product = repoResponse.data as Product?
            return ProductInfo(product?.description ?: "", product?.infoUrl, product?.reportUrl ?: "")
        }
    }

}
