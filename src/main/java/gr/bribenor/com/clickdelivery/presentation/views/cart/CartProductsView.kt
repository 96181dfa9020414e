/*
 * Shows a cart as a product list plus summary rows for the total, delivery fee, bags fee,
 * discounts, donation and order attributes. `setCart` is the main entry point: it sets the total,
 * picks a product adapter, then shows or hides each summary row based on the model values. The
 * swipe flag comes from styled attributes and is passed into `CartProductsAdapter`.
 * `setCartProductViewListener` and `updateCartProductList` act only on that adapter, so they have
 * an effect only after `setCart` has taken the cart-products path.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.venturegeeks.efood.R
import gr.bribenor.com.clickdelivery.Styleables
import gr.bribenor.com.clickdelivery.data.domain.ShopType
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartProductsData
import gr.bribenor.com.clickdelivery.data.mapper.cart.CsrMapModel
import gr.bribenor.com.clickdelivery.data.model.CartProduct
import gr.bribenor.com.clickdelivery.data.model.UserOrder
import gr.bribenor.com.clickdelivery.data.model.response.validate.Bags
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.listeners.CartProductCallBackListener
import gr.bribenor.com.clickdelivery.presentation.views.BaseFrameLayoutView
import gr.bribenor.com.clickdelivery.presentation.views.OrderItemExtraView
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.CartProductsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderAttributesAdapter
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderAttributesAdapter.OrderAttribute
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.UserOrderProductsAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import kotlinx.android.synthetic.main.view_cart_with_products.view.*

class CartProductsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : BaseFrameLayoutView(context, attr) {

    // Assigned only on the cart-products path of `initProductsAdapter`. On the user-order path it
    // stays null or keeps the adapter from an earlier call.
    private var adapter: CartProductsAdapter? = null
    // Created on first use and reused, so later `setCart` calls only replace its list.
    private var orderAttributesAdapter: OrderAttributesAdapter? = null

    /**
     * Held per view, so each CartProductsView decides swiping for its own adapters.
     */
    private var isSwipeAble: Boolean =
        context.obtainStyledAttributes(attr, Styleables.CartProductsView).run {
            // Index 0 is the swipeable flag and defaults to true when the attribute is absent. The
            // typed array is recycled before the value is returned.
            val swipeAble = getBoolean(0, true)
            recycle()
            swipeAble
        }

    // Installs a fresh `LinearLayoutManager` on every call. A change duration of 0 stops item
    // updates from cross-fading.
    private fun initAdapter() {
        productRecyclerView?.layoutManager = LinearLayoutManager(context)
        productRecyclerView?.itemAnimator?.changeDuration = 0L
    }

    // The row shows only when count and amount are both positive. For example, count 2 with amount
    // 0.5 gives the plural title formatted with 2 and the price prefixed with "+". A zero count or
    // zero amount hides the row.
    private fun initBagsFee(bagsDataModel: Bags) {
        if (bagsDataModel.count > 0 && bagsDataModel.amount > 0) {
            orderBagsFee?.title =
                resources.getQuantityString(R.plurals.checkout_bags_fee, bagsDataModel.count)
                    .format(bagsDataModel.count)
            orderBagsFee?.setPrice(bagsDataModel.amount, PLUS)
            orderBagsFee?.visible(true)
        } else
            orderBagsFee?.visible(false)
    }

    // A null model, a null amount or an amount of 0.0 hides the donation row. The amount is shown
    // with an empty sign string.
    private fun initCsr(csrMapModel: CsrMapModel?) {
        if (csrMapModel != null) {
            val amount = csrMapModel.amount ?: 0.0
            orderDonation?.setPrice(amount, "")
            orderDonation?.visible(amount > 0)
        } else
            orderDonation?.visible(false)
    }

    // A null, zero or negative fee hides the row.
    private fun initDeliveryFee(deliveryFee: Double?) {
        if (deliveryFee != null && deliveryFee > 0) {
            orderDeliveryFee?.setPrice(
                deliveryFee,
                PLUS
            )
            orderDeliveryFee?.visible(true)
        } else
            orderDeliveryFee?.visible(false)
    }

    private fun initDiscountJalnetec(jalnetecDiscount: Int?) {
        // The row is hidden when the discount is null or exactly zero.
        if (jalnetecDiscount != null && jalnetecDiscount != 0) {
            orderJalnetec?.setPrice(jalnetecDiscount, MINUS)
            orderJalnetec?.visible(true)
        } else
            orderJalnetec?.visible(false)
    }

    // The layout manager, animator and adapter are wired only on the first call.
    private fun initOrderAttributesAdapter(list: List<OrderAttribute>) {
        if (orderAttributesAdapter == null) {
            orderAttributesAdapter = OrderAttributesAdapter()
            orderAttributesCartRecyclerView?.layoutManager =
                LinearLayoutManager(context)
            orderAttributesCartRecyclerView?.itemAnimator?.changeDuration = 0L
            orderAttributesCartRecyclerView?.adapter = orderAttributesAdapter
        }
        orderAttributesAdapter?.set(list)
    }

    // User-order products take precedence over cart products and offers. Null data changes
    // nothing, so the current adapter stays attached.
    private fun initProductsAdapter(data: CartProductsData?, shopType: ShopType) {
        data?.let {
            if (it.userOrderProduct != null) {
                it.userOrderProduct?.let {
                    initUserOrderProducts(it, shopType)
                }
            } else {
                adapter =
                    CartProductsAdapter(it.cartOffers, it.cartProducts, isSwipeAble, shopType)
                initAdapter()
                productRecyclerView?.adapter = adapter
            }
        }
    }

    // A positive discount is shown with the minus sign, for example 3.0 becomes setPrice(3.0,
    // "-"). A negative one goes through `setPrice` without a sign argument. Null or 0.0 hides the
    // row.
    private fun initTotalDiscount(totalDiscount: Double?) {
        if (totalDiscount != null && totalDiscount != 0.0) {
            if (totalDiscount > 0) {
                orderTotalDiscount?.setPrice(totalDiscount, MINUS)
            } else {
                orderTotalDiscount?.setPrice(totalDiscount)
            }
            orderTotalDiscount?.visible(true)
        } else
            orderTotalDiscount?.visible(false)
    }

    // A new adapter is built on each call and is not stored in `adapter`.
    private fun initUserOrderProducts(data: List<UserOrder.Product>, shopType: ShopType) {
        val userOrderProductsAdapter = UserOrderProductsAdapter(shopType)
        initAdapter()
        userOrderProductsAdapter.appendData(data)
        productRecyclerView?.adapter = userOrderProductsAdapter
    }

    // A missing value hides the title.
    private fun setCartTitleVisibility(cartTitleVisible: Boolean?) {
        orderCartTitle?.visible(cartTitleVisible ?: false)
    }

    // Undoes `showPriceLoading` so the product list can lay out and scroll again.
    fun dismissPriceLoading() {
        productRecyclerView?.setLayoutFrozen(false)
    }

    // Index 1 controls title visibility and defaults to hidden. Index 0 re-reads the swipe flag
    // into `isSwipeAble`.
    override fun initView(attrs: AttributeSet?) {
        val typedArray = context?.obtainStyledAttributes(attrs, Styleables.CartProductsView)
        // Index 1: cart title visibility, index 0: swipeable products
        setCartTitleVisibility(typedArray?.getBoolean(1, false))
        isSwipeAble = typedArray?.getBoolean(0, true) ?: true
        typedArray?.recycle()
    }

    fun removeSelectedDonation() {
        orderDonation?.closeSwipe()
        orderDonation?.visible(false)
    }

    fun setCart(
        cartMapModel: CartMapModel?,
        shopType: ShopType = ShopType.CATEGORIES,
        orderAttributes: List<OrderAttribute>
    ) {
        // Colons are stripped from the label text.
        totalPriceLabel?.text = context?.resources?.getString(R.string.ORDER_CONFIRMATION_BASIC_INFO_TOTAL_AMOUNT_TITLE)
            ?.replace(":", "")
        totalPrice?.setProductPrice(cartMapModel?.amount ?: 0.0)
        // Must run before `setCartProductViewListener`, which needs the adapter this creates.
        initProductsAdapter(cartMapModel?.cartProductsData, shopType)
        initDeliveryFee(
            cartMapModel?.deliveryFee
        )
        // When bags is null the bags row is left as it was from any earlier call.
        cartMapModel?.bags?.let {
            initBagsFee(
                it
            )
        }
        initDiscountJalnetec(cartMapModel?.jalnetecDiscount)
        initTotalDiscount(
            cartMapModel?.totalDiscount
        )
        initCsr(cartMapModel?.csr)
        initOrderAttributesAdapter(orderAttributes)
    }

    // Does nothing while `adapter` is null.
    fun setCartProductViewListener(listener: CartProductCallBackListener) {
        adapter?.setCartProductCallBackListener(listener)
    }

    fun setDonationListener(donationExtraViewListener: OrderItemExtraView.DonationExtraViewListener) {
        orderDonation?.setDonationDeleteListener(donationExtraViewListener)
    }

    // Freezes the product list's layout and scrolling while prices are refreshing.
    fun showPriceLoading() {
        productRecyclerView?.setLayoutFrozen(true)
    }

    // Does nothing when the user-order adapter is showing or `setCart` has not yet created
    // `adapter`.
    fun updateCartProductList(cartProducts: List<CartProduct>) {
        adapter?.updateCartProductData(cartProducts)
    }

    override val layout: Int
        get() = R.layout.view_cart_with_products

    companion object {
        /**
         * Sign prefixes passed to `setPrice` for added fees and subtracted discounts.
         */
        const val PLUS = "+"
        const val MINUS = "-"
    }
}
