/*
 * Shows the given cart offers and products in a list inside a bottom sheet. newInstance packs both
 * lists and an optional shop type into the fragment arguments and keeps the callback only as a
 * field on the instance. onViewCreated reads the arguments back, then either dismisses at once or
 * fills the list and wires the OK button and dismiss listener. The callback runs when the base
 * sheet reports a dismissal.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetUnavailableItemsBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter as CartAdapter

class InvalidItemsBottomSheet : BaseBottomSheet2<BottomSheetUnavailableItemsBinding>() {

    companion object {
        private const val ARGS_PRODUCTS = "args_products"
        private const val ARGS_OFFERS = "args_offers"
        private const val ARGS_SHOP_TYPE = "args_shop_type"

        fun newInstance(
            products: List<CartProduct>,
            offers: List<CartOffer>,
            shopType: DomainShopInfoViewEnum? = null,
            callback: (() -> Unit)? = null
        ): InvalidItemsBottomSheet {
            return InvalidItemsBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArray(ARGS_PRODUCTS, products.toTypedArray())
                    putParcelableArray(ARGS_OFFERS, offers.toTypedArray())
                    // A null shop type is left out of the bundle, so readArguments keeps the LIST
                    // default.
                    shopType?.let { putParcelable(ARGS_SHOP_TYPE, it) }
                }
                // The callback is set on the new instance after arguments, and is not stored in
                // the bundle.
                this.callback = callback
            }
        }
    }

    override var isHalfScreen = false
    private var callback: (() -> Unit)? = null
    private var shopType: DomainShopInfoViewEnum = DomainShopInfoViewEnum.LIST
    private var products: List<CartProduct> = emptyList()
    private var offers: List<CartOffer> = emptyList()

    override fun inflate(inflater: LayoutInflater): BottomSheetUnavailableItemsBinding {
        return BottomSheetUnavailableItemsBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        when {
            // With both lists empty, init never runs, so no dismiss listener is registered and the
            // callback is not invoked for this dismissal.
            products.isEmpty() && offers.isEmpty() -> dismissAllowingStateLoss()
            else -> init()
        }
    }

    private fun init() {
        setupRecyclerView()
        setupListeners()
    }

    private fun readArguments() {
        // A missing array gives an empty list, and filterIsInstance drops any element that is not
        // a CartProduct.
        products = arguments?.getParcelableArray(ARGS_PRODUCTS)?.filterIsInstance<CartProduct>()
            ?.toList()
            ?: emptyList()
        offers = arguments?.getParcelableArray(ARGS_OFFERS)?.filterIsInstance<CartOffer>()
            ?.toList()
            ?: emptyList()
        // Falls back to the field's current value, which is LIST unless it was changed earlier.
        shopType =
            arguments?.getParcelable(ARGS_SHOP_TYPE) ?: shopType
    }

    private fun setupDismissListener() {
        setBottomSheetListener(object : BaseBottomSheet2.BottomSheetListener {

            override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                // The dismiss state is ignored, so the callback fires for every reported
                // dismissal, including the one from the OK button.
                callback?.invoke()
            }

            override fun onFullScreenModeChange(isFullScreen: Boolean) = Unit

            override fun updateScrollBehavior(canScroll: Boolean) = Unit

            override fun setBottomViewEndY(height: Int) = Unit
        })
    }

    private fun setupListeners() {
        setupOkButtonListener()
        setupDismissListener()
    }

    private fun setupOkButtonListener() {
        binding?.buttonOk?.setOnClickListener {
            onSafeDismiss()
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerViewItems?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // Offers come before products in the list, so two offers and three products give five
            // rows with the two offers first.
            it.adapter = CartAdapter(
                (offers + products).toMutableList(),
                false,
                false,
                shopType
            )
        }
    }
}
