/*
 * Shows a cart as two vertical lists: ordered products in recyclerView through CartItemsAdapter,
 * and addons in addonsRecyclerView through AddonsAdapter. setCart feeds both lists from a
 * CartMapModel. The product adapter is rebuilt on every call, while the addon adapter is created
 * once and afterwards only receives new addons. Settings read when that addon adapter is created,
 * namely roundedCornersBottom, the callbacks and the no-products flag, therefore take effect only
 * if they are set before the first setCart. freezeLayoutUpdates and unfreezeLayoutUpdates suppress
 * and then restore layout passes of the product list.
 */
package gr.bribenor.com.clickdelivery.presentation.views.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ViewCartBinding
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.models_from_main_project.ValidatedCart
import com.bribenor.domain.model.order.DomainUserOrderProduct
import gr.bribenor.com.clickdelivery.ViewStyleableIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartProductsData
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddonsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter as CartAdapter
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.CartItemsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import cartitem.CartItemCallbacks as CartItemListener

class CartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), TooltipProvider {

    private val binding = ViewCartBinding.inflate(LayoutInflater.from(context), this, true)
    private var addonAdapter: AddonsAdapter? = null
    private var adapter: CartAdapter? = null
    private var roundedCornersBottom: Boolean = false

    init {
        setupView(attrs)
    }

    private fun initAdapter() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            // A null item animator turns off all item animations on the product list.
            itemAnimator = null
        }
    }

    /**
     * A null data object or a null product list leaves the current product adapter in place.
     */
    private fun initProductsAdapter(data: CartProductsData?, dsive: DomainShopInfoViewEnum) {
        if (data == null) return
        val userOrderProducts = data.userOrderProduct ?: return
        initUserOrderProducts(userOrderProducts, dsive)
    }

    private fun initAddons(
        addons: List<ValidatedCart.Addon>?,
        callbacks: AddonsAdapter.Callbacks,
        hasNoProducts: Boolean
    ) {
        // The field is copied into a local val so that the null check smart-casts it.
        val adapter = addonAdapter
        if (adapter == null) {
            // A null addon list starts the adapter with an empty mutable list.
            val list = addons?.toMutableList() ?: mutableListOf()
            addonAdapter = AddonsAdapter(callbacks, hasNoProducts, list, roundedCornersBottom)
            binding.addonsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // A zero change duration makes item updates appear at once instead of
                // cross-fading.
                itemAnimator?.changeDuration = 0L
                this.adapter = addonAdapter
            }
        } else {
            // Later calls pass only the new addons; the callbacks and hasNoProducts given in this
            // call are not used.
            adapter.setAddons(addons ?: listOf())
        }
    }

    private fun initUserOrderProducts(
        products: List<DomainUserOrderProduct>, dsive: DomainShopInfoViewEnum
    ) {
        // A fresh adapter on each call replaces the previous one, so earlier product data is
        // dropped rather than merged.
        val cartItemsAdapter = CartItemsAdapter(dsive)
        initAdapter()
        cartItemsAdapter.appendData(products)
        binding.recyclerView.adapter = cartItemsAdapter
    }

    private fun setupView(attrs: AttributeSet?) {
        // When an attribute is unset or attrs is null, the title is hidden and the divider is
        // shown.
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleableIds.CartView)
        binding.orderCartTitle.isVisible =
            typedArray.getBoolean(ViewStyleableIds.CartView_cartTitleVisible, false)
        binding.divider.isVisible =
            typedArray.getBoolean(ViewStyleableIds.CartView_cartDividerVisible, true)

        typedArray.recycle()
    }

    fun freezeLayoutUpdates() {
        // The product list stops laying out until unfreezeLayoutUpdates is called.
        binding.recyclerView.suppressLayout(true)
    }

    override fun getTooltipInfo(): TooltipInfo? {
        return super<TooltipProvider>.getTooltipInfo()
    }

    /**
     * This does nothing if setCart has not yet created the addon adapter.
     */
    fun removeSelectedDonation() {
        addonAdapter?.removeCsr()
    }

    fun setCart(
        model: CartMapModel?,
        shopType: DomainShopInfoViewEnum = DomainShopInfoViewEnum.LIST,
        callbacks: AddonsAdapter.Callbacks
    ) {
        initProductsAdapter(model?.cartProductsData, shopType)
        // hasNoProducts is true when the model, its products data or its product list is null, for
        // example a model that has addons but no products.
        initAddons(model?.addons, callbacks, model?.cartProductsData?.userOrderProduct == null)
    }

    fun setAddonsRecyclerViewBackground(color: Int) {
        binding.addonsRecyclerView.setBackgroundColor(color)
    }

    fun setCartProductViewListener(listener: CartItemListener) {
        adapter?.setCartProductCallBackListener(listener)
    }

    fun setRoundedCornersBottom(roundedCornersBottom: Boolean) {
        this.roundedCornersBottom = roundedCornersBottom
    }

    fun unfreezeLayoutUpdates() {
        binding.recyclerView.suppressLayout(false)
    }

}
