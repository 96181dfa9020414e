/*
 * Hosts the payment-method screens for credit cards and PayPal. onCreate reads the extras, sets
 * mAction, and opens the credit-card or PayPal list fragment by matching the payment-type extra
 * against DomainPaymentMethod apiKey values. mAction decides whether choosing or adding a method
 * finishes the activity with a result or just returns to the list. setBraintreePaypalClients
 * stores the Braintree clients and registers this activity as the PayPal listener, whose callbacks
 * are forwarded to the first PayPalListFragment found. Tracking events posted to EventBus are
 * labelled from the MODE extra.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.UserCanceledException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PaymentBinding
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list.CreditCardListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list.PayPalListFragment
import gr.bribenor.com.clickdelivery.tracker.ScreenEvent
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import interactor.Interactor
import org.greenrobot.eventbus.EventBus
import app.navigation.ScreenMode
import transition.TransitionType

@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity<PaymentBinding, MvpView, Interactor, PaymentPresenterImpl>(),
    AddCreditCardFragment.CreditCardAddedCallback, PayPalListFragment.ListCallbacks, PayPalListener {

    companion object {
        const val EXTRA_PAYMENT_TYPE = "extra_payment_type"
        const val ACTION = "extra_action"
        const val RESULT_DATA_CREDIT_CARD = "result_data_credit_card"
        const val MODE = "extra_mode"
        const val ACTION_NONE = 0
        const val ACTION_SELECT = 1
    }

    /**
     * Set in onCreate from the ACTION extra, defaulting to ACTION_NONE (0); only ACTION_SELECT (1)
     * makes a chosen card or PayPal account end the activity with a result.
     */
    var mAction = 0
    private var braintreeClient: BraintreeClient? = null
    private var payPalClient: PayPalClient? = null

    /**
     * A MODE extra equal to PROFILE's value gives "user_account"; a missing or unmatched extra
     * falls back to LIST and gives "checkout", as does every other mode.
     */
    private fun getEventScreenType(): String {
        val screenMode = ScreenMode.values().firstOrNull({ it.value == intent?.getStringExtra(MODE) })
                ?: ScreenMode.LIST

        return when (screenMode) {
            ScreenMode.PROFILE -> "user_account"
            else -> "checkout"
        }
    }

    /**
     * Passes on the MODE extra only if it equals some ScreenMode value, else LIST's value, so
     * fragments never get an unknown mode string.
     */
    private fun getModeValue(): String {
        return ScreenMode.values().firstOrNull({ it.value == intent?.getStringExtra(MODE) })?.value
                ?: ScreenMode.LIST.value
    }

    private fun openCreditCardListFragment() {
        openFragment(CreditCardListFragment.newInstance(mAction == ACTION_SELECT, getModeValue()), shouldAddToBackstack = true, isReplacable = false)
    }

    private fun openPayPalListFragment() {
        openFragment(PayPalListFragment.newInstance(mAction == ACTION_SELECT), shouldAddToBackstack = true, isReplacable = false)
    }

    /**
     * In select mode the new card goes straight back to the caller; otherwise onBackPressed pops
     * the add screen and the list fragment, if still attached, reloads its cards so the new one
     * appears.
     */
    override fun addedCreditCard(creditCard: DomainCreditCard) {
        EventBus.getDefault().post(ScreenEvent(getEventScreenType()))

        if (mAction == ACTION_SELECT) {
            finishWithCreditCard(creditCard)
        } else {
            onBackPressed()
            val listFragment = supportFragmentManager.fragments.filterIsInstance<CreditCardListFragment>().firstOrNull()
            if (listFragment != null && listFragment.isAdded) {
                listFragment.getCreditCardsData(getModeValue())
            }
        }
    }

    /**
     * The ACTION_SELECT check is repeated here because this method is public; called outside
     * select mode it does nothing.
     */
    fun finishWithCreditCard(card: DomainCreditCard) {
        if (mAction == ACTION_SELECT) {
            val intent = Intent()
            intent.putExtra(RESULT_DATA_CREDIT_CARD, card)
            this.setResult(Activity.RESULT_OK, intent)
            this.finish()
        }
    }

    override fun inflate(layoutInflater: LayoutInflater): PaymentBinding = PaymentBinding.inflate(layoutInflater)

    override val hasSensitiveContent: Boolean
        get() = true

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    /**
     * An exception from the first attempt is reported to Crashlytics; a failure on the second
     * attempt is only printed, not rethrown.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (exc: Exception) {
            exc.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exc)
            // Report the failure, then retry once
            try {
                super.onBackPressed()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a night-mode recreation onCreate stops here and opens no fragment on top of the ones
        // the system restored.
        if (savedInstanceState != null && comingFromNightModeChange(savedInstanceState)) return

        // With no extras there is nothing to show, so the activity finishes before mAction is
        // read.
        val args = intent.extras ?: kotlin.run {
            this@PaymentActivity.finish()
            return
        }

        mAction = args.getInt(ACTION, ACTION_NONE)
        // A missing or unknown payment type opens the credit-card list; DomainPaymentMethod
        // members other than CREDIT_CARD and PAYPAL open nothing.
        val paymentMethod = DomainPaymentMethod.values().firstOrNull { it.apiKey == args.getString(EXTRA_PAYMENT_TYPE) }
                ?: DomainPaymentMethod.CREDIT_CARD

        when (paymentMethod) {
            DomainPaymentMethod.CREDIT_CARD -> { openCreditCardListFragment() }
            DomainPaymentMethod.PAYPAL -> { openPayPalListFragment() }
            else -> {  }
        }
    }

    override fun onNewIntent(i: Intent) {
        super.onNewIntent(i)
        // Replacing the intent makes getModeValue and getEventScreenType read the newest MODE
        // extra; mAction is not re-read.
        intent = i
    }

    /**
     * Finishes with RESULT_OK and no extras, only in select mode.
     */
    override fun onPayPalAccountSelected() {
        if (mAction == ACTION_SELECT) {
            setResult(Activity.RESULT_OK)
            this@PaymentActivity.finish()
        }
    }

    override fun onPayPalFailure(error: Exception) {
        // A user cancellation is ignored; any other error is passed to the PayPal list fragment,
        // if present, and recorded in Crashlytics.
        if (error !is UserCanceledException) {
            supportFragmentManager.fragments.filterIsInstance<PayPalListFragment>().firstOrNull()?.onPayPalError()

            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        // The nonce goes to the first PayPalListFragment; if none exists it is dropped.
        supportFragmentManager.fragments.filterIsInstance<PayPalListFragment>().firstOrNull()?.onPaymentMethodNonceCreated(
            payPalAccountNonce
        )
    }

    /**
     * Registering this activity as the listener routes onPayPalSuccess and onPayPalFailure here; a
     * null payPalClient registers nothing.
     */
    override fun setBraintreePaypalClients(braintreeClient: BraintreeClient?, payPalClient: PayPalClient?) {
        this.braintreeClient = braintreeClient
        this.payPalClient = payPalClient

        payPalClient?.setListener(this)
    }

    /**
     * Only clears the references; the listener set on the old PayPalClient stays in place.
     */
    override fun resetBraintreeClients() {
        braintreeClient = null
        payPalClient = null
    }
}
