/*
 * Runs the delivery-method choice for the attached activity. It shows the method bottom sheet, and
 * when a method is picked it dismisses the sheet and posts a cart-value event over EventBus. It
 * then takes one of three paths: warn about takeaway-only offers, open the slot screen for a
 * scheduled pick, or store the method and revalidate the cart. State is shared through cartUseCase
 * (deliveryMethods, cartOffers, selectedTransportMethod) and the nullable activity reference,
 * which guards every UI step. The slot screen's result returns through
 * updateSelectedDeliveryMethodSlot, which writes the chosen option back and revalidates.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods

import app.activityresult.ActivityResultCallback
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import attachment.ActivityAttachment
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.delivery.DeliveryMethodBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity.SlotActivity
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayOffersBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.tracker.CartValueEventParams
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethod
import com.bribenor.domain.model.models_from_main_project.DomainDeliveryMethodOption
import com.bribenor.domain.model.models_from_main_project.DomainSelectedTransportMethod
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.usecase.CartUseCase
import org.greenrobot.eventbus.EventBus

/**
 * Attached to a BaseActivity through ActivityAttachment, and registered as the listener of the
 * sheet it opens in openDeliveryMethodBottomSheet.
 */
class DeliveryMethodHandler(
    activity: BaseActivity<*>,
    private val cartUseCase: CartUseCase
) : ActivityAttachment<BaseActivity<*>>(activity),
    DeliveryMethodBottomSheet.Listener {

    /**
     * Looks the sheet up by the same simpleName tag used when showing it. Returns null when the
     * sheet is not shown or the activity reference is gone.
     */
    private fun getDeliveryMethodBottomSheet(): DeliveryMethodBottomSheet? {
        return reference?.supportFragmentManager
            ?.findFragmentByTag(DeliveryMethodBottomSheet::class.simpleName) as? DeliveryMethodBottomSheet
    }

    /**
     * Falls back to LIST when there is no viewing shop or any link in the chain is null.
     */
    private val shopType: DomainShopInfoViewEnum
        get() = cartUseCase.viewingShop?.info?.view?.type ?: DomainShopInfoViewEnum.LIST

    override fun onDeliveryMethodSelected(
        domainSelectedTransportMethod: DomainSelectedTransportMethod?,
        scheduled: Boolean
    ) {
        // Analytics source label, taken from the concrete activity type. Any other activity sends
        // an empty string.
        val source =
            when (reference) {
                is ShopActivity -> "shop_details"
                is CheckoutActivity -> "checkout"
                else -> ""
            }
        // The method is force-unwrapped, so the sheet must pass a non-null value. The callback
        // refreshes the cart only when attached to CheckoutActivity.
        onDeliveryMethodSelected(
            domainSelectedTransportMethod!!,
            scheduled,
            source
        ) {
            val checkoutActivityRef: CheckoutActivity? = reference as? CheckoutActivity
            checkoutActivityRef?.updateCart()
        }
    }

    /**
     * Finds the delivery method whose currently selected option key equals the key passed in and
     * that has at least one slot. If nothing matches, no screen opens.
     */
    private fun handleOnOpenSlotActivity(
        domainSelectedTransportMethod: DomainSelectedTransportMethod,
        timeBloc: Boolean = false
    ) {
        val selectedDeliveryMethod =
            cartUseCase.deliveryMethods
                ?.firstOrNull { method ->

                    val selectedOptionKey = method.selected
                        ?.option
                        ?.key

                    // This matches against the method passed in, which on the scheduled path has
                    // not been stored in the cart yet.
                    val selectedTransportMethodKey = domainSelectedTransportMethod
                        .option
                        ?.key

                    // Two null keys count as equal. For example, a method with no selection and a
                    // passed method with no option still match if that method has slots.
                    val sameKey = selectedOptionKey == selectedTransportMethodKey

                    val hasSlots = !method.deliveryMethodSlots.isNullOrEmpty()

                    sameKey && hasSlots
                }

        if (selectedDeliveryMethod != null) {
            // The scheduled path passes true, so the open is posted 300 ms later on the main
            // looper, after onSafeDismiss has already been requested. The path from
            // updateDeliveryMethod opens at once.
            if (timeBloc) {
                Handler(Looper.getMainLooper()).postDelayed({
                    openDeliverySlotScreen(
                        selectedDeliveryMethod,
                        domainSelectedTransportMethod
                    )
                }, 300)
            } else {
                openDeliverySlotScreen(
                    selectedDeliveryMethod,
                    domainSelectedTransportMethod
                )
            }
        }

    }

    private fun openDeliverySlotScreen(
        selectedDeliveryMethod: DomainDeliveryMethod,
        domainSelectedTransportMethod: DomainSelectedTransportMethod
    ) {
        // Sends SlotActivity the matched method and the passed transport method as parcelables
        // under fixed keys.
        val intent = Intent(reference, SlotActivity::class.java)
        val extras = Bundle().apply {
            putParcelable(
                "slot_activity_delivery_method_extras",
                selectedDeliveryMethod
            )

            putParcelable(
                "slot_activity_selected_slot_extras",
                domainSelectedTransportMethod
            )
        }.run {
            intent.putExtras(this)
        }
        reference?.activityResultDelegate?.startActivityForResult(
            extras,
            object : ActivityResultCallback {
                override fun getRequestCode() = CheckoutActivity.REQUEST_SLOT_SELECT
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    // Both the result code and the request code must match. A cancelled result or
                    // a missing option extra leaves the cart untouched.
                    if (resultCode == Activity.RESULT_OK &&
                        requestCode == CheckoutActivity.REQUEST_SLOT_SELECT
                    ) {
                        data?.getParcelableExtra<DomainDeliveryMethodOption>(
                            "result_data_selected_delivery_option"
                        )?.let { deliveryMethodOption ->
                            updateSelectedDeliveryMethodSlot(deliveryMethodOption)
                        }
                    }
                }
            })
    }

    fun openDeliveryMethodBottomSheet() {
        // Clears the shop's displayDeliveryMethodsDrawer flag each time the sheet is opened from
        // here.
        cartUseCase.viewingShop?.info?.displayDeliveryMethodsDrawer = false
        DeliveryMethodBottomSheet.newInstance().also { bs ->
            bs.setListener(this)
            bs.setBottomSheetDismissListener(object : BaseBottomSheet.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                    // Reads the CartManager singleton rather than cartUseCase. If no transport
                    // method is set when the sheet closes, in any dismiss state, the activity
                    // finishes.
                    if (CartManager.getInstance().getSelectedTransportMethod() == null) {
                        reference?.finish()
                    }
                }
            })
        }.run {
            reference?.supportFragmentManager?.let { this.show(it, DeliveryMethodBottomSheet::class.simpleName) }
        }
    }

    /**
     * The steps run in this order: dismiss the sheet, post the event, then choose one path.
     * Invalid offers take priority over the scheduled flag. The callback runs only on the plain
     * update path.
     */
    private fun onDeliveryMethodSelected(
        deliveryMethod: DomainSelectedTransportMethod,
        scheduled: Boolean,
        source: String,
        callback: () -> Unit = {}
    ) {
        getDeliveryMethodBottomSheet()?.onSafeDismiss()
        postDeliveryMethodSelectedEvent(
            deliveryMethod,
            scheduled,
            source
        )
        // Check if this delivery method is valid with the offers that the user has
        val invalidCartOffers =
            cartUseCase.cartOffers.filter { cartOffer ->
                val transportMethods = cartOffer.offer?.transportMethods ?: emptyList()
                // An offer is invalid only when its transport methods are exactly ["takeaway"] and
                // the chosen key is not "takeaway". For example, ["takeaway"] with "delivery" is
                // invalid, while ["takeaway","delivery"] with "delivery" is kept. An offer with no
                // inner offer gives an empty list and stays valid.
                val invalid =
                    transportMethods.size == 1 &&
                            transportMethods.contains("takeaway")
                if (deliveryMethod.option?.key != "takeaway" &&
                    invalid
                ) {
                    true
                } else {
                    false
                }
            }
        if (invalidCartOffers.isNotEmpty()) {
            showInvalidOffersBottomSheet(
                invalidCartOffers,
                deliveryMethod,
                shopType
            )
        } else if (scheduled) {
            // On the scheduled path the method is not written to cartUseCase here. Only a matching
            // method with slots opens the slot screen, and nothing is stored otherwise.
            handleOnOpenSlotActivity(deliveryMethod, true)
        } else {
            updateDeliveryMethod(
                deliveryMethod,
                callback
            )
        }
    }

    private fun postDeliveryMethodSelectedEvent(
        deliveryMethod: DomainSelectedTransportMethod,
        scheduled: Boolean,
        source: String
    ) {
        // The event type is "scheduled_delivery" for scheduled picks, otherwise the option key, or
        // an empty string when the method has no option. The price comes from
        // getCartInfoMapModel(false).
        val cartValueEventParams =
            CartValueEventParams(
                if (scheduled)
                    "scheduled_delivery"
                else
                    deliveryMethod.option?.key ?: "",
                deliveryMethod.option?.value,
                cartUseCase.viewingShop?.info?.id,
                cartUseCase.getCartInfoMapModel(false).price,
                source
            )
        EventBus.getDefault().post(cartValueEventParams)
    }

    private fun removeInvalidOffersForSelectedDeliveryMethod(deliveryMethod: DomainSelectedTransportMethod) {
        cartUseCase.removeOffersWithTransportMethod(deliveryMethod)
    }

    private fun showInvalidOffersBottomSheet(
        invalidOffers: List<CartOffer>,
        deliveryMethod: DomainSelectedTransportMethod,
        shopType: DomainShopInfoViewEnum
    ) {
        // Lists the offers that will be dropped, using the takeaway title and subtitle strings.
        TakeAwayOffersBottomSheet.newInstance(
            invalidOffers, shopType,
            R.string.takeaway_offers,
            R.string.takeaway_offers_subtitle
        ).also { sheet ->
            sheet.setConfirmationListener(
                object : TakeAwayOffersBottomSheet.ConfirmationListener {
                    override fun onAcceptClick() {
                        // On accept, the offers tied to the method are removed before the method
                        // is stored, so validation runs on the reduced offer list.
                        removeInvalidOffersForSelectedDeliveryMethod(deliveryMethod)
                        updateDeliveryMethod(deliveryMethod) {
                            (reference as? CheckoutActivity)?.updateCart()
                        }
                    }

                    // On reject nothing is stored. The method sheet has already been dismissed, so
                    // the previous selection stays.
                    override fun onRejectClick() {
                    }
                })
        }.run {
            reference?.supportFragmentManager?.let {
                this.show(it, this.tag)
            }
        }
    }

    private fun updateDeliveryMethod(
        deliveryMethod: DomainSelectedTransportMethod,
        callback: () -> Unit = {}
    ) {
        // The method must be stored first, because the lookup below reads the key back from
        // selectedTransportMethod.
        cartUseCase.selectedTransportMethod = deliveryMethod

        val selectedDeliveryMethod = cartUseCase.deliveryMethods?.firstOrNull { method ->
            val selectedOptionKey = method.selected?.option?.key
            val selectedTransportMethodKey = cartUseCase.selectedTransportMethod?.option?.key
            val sameKey = selectedOptionKey == selectedTransportMethodKey
            val hasSlots = !method.deliveryMethodSlots.isNullOrEmpty()
            sameKey && hasSlots
        }

        // The loading indicator is shown only when a slot screen will follow, and it is dismissed
        // in the same branch after validation.
        selectedDeliveryMethod?.let { reference?.showLoading() }

        // After validation completes, the callback runs first. Then, for a method with slots, the
        // slot screen opens without the delay, so even a non-scheduled pick of such a method leads
        // to slot selection.
        cartUseCase.validateCart(false) {
            callback()

            selectedDeliveryMethod?.let {
                reference?.dismissLoading()
                handleOnOpenSlotActivity(deliveryMethod)
            }
        }
    }

    private fun updateSelectedDeliveryMethodSlot(deliveryMethodOption: DomainDeliveryMethodOption) {
        // The option is written only when it differs by equality. With no selected transport
        // method nothing is written, but the cart is still revalidated, with no completion
        // callback.
        if (cartUseCase.selectedTransportMethod?.option != deliveryMethodOption) {
            cartUseCase.selectedTransportMethod?.option = deliveryMethodOption
        }

        cartUseCase.validateCart(false)
    }
}
