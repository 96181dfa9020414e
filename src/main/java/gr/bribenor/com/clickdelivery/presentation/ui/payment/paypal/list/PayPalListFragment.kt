/*
 * Lists the user's saved PayPal accounts and adds new ones through the Braintree SDK, acting as
 * the view of a presenter that decides what to show. On view creation it sets up the toolbar,
 * recycler view and add button, then hands the presenter the from-checkout flag read from the
 * arguments. The add button opens the consent sheet, and the consent answer goes to the presenter.
 * onPayPalVaultToken builds a BraintreeClient and PayPalClient, passes them to the host activity
 * through ListCallbacks and starts tokenization. Resulting nonces and the adapter's delete and
 * select taps are forwarded to the presenter.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.list

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentCreditCardListBinding
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalVaultRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.payment.paypal.adapter.PayPalComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.payments.HeaderView
import gr.bribenor.com.clickdelivery.presentation.views.payments.PayPalAccountView
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import timber.log.Timber

@AndroidEntryPoint
class PayPalListFragment : Hilt_PayPalListFragment<FragmentCreditCardListBinding, PayPalListView, PayPalAccountsInteractor, PayPalListPresenter>(), PayPalListView, PayPalComponentsAdapter.ActionCallbacks, PayPalConsentBottomSheet.BottomSheetSelectionListener, CustomSimpleToolbar.ToolbarListener {

    companion object {

        /**
         * Argument key read both in onViewCreated for the presenter and in addComponentsToAdapter
         * for the title.
         */
        const val PAY_PAL_IS_INITIATED_FROM_CHECKOUT = "isInitiatedFromCheckout"

        fun newInstance(isInitiatedFromCheckout: Boolean = false): PayPalListFragment {
            val bundle = Bundle()
            bundle.putBoolean(PAY_PAL_IS_INITIATED_FROM_CHECKOUT, isInitiatedFromCheckout)
            return PayPalListFragment().apply { arguments = bundle }
        }
    }

    /**
     * Set only when the host activity implements ListCallbacks; unlike the consent sheet, this
     * fragment does not check a parent fragment.
     */
    private var callbacks: ListCallbacks? = null

    /**
     * Created on first access in initRecyclerView and kept by this fragment instance across view
     * recreations.
     */
    private val componentsAdapter: PayPalComponentsAdapter by lazy {
        PayPalComponentsAdapter(mutableListOf(), this)
    }

    ///region Listener
    override fun onDelete(uuid: String) {
        // Row taps from the adapter arrive here; with no presenter they are dropped.
        presenter?.deletePayPalAccount(uuid)
    }

    override fun onSelect(uuid: String) {
        presenter?.onPayPalAccountSelected(uuid)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
        // do nothing
    }

    interface ListCallbacks {
        /**
         * User selected a payment method.
         */
        fun onPayPalAccountSelected()

        fun resetBraintreeClients()

        /**
         * Hands over the Braintree clients created for the PayPal flow.
         */
        fun setBraintreePaypalClients(braintreeClient: BraintreeClient?, paypalClient: PayPalClient?)
    }
    //endregion

    //region BaseFragment
    override val screenType: String get() = "user_paypal_accounts"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreditCardListBinding = FragmentCreditCardListBinding.inflate(inflater, container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // A missing arguments bundle falls back to false, the same default newInstance uses.
        presenter?.setupWith(arguments?.getBoolean(PAY_PAL_IS_INITIATED_FROM_CHECKOUT, false)
                ?: false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = if (context is ListCallbacks)
            context
        else {
            null
        }
    }

    override fun onDetach() {
        // Once cleared, every callbacks?. call below becomes a no-op, so later presenter calls
        // cannot reach a detached activity.
        callbacks = null
        super.onDetach()
    }
    //endregion

    /**
     * Informs the parent Activity that a paypal account was selected.
     */
    override fun selectedPayPalAccount() {
        callbacks?.onPayPalAccountSelected()
    }

    /**
     * Only checks that some installed app can handle a web link to paypal.com; used as a gate
     * before starting the Braintree flow.
     */
    private fun canOpenPaypal(context: Context) =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paypal.com"))
                    .resolveActivity(context.packageManager) != null


    /**
     * Passes the user's consent choice to the presenter.
     */
    override fun onBottomSheetSelection(acceptedUserConsent: Boolean) {
        presenter?.prepareForAddAccount(acceptedUserConsent)
    }

    /**
     * Starts the PayPal flow via the Braintree sdk: a checkout request when an amount is given,
     * a vault request otherwise.
     */
    override fun onPayPalVaultToken(token: String, selectedAmount: String?) {
        activity?.let {
            // A finishing activity gets no new clients and no tokenization, and no error is shown.
            if (it.isFinishing) return@let

            // Without a handler the flow goes to onPayPalError, which resets the host's clients
            // and shows the failure dialog.
            if (!canOpenPaypal(it)) {
                onPayPalError()
                return@let
            }

            val braintreeClient = BraintreeClient(it, token)
            val payPalConnector = PayPalClient(it, braintreeClient)

            // Handed to the host before tokenizing, so the host already holds both clients while
            // the PayPal flow runs.
            callbacks?.setBraintreePaypalClients(braintreeClient, payPalConnector)

            // For example, selectedAmount "12.50" gives a checkout request for that amount, while
            // null gives a vault request.
            val payPalRequest = if (selectedAmount != null) PayPalCheckoutRequest(selectedAmount) else PayPalVaultRequest()

            payPalConnector.tokenizePayPalAccount(it, payPalRequest)
        }
    }

    override fun onPayPalError() {
        // Any exception below, such as getString on a fragment that has no context, is logged and
        // sent to Crashlytics instead of propagating.
        try {
            if (isDetached) return
            callbacks?.resetBraintreeClients()
            val title = getString(StringResourceIds.failure)
            val message = getString(StringResourceIds.paypal_list_load_failed)
            showErrorDialog(title, message, "BOTTOM_SHEET_TAG_PAYPAL_LOAD_FAILED")
        } catch (ex: Exception) {
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PayPalAccountNonce?) {
        presenter?.onPaymentMethodNonceCreated(paymentMethodNonce)
    }



    override fun showAccounts(accounts: List<PayPalAccountView.PayPalAccountDataModel>) {
        // Only this method makes the add button visible; showEmptyState leaves its visibility
        // unchanged.
        binding?.emptyState?.visibility = View.GONE
        binding?.emptyState?.enableNoResultView(false)
        binding?.addButton?.visibility = View.VISIBLE
        addComponentsToAdapter(accounts)
    }

    override fun showEmptyState() {
        binding?.emptyState?.visibility = View.VISIBLE
        binding?.emptyState?.enableNoResultView(true)
        binding?.emptyState?.setEmptyStateDescription(getString(StringResourceIds.paypal_list_no_results))
        // Still rebuilds the list, so the recycler holds just the header and any earlier accounts
        // are removed.
        addComponentsToAdapter(emptyList())
    }

    override fun showListLoading() {
        binding?.progress?.visible(true)
    }

    override fun dismissListLoading() {
        binding?.progress?.visible(false)
    }

    /**
     * Opens the bottom sheet to add a new paypal consent.
     */
    override fun openPayPalConsentBottomSheet() {
        // Shown on childFragmentManager so the sheet's parentFragment is this fragment, which is
        // how the sheet finds its listener; tag is this fragment's own tag.
        PayPalConsentBottomSheet.newInstance().show(childFragmentManager, tag)
    }

    /**
     * Adds a header and the paypal accounts to the adapter.
     */
    private fun addComponentsToAdapter(list: List<PayPalAccountView.PayPalAccountDataModel>) {
        binding?.recyclerView?.visibility = View.VISIBLE


        // A stored false picks paypal_user_account_choose; a stored true or a missing bundle (null
        // compared with false) picks paypal_account_choose.
        val title = if (arguments?.getBoolean(PAY_PAL_IS_INITIATED_FROM_CHECKOUT, false) == false) {
            getString(StringResourceIds.paypal_user_account_choose)
        } else {
            getString(StringResourceIds.paypal_account_choose)
        }

        binding?.toolbar?.setToolBarTitle(title)

        // The header always comes first, so adapter position 0 is the header and accounts start at
        // position 1.
        val components = mutableListOf<ComponentDataModel>(HeaderView.HeaderDataModel(title))

        components.addAll(list)

        componentsAdapter.setComponents(components)
    }

    //region Views
    private fun initListener() {
        binding?.addButton?.setOnClickListener { openPayPalConsentBottomSheet() }
    }

    /**
     * Sets up the recycler view that contains all the selectable paypal account items.
     */
    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.run {
            layoutManager = linearLayoutManager
            // A zero change duration makes item change animations instant.
            itemAnimator?.changeDuration = 0L
            adapter = componentsAdapter
        }
    }

    private fun initToolbar() {
        binding?.toolbar?.run {
            // Links the toolbar to the list's scrolling; onDestroyView undoes this with
            // removeScrollViewListener.
            binding?.recyclerView?.let { setScrollView(it, null) }
            listener = this@PayPalListFragment
        }
    }

    private fun setupView() {
        binding?.addButton?.setText(StringResourceIds.paypal_add_account)
        initToolbar()
        initRecyclerView()
        initListener()
    }

    override fun onDestroyView() {
        binding?.toolbar?.removeScrollViewListener()
        super.onDestroyView()
    }

    override fun goBack() {
        activity?.onBackPressed()
    }
    //endregion
}
