/*
 * Launches UpsellReminderActivity to show a product or an offer, either new or already in the
 * cart, and reacts when the user adds an item there. The delegate registers itself as a lifecycle
 * observer of the activity it was given. It attaches on onCreate, and it stops observing and
 * detaches on onDestroy. Each public open method builds an UpsellReminderType and hands it to
 * openUpsellReminderActivity. That method starts the activity through the activity's
 * activityResultDelegate, and a CartItemAddedCallback runs the caller's closure only for a
 * RESULT_OK result. The dismiss methods refresh every ProductDetailsFragment or OfferFragment in
 * the fragment manager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet

import app.activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import attachment.ActivityAttachment
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType

class CartBottomSheetDelegate(
    activity: BaseActivity<*>,
    private val cartUseCase: CartUseCase
) : ActivityAttachment<BaseActivity<*>>(activity), DefaultLifecycleObserver {

    /**
     * Registration happens at construction, so onCreate can attach later. With a null reference
     * nothing is observed, and attach never runs.
     */
    init {
        reference?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { attach(it) }
    }

    /**
     * Ends lifecycle callbacks for this delegate, then releases the activity attachment.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    private fun dismissCartItemsBottomSheet() {
        // The sheet is looked up by the tag CartItemsBottomSheet's simple class name, which is the
        // tag ComponentCommandsDelegate uses when it shows the sheet. A missing fragment, or one
        // of another type, gives null and nothing is dismissed.
        val cartItemsBottomSheet = reference?.supportFragmentManager?.findFragmentByTag(
            CartItemsBottomSheet::class.simpleName
        ) as? CartItemsBottomSheet

        cartItemsBottomSheet?.onSafeDismiss()
    }

    /**
     * Runs after an edited cart item is saved. The cart sheet is always dismissed. Only when
     * isShowBottomSheet is true is an UpsellReminderActivity told that product details closed, and
     * the back stack is popped at once. For example, isShowBottomSheet = false only dismisses the
     * sheet.
     */
    private fun handleCartItem(isShowBottomSheet: Boolean) {
        dismissCartItemsBottomSheet()

        if (isShowBottomSheet) {
            reference?.let {
                if (it is UpsellReminderActivity) {
                    it.onProductDetailsDismissed()
                }

                it.supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * A new product has no cart entry and is not in edit mode. isNewOrder decides whether the cart
     * items view is hidden. When an item is added, only the cart sheet is dismissed.
     */
    fun openProduct(productCode: String, isNewOrder: Boolean) {
        openUpsellReminderActivity(
            UpsellReminderType.ProductDetails(
                code = productCode,
                cartProduct = null,
                editMode = false,
                reminderContainerId = null,
                hideCartItemsView = isNewOrder,
            )
        ) { dismissCartItemsBottomSheet() }
    }

    /**
     * Unlike openProduct, a new offer always hides the cart items view.
     */
    fun openOffer(offerId: Long) {
        openUpsellReminderActivity(
            UpsellReminderType.OfferDetails(
                offerId = offerId,
                cartOffer = null,
                editMode = false,
                hideCartItemsView = true,
                reminderContainerId = null,
            )
        ) { dismissCartItemsBottomSheet() }
    }

    /**
     * Open the productDetails Fragment with its for-edit-populated data
     */
    fun openCartProduct(cartProduct: CartProduct, isShowBottomSheet: Boolean) {
        // Edit mode pre-fills details from the existing cart product, keyed by its productId.
        openUpsellReminderActivity(
            UpsellReminderType.ProductDetails(
                code = cartProduct.productId,
                cartProduct = cartProduct,
                editMode = true,
                reminderContainerId = null,
            )
        ) { handleCartItem(isShowBottomSheet) }
    }

    /**
     * Open the offerDetails Fragment with its for-edit-populated data
     */
    fun openCartOffer(cartOffer: CartOffer, isShowBottomSheet: Boolean) {
        // offerId is null when cartOffer.offer is null. The cart offer itself still carries the
        // data to edit.
        openUpsellReminderActivity(
            UpsellReminderType.OfferDetails(
                offerId = cartOffer.offer?.id,
                cartOffer = cartOffer,
                editMode = true,
                reminderContainerId = null,
            )
        ) { handleCartItem(isShowBottomSheet) }
    }

    /**
     * Does nothing without an activity. onItemAdded runs only for a RESULT_OK result with request
     * code UpsellReminderActivity.ADD_PRODUCT.
     */
    private fun openUpsellReminderActivity(upsellReminderType: UpsellReminderType, onItemAdded: () -> Unit) {
        // With no activity attached, nothing is launched and onItemAdded never runs.
        reference?.let { activity ->
            val intent = UpsellReminderActivity.newIntent(activity, upsellReminderType)
            activity.activityResultDelegate.startActivityForResult(intent, CartItemAddedCallback(onItemAdded))
        }
    }

    /**
     * Uses the fixed request code ADD_PRODUCT. Any other request code, or any result other than
     * RESULT_OK, is ignored.
     */
    private class CartItemAddedCallback(private val onItemAdded: () -> Unit) : ActivityResultCallback {

        override fun getRequestCode(): Int = UpsellReminderActivity.ADD_PRODUCT

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                UpsellReminderActivity.ADD_PRODUCT -> {
                    if (resultCode == Activity.RESULT_OK) {
                        onItemAdded()
                    }
                }
            }
        }
    }

    /**
     * The cart sheet closing can affect both kinds of details screen, so both are refreshed.
     */
    fun onCartItemsDismiss() {
        onProductDetailsDismissed()
        onOfferDetailsDismissed()
    }

    fun onProductDetailsDismissed() {
        // Refreshes every ProductDetailsFragment the fragment manager holds, not only the top one.
        // When there is no activity, it does nothing.
        reference?.supportFragmentManager?.fragments?.filterIsInstance<ProductDetailsFragment>()
            ?.forEach {
                it.refresh()
            }
    }

    fun onOfferDetailsDismissed() {
        reference?.supportFragmentManager?.fragments?.filterIsInstance<OfferFragment>()?.forEach {
            it.refresh()
        }
    }
}
