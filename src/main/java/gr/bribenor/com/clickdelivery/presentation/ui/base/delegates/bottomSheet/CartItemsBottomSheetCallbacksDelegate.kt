/*
 * Opens cart offers, cart products, plain offers and plain products in UpsellReminderActivity
 * through the host activity's activityResultDelegate. When that activity returns RESULT_OK, it
 * closes the cart items bottom sheet, and for cart edits started from a details screen it also
 * pops that screen. The delegate registers itself as a lifecycle observer in init, attaches in
 * onCreate, and removes itself and detaches in onDestroy. onCartItemsDismiss refreshes every
 * product and offer detail fragment held by the host's fragment manager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet

import app.activityresult.ActivityResultCallback
import attachment.ActivityAttachment as BaseDelegate
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity

class CartItemsBottomSheetCallbacksDelegate(
    activity: BaseActivity<*>,
    private val cartUseCase: CartUseCase
) : BaseDelegate<BaseActivity<*>>(activity), DefaultLifecycleObserver {

    /**
     * A lifecycle registry replays the events an observer has missed, so onCreate still runs if
     * the delegate is built after the activity is created.
     */
    init {
        reference?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { attach(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        reference?.lifecycle?.removeObserver(this)
        detach()
    }

    /**
     * The sheet is looked up by the simple class name used as its tag. If no fragment has that
     * tag, or the fragment is of another type, the safe cast gives null and nothing happens.
     */
    private fun dismissCartItemsBottomSheet() {
        val cartItemsBottomSheet = reference?.supportFragmentManager?.findFragmentByTag(
            CartItemsBottomSheet::class.simpleName
        )

        (cartItemsBottomSheet as? CartItemsBottomSheet)?.onSafeDismiss()
    }

    /**
     * This runs after a cart edit succeeds. The sheet is dismissed every time, but only when
     * comingFromDetails is true is the top back-stack entry popped at once. In that case an
     * UpsellReminderActivity host is first told that product details were dismissed. For example,
     * false just dismisses the sheet.
     */
    private fun handleCartItem(comingFromDetails: Boolean) {
        dismissCartItemsBottomSheet()

        if (!comingFromDetails) {
            return
        }

        reference?.let {
            if (it is UpsellReminderActivity) {
                it.onProductDetailsDismissed()
            }

            it.supportFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * If reference is null, nothing is started. The callback reports ADD_PRODUCT as its request
     * code. It runs onItemAdded only for that code together with RESULT_OK, so a cancelled result
     * leaves the sheet open.
     */
    private fun openUpsellReminderActivity(request: UpsellReminderType, onItemAdded: () -> Unit) {
        reference?.let {
            val intent = UpsellReminderActivity.newIntent(it, request)
            it.activityResultDelegate.startActivityForResult(
                intent,
                object : ActivityResultCallback {
                    // Request code used for the upsell reminder result
                    override fun getRequestCode(): Int {
                        return UpsellReminderActivity.ADD_PRODUCT
                    }

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        when (requestCode) {
                            UpsellReminderActivity.ADD_PRODUCT -> {
                                if (resultCode == Activity.RESULT_OK) {
                                    onItemAdded()
                                }

                                return
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Product detail fragments are refreshed first, then offer detail fragments.
     */
    fun onCartItemsDismiss() {
        onProductDetailsDismissed()
        onOfferDetailsDismissed()
    }

    fun onOfferDetailsDismissed() {
        // Every OfferFragment currently in the host's fragment manager is refreshed. If there are
        // none, this does nothing.
        reference?.supportFragmentManager?.fragments?.filterIsInstance<OfferFragment>()?.forEach {
            it.refresh()
        }
    }

    fun onProductDetailsDismissed() {
        reference?.supportFragmentManager?.fragments
            ?.filterIsInstance<ProductDetailsFragment>()?.forEach {
            it.refresh()
        }
    }

    /**
     * Edit mode passes the existing cart entry so the screen changes that entry. offerId is null
     * when the cart offer carries no offer.
     */
    fun openCartOffer(cartOffer: CartOffer, comingFromDetails: Boolean) {
        val request = UpsellReminderType.OfferDetails(
            offerId = cartOffer.offer?.id,
            cartOffer = cartOffer,
            editMode = true,
            reminderContainerId = null
        )

        openUpsellReminderActivity(request) {
            handleCartItem(comingFromDetails)
        }
    }

    fun openCartProduct(cartProduct: CartProduct, comingFromDetails: Boolean) {
        val request = UpsellReminderType.ProductDetails(
            code = cartProduct.productId,
            cartProduct = cartProduct,
            editMode = true,
            reminderContainerId = null
        )

        openUpsellReminderActivity(request) {
            handleCartItem(comingFromDetails)
        }
    }

    /**
     * The offer opens read-only with the cart items view hidden. Success only dismisses the sheet
     * and never pops the back stack.
     */
    fun openOffer(offerId: Long) {
        val request = UpsellReminderType.OfferDetails(
            offerId = offerId,
            cartOffer = null,
            editMode = false,
            hideCartItemsView = true,
            reminderContainerId = null
        )

        openUpsellReminderActivity(request) {
            dismissCartItemsBottomSheet()
        }
    }

    /**
     * The cart items view is hidden only when the product is opened from a details screen. Success
     * only dismisses the sheet.
     */
    fun openProduct(code: String, comingFromDetails: Boolean) {
        val request = UpsellReminderType.ProductDetails(
            code = code,
            cartProduct = null,
            editMode = false,
            reminderContainerId = null,
            hideCartItemsView = comingFromDetails
        )

        openUpsellReminderActivity(request) {
            dismissCartItemsBottomSheet()
        }
    }
}
