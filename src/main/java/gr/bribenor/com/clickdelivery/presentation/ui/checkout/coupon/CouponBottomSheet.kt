/*
 * Lets the user pick a coupon from a list or type a code, and reports the outcome to the hosting
 * activity through CouponCallback. Arguments are read in onCreate. onViewCreated then chooses
 * checkout or subscription titles by whether a cart model was passed, shows either the list or
 * only the input, and wires the submit actions. Typed codes go to the presenter for validation,
 * and its answer returns through onCouponValidateFail or onCouponValidateSuccess. The callback is
 * taken from the context in onAttach and cleared in onDetach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribenor.domain.model.checkout.DomainCoupon
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CouponBottomSheetBinding
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.response.CouponResponse
import interactor.Interactor

@AndroidEntryPoint
class CouponBottomSheet :
    Hilt_CouponBottomSheet<CouponBottomSheetBinding, CouponView, Interactor, CouponPresenter2>(),
    CouponView {

    /**
     * Created on first use, when the list is shown or a coupon is marked selected.
     */
    private val couponsAdapter by lazy { CouponAdapter(CouponSelectionListener()) }

    /**
     * Null when the host does not implement CouponCallback, so every notification is skipped.
     */
    private var couponCallBack: CouponCallback? = null

    private var couponCode: String = ""
    private var couponList: List<DomainCoupon> = emptyList()
    /**
     * The code prefilled into the input. submitCoupon compares the typed text against it to tell
     * an unchanged entry from a new one.
     */
    private var manualCouponEntry: String = ""
    /**
     * Null means the sheet is used for a subscription rather than a cart. This only changes the
     * titles, and the value is passed to the presenter as is.
     */
    private var cartMapModel: CartMapModel? = null

    private inner class CouponSelectionListener : CouponAdapter.OnCouponClickListener {

        /**
         * An available coupon is reported to the host at once and also passed to the presenter. An
         * unavailable one only shows a snack, using a fallback text when its message is blank.
         */
        override fun onCouponSelected(couponCode: String, isAvailable: Boolean, couponMessage: String?) {
            if (isAvailable) {
                couponCallBack?.onCouponValidateSuccess(couponCode)
                presenter?.onCouponSelected(couponCode, cartMapModel)
            } else {
                val errorMessage = if (couponMessage.isNullOrBlank()) {
                    binding?.couponsViewSnack?.resources?.getString(StringResourceIds.coupon_not_available)
                        .orEmpty()
                } else {
                    couponMessage
                }

                binding?.let {
                    with(it.couponsViewSnack) {
                        // Hiding first resets the snack, so repeated taps show the new text again.
                        hideInstant()
                        setSnackText(errorMessage)
                        show()
                    }
                }
            }

        }

        /**
         * Clearing a selection is reported the same way as submitting an empty code.
         */
        override fun onCouponUnselected() {
            couponCallBack?.onEmptyCouponSubmitted()
        }
    }

    private fun readArguments() {
        // Keeps the empty default when the arguments or the key are missing.
        couponCode = arguments?.getString(ARGS_COUPON_CODE, couponCode) ?: couponCode
        couponList = arguments?.getParcelableArrayList<DomainCoupon>(ARGS_COUPON_LIST) ?: emptyList()
        cartMapModel = arguments?.getParcelable(ARGS_CART_MAP_MODEL)
    }

    /**
     * Sets the field as well as the input text, so a later submit of the same text is seen as
     * unchanged.
     */
    private fun setManualCouponEntry(manualCouponEntry: String) {
        binding?.couponInput?.setText(manualCouponEntry)
        this.manualCouponEntry = manualCouponEntry
    }

    /**
     * The list must be loaded into the adapter before setupSelectedCoupon marks an entry selected.
     */
    private fun setupCoupons() {
        setupViewsVisibility()
        setupRecyclerView()
        setupSelectedCoupon()
    }

    private fun setupInputImeActionListener() {
        binding?.couponInput?.setOnImeActionListener {
            submitCoupon()
        }
    }

    private fun setupListeners() {
        setupSubmitButtonListener()
        setupInputImeActionListener()
    }

    private fun setupRecyclerView() {
        if (couponList.isNotEmpty()) {
            binding?.couponsRecyclerView?.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                couponsAdapter.appendData(couponList)
                adapter = couponsAdapter
            }
        }
    }

    /**
     * A matching list code marks a selected copy in the adapter. Otherwise the code is prefilled
     * in the input. For example, with list [A, B] and code "C", the input shows "C".
     */
    private fun setupSelectedCoupon() {
        if (couponList.isNotEmpty()) {
            couponList.firstOrNull { it.code == couponCode }?.let {
                val equalCoupon = it.copy(selected = true)
                couponsAdapter.set(equalCoupon)
            } ?: run {
                setManualCouponEntry(couponCode)
            }
        } else {
            setManualCouponEntry(couponCode)
        }
    }

    private fun setupSubmitButtonListener() {
        binding?.couponSubmitBtn?.setOnClickListener {
            submitCoupon()
        }
    }

    private fun setupViewsVisibility() {
        // An empty list shows only the spacer and hides the list title and the list.
        val isListEmpty = couponList.isEmpty()
        binding?.apply {
            couponsViewSpace.visibility = if (isListEmpty) View.VISIBLE else View.GONE
            couponsTitle.visibility = if (isListEmpty) View.GONE else View.VISIBLE
            couponsRecyclerView.visibility = if (isListEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun submitCoupon() {
        val enteredCouponCode = binding?.couponInput?.getText()?.trim()
        // Text equal to the prefill just closes the sheet. For example, prefill "ABC" and
        // submitted " ABC " both trim to "ABC", so nothing is sent.
        if (enteredCouponCode != manualCouponEntry) {
            if (!enteredCouponCode.isNullOrBlank()) {
                presenter?.onCouponSubmitted(enteredCouponCode, cartMapModel)
            } else {
                couponCallBack?.onEmptyCouponSubmitted()
            }
        } else {
            onSafeDismiss()
        }
    }

    override fun contentLoaded() {
        // Uses CouponView's implementation of contentLoaded rather than the base sheet's.
        super<CouponView>.contentLoaded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast, so a host without CouponCallback leaves the field null instead of throwing.
        couponCallBack = context as? CouponCallback
    }

    override fun onCouponValidateFail(couponErrorMessage: String?) {
        // A blank presenter message falls back to the generic error text.
        val couponInputFailMessage = if (couponErrorMessage.isNullOrBlank()) {
            resources.getString(StringResourceIds.generic_error)
        } else {
            couponErrorMessage
        }
        binding?.couponInput?.showError(couponInputFailMessage)
        couponCallBack?.onCouponValidateError()
    }

    override fun onCouponValidateSuccess(couponCode: String, response: CouponResponse?) {
        // Only the code is forwarded, and the response is not passed on.
        couponCallBack?.onCouponValidateSuccess(couponCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading arguments here makes them ready before onViewCreated uses them.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resize the dialog so the keyboard does not cover the coupon input.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops notifications to a host that is no longer attached.
        couponCallBack = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated()
        // A non-null cart model selects the checkout texts, and null selects the subscription
        // texts.
        val couponDialogTitle = if (cartMapModel != null) {
            getString(StringResourceIds.coupon_dialog_title)
        } else {
            getString(StringResourceIds.coupon_subscription_dialog_title)
        }
        val couponDialogSubtitle = if (cartMapModel != null) {
            getString(StringResourceIds.CHECKOUT_COUPON_ADD_SUBTITLE)
        } else {
            getString(StringResourceIds.coupon_subscription_dialog_subtitle)
        }
        setToolbarTitle(couponDialogTitle)
        binding?.couponTitle?.text = couponDialogTitle
        binding?.couponSubtitle?.text = couponDialogSubtitle
        setupCoupons()
        setupListeners()
        // With no list, typing is the only option, so the input gets focus.
        if (couponList.isEmpty()) binding?.couponInput?.requestFocus()
    }

    override fun inflate(inflater: LayoutInflater): CouponBottomSheetBinding =
        CouponBottomSheetBinding.inflate(inflater)

    companion object {
        private const val ARGS_COUPON_CODE = "args_coupon_code"
        private const val ARGS_COUPON_LIST = "args_coupon_list"
        private const val ARGS_CART_MAP_MODEL = "args_cart_map_model"

        // Values go into fragment arguments, which the framework restores when it recreates the
        // fragment. The list must be an ArrayList for putParcelableArrayList.
        fun newInstance(
            couponCode: String,
            couponList: ArrayList<DomainCoupon>,
            cartMapModel: CartMapModel?
        ) = CouponBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARGS_COUPON_CODE, couponCode)
                putParcelableArrayList(ARGS_COUPON_LIST, couponList)
                putParcelable(ARGS_CART_MAP_MODEL, cartMapModel)
            }
        }
    }
}
