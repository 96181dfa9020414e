package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.tracker.AddressScreenParams
import app.availability.PayPalAccount
import app.domain.catalog.TransportViewType
import org.greenrobot.eventbus.EventBus

class CheckoutPresenter(
    private val userManager: UserManager?,
    private var cartManager: CartManager,
    private val cartUseCase: CartUseCase
) : BasePresenter<CheckoutView>(), CheckoutContract.Presenter {

    companion object

    private var lastErrorCode: String? = null
    private var lastErrorMessage: String? = null

    private lateinit var cartMapModel: CartMapModel

    /**
     * The lastErrorCode parameter shadows the field of the same name, so inside this method it
     * always means the parameter.
     */
    override fun validateUserAuth(state: CheckoutStep, refreshCoupon: Boolean, cartId:String?, lastErrorCode:OrderAttribute.Value?) {
        // A null userManager is handled like a logged-out user. cartId and lastErrorCode are
        // passed on to the auth screen.
        if (userManager == null || !userManager.isLoggedIn) {
            view?.showAuthActivity(cartId,lastErrorCode)
            return
        } else {
            // The COUPON step skips this refresh and refreshes below, only after the phone and
            // verification checks pass.
            if (state != CheckoutStep.COUPON) {
                if (refreshCoupon) getUserCoupons()
            }

            when (state) {
                CheckoutStep.ADDRESS -> {
                    EventBus.getDefault().post(AddressScreenParams(null, "checkout"))
                    // cartMapModel must be assigned before this step runs. A missing transport
                    // method, or any view type other than these two, shows nothing.
                    when (cartMapModel.transportMethod?.viewType ?: null) {
                        TransportViewType.STANDARD ->
                            view?.showEditDeliveryAddressContent()
                        TransportViewType.STATIC_MAP ->
                            view?.showEditTakeAwayAddressContent()
                        else -> {}
                    }
                }
                CheckoutStep.COUPON -> {
                    // A missing user or cellphone counts as length 0 and fails. The phone check
                    // runs before verification, so an unknown phone is reported even when the user
                    // is also unverified.
                    val isPhoneValid = (userManager.user?.cellphone?.length ?: 0) >= 10
                    val isVerified: Boolean = userManager.user?.verified ?: false
                    if (isPhoneValid) {
                        if (isVerified) {
                            if (refreshCoupon) {
                                getUserCoupons(true)
                            } else {
                                view?.showCouponBottomSheet()
                            }
                        } else {
                            view?.orderValidationFailedUnverifedUser()
                        }
                    } else {
                        view?.orderValidationFailedUnkownPhone()
                    }
                }
                CheckoutStep.PAYMENT_METHOD -> {
                    view?.showPaymentMethodsSelection(getPaymentMethods(), cartId,lastErrorCode)
                }
                CheckoutStep.SUBMIT_ORDER ->
                    submitOrder(true)
                CheckoutStep.SUBMIT_ORDER_SCA ->
                    submitOrder(false, scaSubmission=true)
            }

        }

    }


    override fun updatePaymentMethod(paymentMethodType: DomainPaymentMethod, card: DomainCreditCard?, refresh:Boolean) {
        updateCreditCardLocalStorage(paymentMethodType, card)
        doUpdateOnPaymentMethodChange(refresh)
    }

    private fun updatePaymentMethod(account: PayPalAccount ) {
        cartUseCase.setSelectedPaymentMethod(DomainPaymentMethod.PAYPAL_VAULT,account.id,account.email,account.hashcode,true)
        doUpdateOnPaymentMethodChange(true)
    }

    private fun updateGooglePayPaymentMethod(googlePayToken: String?) {
        val method = DomainPaymentMethod.GOOGLE_PAY
        // Unlike the PayPal path, this writes through cartManager, also saves the last selected
        // type, and updates without a refresh.
        cartManager.setSelectedPaymentMethod(method, googlePayToken, null, null)
        cartManager.saveLastSelectedPaymentType(method)
        doUpdateOnPaymentMethodChange(false)
    }

    private data class SubmitErrorException(
        val message: String?,
        val errorCode: String?,
        val errorMessage: String?,
        val transportMethod: String?,
        val paymentMethod: String?,
        val shopId: Long?,
        val hasCoupon: Boolean,
        val lastErrorCode: String?,
        val lastErrorMessage: String?
    )

}
