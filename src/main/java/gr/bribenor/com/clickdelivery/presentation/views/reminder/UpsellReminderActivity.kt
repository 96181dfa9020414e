/*
 * Hosts a single product or offer detail screen opened from an upsell reminder. newIntent stores
 * the reminder type and a bottom-components flag. onCreate calls handleIntent, which opens
 * ProductDetailsFragment or OfferFragment, opens nothing for QuickAdd, and leaves when the type is
 * missing. When a detail screen is dismissed, shouldFinish checks the fragments in the fragment
 * manager, and the activity finishes with RESULT_OK unless it is stacked on another detail screen.
 * Cart bottom-sheet callbacks are passed on to the injected delegate. The three-argument
 * onProductClicked uses the cart use case to choose between a detail fragment and a quick-add
 * sheet.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.domain.catalog.MaxQuantityInfo
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UpsellReminderBinding
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import injection.InjectableContext
import interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject
import app.shop.ShopItem
import transition.TransitionType

@AndroidEntryPoint
class UpsellReminderActivity :
    Hilt_UpsellReminderActivity<UpsellReminderBinding, UpsellReminderView, Interactor, UpsellReminderViewModel>(),
    UpsellReminderView, InjectableContext,
    CartItemsBottomSheet.ParentCallbacks,
    ProductDetailsFragment.Callbacks,
    OfferFragment.Callbacks {

    companion object {
        private const val ARG_SUGGESTED_PRODUCT_TYPE = "arg_suggested_product_type"
        private const val ARG_SHOW_BOTTOM_COMPONENTS = "arg_show_bottom_components"

        /**
         * showBottomComponents defaults to true and is read back only for the ProductDetails type.
         */
        fun newIntent(
            packageContext: Context,
            type: UpsellReminderType,
            showBottomComponents: Boolean = true
        ): Intent {
            val intent = Intent(packageContext, UpsellReminderActivity::class.java)
            intent.putExtra(ARG_SUGGESTED_PRODUCT_TYPE, type)
            intent.putExtra(ARG_SHOW_BOTTOM_COMPONENTS, showBottomComponents)
            return intent
        }

        const val ADD_PRODUCT = 912
    }

    private fun handleIntent() {
        // A missing or unreadable type extra yields null, which sends the user back instead of
        // showing an empty screen.
        when (val suggestedType = intent.getParcelableExtra<UpsellReminderType>(ARG_SUGGESTED_PRODUCT_TYPE)) {
            null -> onBackPressed()
            is UpsellReminderType.ProductDetails -> openFragment(
                ProductDetailsFragment.newInstance(
                    itemCode = suggestedType.code,
                    itemSlug = suggestedType.slug,
                    cartProduct = suggestedType.cartProduct,
                    isInEditMode = suggestedType.editMode,
                    popularUrl = suggestedType.popularImageUrl,
                    reminderContainerId = suggestedType.reminderContainerId,
                    hideCartItemsView = suggestedType.hideCartItemsView,
                    showBottomComponents = intent.getBooleanExtra(ARG_SHOW_BOTTOM_COMPONENTS, true)
                ),
                isReplacable = false
            )
            is UpsellReminderType.QuickAdd -> Unit
            is UpsellReminderType.OfferDetails -> openFragment(
                OfferFragment.newInstance(
                    offerId = suggestedType.offerId ?: -1L,
                    isInEditMode = suggestedType.editMode,
                    hideCartItemsView = suggestedType.hideCartItemsView,
                    cartOffer = suggestedType.cartOffer
                ),
                isReplacable = false
            )
        }
    }

    @Inject
    lateinit var cartItemsBottomSheetDelegate: CartBottomSheetDelegate

    @Inject
    lateinit var cartUseCase: CartUseCase

    override fun inflate(layoutInflater: LayoutInflater) =
        UpsellReminderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent runs on every onCreate, including recreation with a saved state, because
        // savedInstanceState is not checked.
        handleIntent()
    }

    /**
     * No max-quantity stream is provided here, so callers receive null.
     */
    override fun getFlowable(
        item: ShopItem,
        newQuantity: Int
    ): Flowable<MaxQuantityInfo>? = null

    override fun removeFlowable(item: ShopItem, id: Int) {}

    override val transitionType: TransitionType
        get() {
        return TransitionType.RIGHT_TO_LEFT
    }

    /**
     * The qualified super picks the ProductDetailsFragment.Callbacks default, since more than one
     * implemented interface can declare this member.
     */
    override fun onOfferClicked(offer: Offer, from: String?) {
        super<ProductDetailsFragment.Callbacks>.onOfferClicked(offer, from)
    }

    /**
     * The result is set before finish, so the caller receives RESULT_OK.
     */
    override fun onProductDetailsDismissed() {
        if (shouldFinish()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onOfferDetailsDismissed() {
        if (shouldFinish()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The two-argument override does nothing. The overload below, which also takes editMode, does
     * the actual work.
     */
    override fun onProductClicked(product: Product, reminder: Reminder?) {
    }

    fun onProductClicked(product: Product, reminder: Reminder?, editMode: Boolean) {
        // Grid is true only when the viewing shop's view type is GRID. A null shop, info or view
        // gives false.
        val isGridLayout =
            CartManager.getInstance().viewingShop?.info?.view?.type == DomainShopInfoViewEnum.GRID
        // The matching cart product is looked up only for quick-add items, so for other products
        // it is always null.
        val restaurantId = if (product.isQuickAddItem) {
            cartUseCase.getCartProductForItemCode(product.code)
        } else null
        // Position of the matching product in the cart, or null when it is not there
        val indexOfRestaurant = restaurantId?.let {
            val cartItems = cartUseCase.cartItems
            // indexOfFirst returns -1 when nothing matches, and that is mapped to null so the
            // check below is a plain null test.
            cartItems.indexOfFirst { cartItem ->
                cartItem is CartProduct && cartItem.isEqual(restaurantId)
            }.let { if (it < 0) null else it }
        }
        // Example: a quick-add item in a list layout opens the bottom sheet, while the same item
        // in a grid layout, or any non-quick-add item, opens the detail fragment.
        if (isGridLayout || product.isQuickAddItem.not()) {
            val intent = ProductDetailsFragment.newInstance(
                itemCode = product.code,
                itemSlug = product.slug,
                cartProduct = restaurantId,
                popularUrl = product.popularImageUrl,
                isInEditMode = restaurantId != null,
                reminderContainerId = reminder?.id,
                showBottomComponents = editMode
            )
            openFragment(
                intent,
                true
            )
        } else {
            val quickAddMenuItemBottomSheet = QuickAddMenuItemBottomSheet.newInstance(
                product,
                restaurantId,
                indexOfRestaurant != null,
                reminder?.id
            )
            quickAddMenuItemBottomSheet.show(supportFragmentManager, quickAddMenuItemBottomSheet.tag)
        }
    }

    override fun onVideoClicked(videoUrl: String) {
        super<ProductDetailsFragment.Callbacks>.onVideoClicked(videoUrl)
    }

    override fun openProduct(itemCode: String, fromRecommendations: Boolean) {
        super<CartItemsBottomSheet.ParentCallbacks>.openProduct(itemCode, fromRecommendations)
    }

    override fun openOffer(offerId: Long) {
        super<CartItemsBottomSheet.ParentCallbacks>.openOffer(offerId)
    }

    /**
     * Returns true unless there are at least two BaseFragment2 fragments and the first two are
     * each a ProductDetailsFragment or an OfferFragment. Example: [ProductDetails, Offer] gives
     * false, [ProductDetails, some other screen] gives true, and a single fragment gives true.
     * Fragments that are not BaseFragment2 are ignored.
     */
    private fun shouldFinish(): Boolean {
        var shouldFinish = true
        val fragments = supportFragmentManager.fragments
        val backStackFragments = fragments.filterIsInstance<BaseFragment2<*>>()
        if (backStackFragments.size > 1) {
            val previousFragments = backStackFragments.take(2)
            shouldFinish = previousFragments.any {
                it !is ProductDetailsFragment && it !is OfferFragment
            }
        }
        return shouldFinish
    }

    /**
     * Cart bottom-sheet events are handled by the injected delegate, not by this activity.
     */
    override fun onCartItemsDismiss() {
        cartItemsBottomSheetDelegate.onCartItemsDismiss()
    }

    override fun openCartOffer(cartOffer: CartOffer, editMode: Boolean) {
        cartItemsBottomSheetDelegate.openCartOffer(cartOffer, editMode)
    }

    override fun openCartProduct(cartProduct: CartProduct, editMode: Boolean) {
        cartItemsBottomSheetDelegate.openCartProduct(cartProduct, editMode)
    }

}
