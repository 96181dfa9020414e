package gr.bribenor.com.clickdelivery.presentation.ui.checkout

import android.annotation.SuppressLint
import app.theme3.ThemeHelper.getThemeColor
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.activityresult.ActivityResultCallback
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.cart.CartSnapshot
import app.restaurant.panel.getSnackViewText
import cartitem.CartItemAction
import cartitem.CartItemCallbacks
import app.domain.catalog.CartContents
import app.domain.catalog.CategoryModel
import app.domain.catalog.ShopSession
import app.mapresult.ActivityResultHandler
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DataCollector
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.WalletConstants
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.configuration.OrderAttribute
import com.bribenor.domain.model.configuration.Provisioning
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DiscountModel
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import app.component.DomainNotification
import app.component.UiState
import app.soltatro.toContactModel
import app.callbacks.CsrDonateListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CheckoutBinding
import app.shop.ShopItem
import app.domain.catalog.MaxQuantityInfo
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.helper.LinkClickMovementMethod
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericErrorDrawerDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheetDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationHost
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy.CancellationPolicyBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.coupon.CouponCallback
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.CsrManualAmountSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.csr.adapter.CsrAndReminderAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.discount.DiscountAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.orderAttributes.OrderAttributesAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.product.RemoveProductBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.takeAway.TakeAwayFragment
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.ScaActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.payment.drawer.PaymentMethodsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.OrderCompletedProductAdapter as CartAdapter
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView
import gr.bribenor.com.clickdelivery.presentation.views.order.InvalidItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.ViewJalnetecStateNew
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.AddCommentsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView
import gr.bribenor.com.clickdelivery.tracker.CartProductEvent
import gr.bribenor.com.clickdelivery.tracker.CartProductShopData
import gr.bribenor.com.clickdelivery.tracker.UnspecifiedTrackingEvent
import gr.bribenor.com.clickdelivery.tracker.OrderAttributeSelection
import gr.bribenor.com.clickdelivery.tracker.PageTypeHolder
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodParams
import gr.bribenor.com.clickdelivery.tracker.CheckoutProgressEvent
import gr.bribenor.com.clickdelivery.tracker.ProductTrackingInfo
import gr.bribenor.com.clickdelivery.tracker.ShopCartParams
import gr.bribenor.com.clickdelivery.tracker.ShopOrderSummary
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.addKeyToStoredAttributes
import gr.bribenor.com.clickdelivery.utils.extensions.generateAddressMapModel
import gr.bribenor.com.clickdelivery.utils.extensions.getProductByCode
import gr.bribenor.com.clickdelivery.utils.extensions.isEqual
import gr.bribenor.com.clickdelivery.utils.extensions.makeStatusBarTransparent
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import gr.bribenor.com.clickdelivery.utils.extensions.removeUnderlinesFromUrlSpans
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.showJalnetecInfoBottomSheet
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import state.ComponentListState
import io.reactivex.rxjava3.core.Flowable
import java.util.UUID
import javax.inject.Inject
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Action2 as NavigationAction
import app.navigation.ScreenMode
import app.navigation.TriggerCommand
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.payments.DeleteCreditCartEvent as DeleteCreditCardEvent
import app.analytics.PerformanceScreenProvider
import app.analytics.setPerformanceTracking
import app.screens.PerformanceScreen
import state.PinataState as JalnetecState
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutResultListener
import app.availability.RevolutReturn
import app.snackbar.SnackViewActionCommand
import app.storage.KeyValueStorage
import app.theme3.ThemeHelper
import timber.log.Timber
import traces.ScreenTraceParams
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import app.annotations.ScreenTracking

/**
 * The activity implements the callback interfaces of the sheets, adapters and panels it opens, so
 * those components call back into it directly; most callbacks either update a view or forward to
 * the presenter.
 */
@ScreenTracking(
    screenName = "checkout",
    screenType = "checkout",
    trace = "action_to_checkout_loaded"
)
@AndroidEntryPoint(BaseActivity::class)
class CheckoutActivity : Hilt_CheckoutActivity<CheckoutBinding, CheckoutView, ComponentListState, CheckoutPresenter>(),
    CheckoutView, CheckoutResultListener, CheckoutClickListener, CustomSimpleToolbar.ToolbarListener,
    CartItemCallbacks, CouponCallback, CheckoutListener, PaymentMethodsAdapter.PaymentMethodListener,
    DiscountAdapter.DiscountListener, RestaurantBottomPanelView.BottomPanelCallback, GenericInfoBottomSheet.Listener,
    NotificationHost, CsrDonateListener, CartItemsBottomSheet.ParentCallbacks, UpsellReminderBottomSheet.Callbacks,
    SmallOrderFeeBottomSheet.Callbacks, TakeAwayFragment.MapCallbacks, RemoveProductBottomSheet.ProductRemovalCallbacks,
    AddCommentsBottomSheet.CommentCallbacks, RestaurantAdapter.RestaurantCallbacks, PerformanceScreenProvider, injection.InjectableContext {

    override val performanceScreen: PerformanceScreen
        get() = PerformanceScreen.Screen.Checkout

    /**
     * Cart line adapter, built once by initCartItemsAdapter on the first non-null cart and only
     * fed new data after that, so its listener and RecyclerView setup happen a single time.
     */
    private var adapter: CartAdapter? = null
    /**
     * Set by onOrderSubmitFinished. When an order finishes while the screen is paused, onResume
     * finds this id and opens the thank-you screen instead of marking the activity as foreground.
     */
    private var orderId: Long? = null
    /**
     * Created on the first non-empty discount list in updateManualDiscountView and reused after
     * that.
     */
    private var manualDiscountAdapter: DiscountAdapter? = null
    /**
     * Created lazily by updateOrderAttributes together with its selection listener; later calls
     * only replace its data and flags.
     */
    private var orderAttributesAdapter: OrderAttributesAdapter? = null
    /**
     * Adapters for the two CSR and reminder sections. setRemindersAndCsrList creates each on first
     * use and afterwards only calls update, so each RecyclerView's layout manager and animation
     * durations are set once.
     */
    private var topCsrAndReminderAdapter: CsrAndReminderAdapter? = null
    private var bottomCsrAndReminderAdapter: CsrAndReminderAdapter? = null
    /**
     * The last maximum-quantity event shown as a snackbar. An equal event that arrives while it is
     * set is ignored, and the snackbar's dismiss callback clears it.
     */
    private var maxQuantityVisibility: GroceriesCartInfoUpdate? = null
    /**
     * True from onCartValidationShowLoading until onCartValidationUpdateEvent. While it is set,
     * order attribute selections and most product and offer actions are ignored, so the cart is
     * not changed during a validation request.
     */
    private var isRequestOnProgress: Boolean = false
    /**
     * Latest cart pushed by the presenter through updateCartView. Until the first push it is null,
     * and the delivery type click, the coupon sheet and the subtitle click do nothing.
     */
    private var cartMapModel: CartMapModel? = null
    /**
     * Holds the last default CSR sheet shown by showCsrDefaultBottomSheet.
     */
    private var csrBottomSheet: CsrBottomSheet? = null
    /**
     * Created in beginGooglePayPayment for each payment attempt and read in onActivityResult when
     * the Google Pay screen returns.
     */
    private var googlePayComponent: GooglePayComponent? = null
    private var redirectComponent: RedirectComponent? = null
    /**
     * Filled by checkForGooglePayAvailability only when Google Pay reports ready.
     * beginGooglePayPayment needs it to build the component; when it is null,
     * beginGooglePayPayment calls updateGooglePayPaymentMethod(true) on the presenter instead.
     */
    private var googlePayPaymentMethod: PaymentMethod? = null

    /**
     * Filled by Hilt during activity creation, so field initializers and constructors must not
     * read these.
     */
    @Inject lateinit var componentsDelegate: ComponentsDelegate
    @Inject lateinit var deliveryMethodsDelegate: DeliveryMethodHandler
    @Inject lateinit var cartUseCase: CartUseCase
    @Inject lateinit var performanceTracker: TraceHandler
    @Inject lateinit var notificationDelegate: NotificationDelegate
    @Inject lateinit var cartItemsBottomSheetDelegate: CartBottomSheetDelegate

    /**
     * The checkout step that last asked for auth validation. onUserSuccessfullyUpdated and
     * onUserLoggedInWithTipSelection pass it back to validateUserAuth, so the interrupted action
     * continues after login; it starts as SUBMIT_ORDER.
     */
    private var latestAutValidationState: CheckoutStep = CheckoutStep.SUBMIT_ORDER
    /**
     * When true, a returned address update resubmits the order in onResultAddressUpdate.
     * Validation failures set it before opening the address editor, and
     * showEditDeliveryAddressContent clears it for a plain edit; no other code resets it.
     */
    private var shouldSubmitOrderOnAddressUpdate = false
    /**
     * Receives every activity result from onActivityResult, before that method checks for the
     * Google Pay request code.
     */
    private val checkoutResultHelper = ActivityResultHandler(this, this)

    companion object {
        // Request codes for activity results. REQUEST_USER and REQUEST_ADDRESS_EDIT start the auth
        // and address screens, REQUEST_OPEN_SCA identifies the SCA callback, and
        // GOOGLE_PAY_INITIALISATION is matched in onActivityResult; the codes must stay distinct
        // from each other so results are not confused.
        const val REQUEST_EDIT_CART_ITEM = 100
        const val REQUEST_USER = 101
        const val REQUEST_USER_CONFIRMATION = 102
        const val REQUEST_ADDRESS = 103
        const val REQUEST_ADDRESS_EDIT = 104
        const val REQUEST_CREDIT_CARD = 105
        // Passed to startGooglePayScreen; onActivityResult uses this value to route the Google Pay
        // result to googlePayComponent.
        const val GOOGLE_PAY_INITIALISATION: Int = 110
        const val REQUEST_REMINDER_ITEM = 107
        const val REQUEST_SLOT_SELECT = 108
        const val REQUEST_OPEN_SCA = 109

        // Intent extra keys. onBackPressed reads ARGS_IS_LOAD_AND_OPEN_CART, and when it is true,
        // leaving the screen sets a refresh result for the caller.
        const val ARGS_IS_LOAD_AND_OPEN_CART = "args_is_load_an_open_cart"
        const val ARGS_ORDER_ATTRIBUTE_ID = "args_order_attribute_id"
        const val ARGS_ORDER_ATTRIBUTE_SELECTED_VALUE = "args_order_attribute_selected_value"

        // Compared, ignoring case, with the URL of a tapped link in the terms text; see
        // onTermsClicked.
        private const val TERMS_OF_USE = "tos"

        private const val CANCELLATION_POLICY = "cancellation_policy"

        // Add and remove animation time for both CSR and reminder lists, set once when each
        // adapter is created.
        private const val CSR_TRANSITION_DURATION_MILLIS = 500L

        // Extra keys for passing the delivery method and the selected slot to and from the slot
        // screen.
        const val SLOT_ACTIVITY_DELIVERY_METHOD_EXTRAS = "slot_activity_delivery_method_extras"

        const val SLOT_ACTIVITY_SELECTED_SLOT_EXTRAS = "slot_activity_selected_slot_extras"

        // Shared by every instance because it lives in the companion object. onPause clears it and
        // onResume sets it only when no order id is pending; it decides whether the thank-you
        // screen opens at once, whether Google Pay may start and whether the bottom panel takes
        // clicks.
        var isActivityOnForeground: Boolean = true
    }

    /**
     * Used when an error dialog closes with the restaurant_is_closed code. With a known shop id it
     * starts ShopActivity with a new ShopOptions that carries the id and shop type, then finishes;
     * without an id it falls back to backToShopProfile.
     */
    private fun backToShopProfileNewInstance() {
        val shopId = cartMapModel?.shop?.id

        if (shopId != null) {
            val newIntent = Intent(this, ShopActivity::class.java)
            val options = ShopOptions(shopId)
            options.shopType = cartMapModel?.shop?.shopType
            newIntent.putExtra("options", options)

            startActivity(newIntent)
            finish()
        } else {
            backToShopProfile()
        }
    }

    override val screenType: String
        get() = "checkout"

    override fun getRootActivity(): CheckoutActivity = this

    override val delegateForViewCallbacks: ComponentsDelegate get() = componentsDelegate

    override fun isFullScreen(): Boolean = true

    override fun onPause() {
        super.onPause()
        // Cleared so that an order finishing while the screen is paused is left to onResume
        // instead of opening the thank-you screen in the background.
        isActivityOnForeground = false
    }

    /**
     * Each resume posts the page type, handles a pending order, reloads the cart and stops the
     * checkout-loaded trace.
     */
    override fun onResume() {
        super.onResume()

        EventBus.getDefault().post(PageTypeHolder("checkout"))

        // Copied to a local so the null check holds. A pending id opens the thank-you screen,
        // which finishes this activity, and the foreground flag stays false, so the bottom panel
        // is made unclickable below.
        val orderIdSaved = orderId
        if (orderIdSaved != null) {
            openOrderCompletedActivity(orderIdSaved)
        } else {
            isActivityOnForeground = true
        }

        presenter?.updateCart()
        // The bottom panel accepts clicks only while the activity counts as foreground.
        binding?.checkoutBottomPanelView?.isClickable = isActivityOnForeground
        performanceTracker.stopTrace(arrayOf(TraceEvent.CheckoutLoadedEvent))
        performanceTracker.checkParams(ScreenTraceParams)
    }

    /**
     * Returns from external payment flows reach the running activity here, and handleIntent
     * separates Revolut returns from Adyen redirect returns. handleIntent is called only from this
     * method, never from onCreate.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun inflate(layoutInflater: LayoutInflater): CheckoutBinding = CheckoutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mScreenName = "checkout"

        // Runs only on a fresh start, not when the activity is recreated from saved state.
        if (savedInstanceState == null) {
            presenter?.initPiniataEvent()
        }

        binding?.root?.setTag(R.id.tag_root_view, true)

        makeStatusBarTransparent()
        // The top margins are shifted by windowInsets.systemWindowInsetTop. The cart container adds that value to
        // its current margin, so a second pass would stack the offset. The listener is cleared on
        // checkoutRootView after the first pass.
        binding?.let { binding ->
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
                binding.checkoutToolbar.setMarginTop(windowInsets.systemWindowInsetTop)
                val cartContainerParams = binding.cartContainer.layoutParams as? ViewGroup.MarginLayoutParams
                binding.cartContainer.setMarginTop((cartContainerParams?.topMargin ?: 0) + windowInsets.systemWindowInsetTop)
                ViewCompat.setOnApplyWindowInsetsListener(binding.checkoutRootView, null)
                // Returning consumed insets stops the child views from applying the same system
                // window inset a second time.
                windowInsets.consumeSystemWindowInsets()
            }
        }

        // Views and listeners are set up before the first presenter calls, so the updates the
        // presenter pushes find their views and callbacks already in place.
        initToolbar()
        initView()
        initListeners()
        presenter?.checkAvailableFeatures()
        presenter?.updateCart()
        // The component RecyclerViews are registered after the first cart request; the
        // showXComponents methods fill them later.
        setupComponentsDelegate()
        EventBus.getDefault().post(UnspecifiedTrackingEvent())

        setPerformanceTracking()
    }

    /**
     * Registers three RecyclerViews with the delegate, each built with RestaurantAdapter and this
     * activity as adapter options: the reorder view through setup together with the presenter,
     * then the recommendation and status views.
     */
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.reorderComponentsView,
            null,
            adapterType = RestaurantAdapter::class.java,
            adapterOptions = this
        )

        componentsDelegate.addRecyclerView(
            binding?.recommendationComponentsView,
            RestaurantAdapter::class.java,
            this
        )

        componentsDelegate.addRecyclerView(
            binding?.statusComponentsView,
            RestaurantAdapter::class.java,
            this
        )
    }

    private fun initListeners() {
        binding?.apply {

            // The bottom panel reports its clicks to this activity through BottomPanelCallback.
            checkoutBottomPanelView.setCallback(this@CheckoutActivity)

            allergensView.setAllergensView(supportFragmentManager)

            // Any tap hides the delivery tooltip, but the delivery method sheet opens only after a
            // cart has been loaded.
            deliveryTypeSelectionView.singleClick {
                hideTooltip()
                if (cartMapModel != null) {
                    showDeliveryMethodBottomSheet()
                }
            }

            // Opens the comment sheet with the text already in the box and reports the click with
            // false.
            collapsedCommentBox.singleClick {
                openCommentsBottomSheet(collapsedCommentBox.getCommentsText())

                presenter?.postItemCommentClickedEvent(false)
            }

            // Link taps in the acknowledgement text pass the span URL to onTermsClicked instead of
            // opening a browser.
            termsConditionsAckTextView.movementMethod = object : LinkClickMovementMethod() {
                override fun onLinkClick(url: String?) {
                    onTermsClicked(url)
                }
            }

            termsConditionsAckTextView.text = AppUtils.getText(
                termsConditionsAckTextView.context,
                R.string.terms_n_conditions_acknowledgement_message
            )

            // make links not underlined
            termsConditionsAckTextView.removeUnderlinesFromUrlSpans()

            // Applied after the underlines are removed: one foreground span from 0 to the full
            // length paints links and plain text in the primary text color.
            val spannableString = SpannableString.valueOf(termsConditionsAckTextView.text)
            val color = termsConditionsAckTextView.context.getThemeColor(R.attr.colorTextPrimary)
            spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            termsConditionsAckTextView.text = spannableString
        }
    }

    /**
     * Stores the selected value for an attribute key; a null key does nothing. A saved tip is
     * replaced only when one is already stored and the new value's key differs, and then a
     * snackbar shows the new description. Example: saved key "t1" and value key "t2" give the
     * snackbar and save "t2", while value key "t1" changes nothing. Called for Google Pay and
     * Revolut selections.
     */
    fun setSelectedOrderAttribute(key: String?, value: OrderAttribute.Value?) {
        if (key != null) {
            val previouslySelectedTipValueKey =
                KeyValueStorage.getInstance().loadStringData("pref_key_save_tip", null)
            if (previouslySelectedTipValueKey != null && value?.key != previouslySelectedTipValueKey) {
                showTipSaved(value?.description, false)
                KeyValueStorage.getInstance().saveData("pref_key_save_tip", value?.key ?: "")
            }

            addKeyToStoredAttributes(key, value)
        }
    }

    /**
     * setScrollView links the toolbar to the nested scroll view and title header; onDestroy
     * removes that listener.
     */
    private fun initToolbar() {
        binding?.apply {
            checkoutToolbar.setToolBarTitle(getString(R.string.order))
            checkoutToolbar.setScrollView(checkoutNestedScrollView, checkoutTitleHeader)
            checkOutHeaderView.setCheckOutHeaderListener(this@CheckoutActivity)
            checkoutToolbar.listener = this@CheckoutActivity
        }
    }

    /**
     * Chat needs both the provisioning-wide flag and the checkout showChat flag; the phone needs
     * showCcPhone. Missing provisioning or checkout features turn both off. The contact model is
     * built from whatever cartMapModel holds at this moment.
     */
    private fun initView() {
        binding?.allergensView.visible(true)

        val provisioningResponse = AppSession.getInstance().provisioning
        val checkoutParams = provisioningResponse?.features?.checkout
        val isChatEnabledByProvisioning = provisioningResponse?.isChatEnabled
        val isChatEnabled = isChatEnabledByProvisioning == true && checkoutParams?.showChat ?: false
        val isPhoneEnabled = checkoutParams?.showCcPhone ?: false

        binding?.contactView?.initView(
            cartMapModel.toContactModel(
                ContactView.ContactState.CHECKOUT,
                isChatEnabled,
                isPhoneEnabled
            )
        )
    }

    /**
     * Called by updateDeliveryMethod whenever a transport method is selected, but acts only while
     * CartManager holds a delivery tooltip. The tooltip is shown, hides on its own tap, and a
     * one-shot touch listener is put on the content.
     */
    private fun showToolTipIfNeeded() {
        CartManager.getInstance().deliveryTooltip?.apply {
            binding?.tooltipView?.let {
                it.setupWithDescription(this)
                it.visibility = View.VISIBLE
                it.singleClick {
                    hideTooltip()
                }
            }
            // Hides the tooltip on the first released touch anywhere in the content
            binding?.contentFrame?.setOnTouchListener { _, event ->
                if (event != null && MotionEvent.ACTION_UP == event.action) {
                    hideTooltip()
                    binding?.contentFrame?.setOnTouchListener(null)
                    return@setOnTouchListener false
                } else {
                    // Other events return true, so the gesture stays with this listener until its
                    // ACTION_UP; at that point the listener removes itself and returns false.
                    return@setOnTouchListener true
                }
            }
        }
    }

    /**
     * A null cart leaves the list unchanged. The first cart builds the adapter from a mutable copy
     * of its items and attaches it with no item animator, so later data swaps redraw without
     * change animations; later carts only call updateCartProductData.
     */
    private fun initCartItemsAdapter(cartMapModel: CartMapModel?) {
        cartMapModel?.let { card ->
            if (adapter == null) {
                adapter = CartAdapter(card.cartItems.toMutableList(), true, true, card.shopType)
                adapter?.setCartProductCallBackListener(this)

                binding?.cartItemsRecyclerView?.let {
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.adapter = adapter
                    it.itemAnimator = null
                }
            } else {
                adapter?.updateCartProductData(card.cartItems)
            }
        }
    }

    /**
     * A null coupon shows the empty coupon state in the header.
     */
    private fun initCoupon(coupon: String?) {
        if (coupon != null) {
            binding?.checkOutHeaderView?.setCouponCode(coupon)
        } else {
            binding?.checkOutHeaderView?.setNoCouponCode()
        }
    }

    /**
     * Entry point for each cart the presenter pushes. The model is stored first because the
     * helpers called below read this.cartMapModel.
     */
    override fun updateCartView(cartMapModel: CartMapModel?) {
        this.cartMapModel = cartMapModel
        if (cartMapModel != null) {
            cartMapModel.amount = cartMapModel.amount
        }

        updateAddress(cartMapModel)

        binding?.checkOutHeaderView?.setPaymentMethod(
            cartMapModel?.paymentMethod,
            cartMapModel?.paymentCardNumberPayPalEmail,
            cartMapModel?.shop?.supportsPosWithCash ?: false,
            cartMapModel?.shop?.shouldInformForPosUnavailability ?: false
        )

        // The height is read before the adapter gets the new items, so handleReorderStickyPosition
        // can shift the scroll by the change in list height.
        val height = binding?.cartItemsRecyclerView?.height ?: 0
        initCartItemsAdapter(this.cartMapModel)
        handleReorderStickyPosition(height)
        updateCsrView()
        updateDeliveryMethod()
    }

    /**
     * Item changes from the cart lines trigger a full validation rather than a local refresh.
     */
    override fun updateCartProducts() {
        presenter?.validateCart()
    }

    fun updateCart() {
        presenter?.updateCart()
    }

    /**
     * Builds the attributes list on the first call. In the listener, a selection is ignored while
     * a cart request runs. When the attribute has an id, the saved tip is updated, the choice is
     * tracked and stored, and the cart is reloaded and revalidated. The method returns there
     * whenever a presenter exists, so onCheckoutPaymentMethodClicked runs only for an attribute
     * without an id or when the presenter is null.
     */
    override fun updateOrderAttributes(
        orderAttributes: List<OrderAttribute>,
        paymentMethod: DomainPaymentMethod?,
        isUserLoggedIn: Boolean
    ) {
        if (orderAttributesAdapter == null) {
            orderAttributesAdapter = OrderAttributesAdapter(object : OrderAttributesAdapter.OrderAttributeListener {

                override fun onSelectedAttribute(
                    attribute: OrderAttribute?,
                    paymentMethod: String?,
                    value: OrderAttribute.Value?
                ) {
                    if (!isRequestOnProgress) {
                        val id = attribute?.id
                        if (id != null) {
                            // The saved tip changes only when its key is one of this attribute's
                            // values: a null value removes it, and a different value replaces it
                            // and shows a snackbar. Example: saved "t1" with values t1 and t2,
                            // selecting t2 saves "t2".
                            val previouslySelectedTipValueKey =
                                KeyValueStorage.getInstance().loadStringData("pref_key_save_tip", null)
                            if (previouslySelectedTipValueKey != null) {
                                val hasSavedTip = attribute.values?.any { selectedValue ->
                                    selectedValue?.key == previouslySelectedTipValueKey
                                } == true
                                if (hasSavedTip) {
                                    if (value == null) {
                                        KeyValueStorage.getInstance().removeData("pref_key_save_tip")
                                    } else if (previouslySelectedTipValueKey != value.key) {
                                        showTipSaved(value.description, false)
                                        KeyValueStorage.getInstance().saveData("pref_key_save_tip", value.key ?: "")
                                    }
                                }
                            }

                            EventBus.getDefault().post(OrderAttributeSelection(attribute, value))

                            addKeyToStoredAttributes(id, value)

                            presenter?.updateCart()
                            presenter?.let {
                                it.validateCart()
                                return
                            }
                        }
                        onCheckoutPaymentMethodClicked(paymentMethod, value)
                    }
                }

                override fun onSaveTipClicked(attribute: OrderAttribute?) {
                    presenter?.onSaveTipClicked(attribute)
                }
            })

            val tipsLayoutManager = LinearLayoutManager(this)
            binding?.orderAttributesRecyclerView?.let {
                it.layoutManager = tipsLayoutManager
                it.itemAnimator?.changeDuration = 0L
                it.adapter = orderAttributesAdapter
            }
        }

        // Runs on every call. A change of payment method triggers a full redraw after set, the
        // login flag is copied, and the saved tip key is read again so the save-tip state matches
        // storage.
        orderAttributesAdapter?.let { adapter ->
            val shouldAnimate = adapter.paymentMethod != paymentMethod
            adapter.paymentMethod = paymentMethod
            adapter.isUserLoggedIn = isUserLoggedIn
            adapter.savedTipKey =
                KeyValueStorage.getInstance().loadStringData(
                    "pref_key_save_tip", null
                )
            adapter.set(orderAttributes)
            if (shouldAnimate) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the method alone, with no card number or email and both cash POS flags false.
     */
    override fun updatePaymentMethodView(paymentMethod: DomainPaymentMethod) {
        binding?.checkOutHeaderView?.setPaymentMethod(paymentMethod, null, false, false)
    }

    /**
     * Opening cart products and offers, and dismissing the cart items sheet, are handled by
     * cartItemsBottomSheetDelegate.
     */
    override fun openCartProduct(cartProduct: CartProduct, scrollToReminders: Boolean) {
        cartItemsBottomSheetDelegate.openCartProduct(cartProduct, scrollToReminders)
    }

    override fun openCartOffer(cartOffer: CartOffer, scrollToReminders: Boolean) {
        cartItemsBottomSheetDelegate.openCartOffer(cartOffer, scrollToReminders)
    }

    override fun onCartItemsDismiss() {
        cartItemsBottomSheetDelegate.onCartItemsDismiss()
    }

    /**
     * Shows the selected transport method in the toolbar subtitle, or hides the selector when none
     * is selected. The description starts as the method's subtitle and is replaced by the
     * non-empty description of the delivery method whose selected option key matches.
     */
    private fun updateDeliveryMethod() {
        val selectedTransportMethod = CartManager.getInstance().selectedTransportMethod
        if (selectedTransportMethod != null) {
            binding?.deliveryTypeSelectionView?.visible(true)
            var description = selectedTransportMethod.subtitle
            val deliveryMethods = CartManager.getInstance().deliveryMethods
            if (deliveryMethods != null) {
                val deliveryMethod = deliveryMethods
                    .firstOrNull { it.selected?.option?.key == selectedTransportMethod.option?.key }

                deliveryMethod?.selectedTransportMethodDescription(selectedTransportMethod)?.let {
                    if (it.isNotEmpty()) {
                        description = it
                    }
                }
            }

            // With a description, the first line ends in a colon and the second line carries the
            // description; without one, only the short name shows. Example: short name "Delivery"
            // and description "30 min" give "Delivery:" and "30 min".
            val firstLine: String?
            if (!description.isNullOrEmpty()) {
                binding?.toolbarSubtitleSecondTextView?.let {
                    it.visible(true)
                    it.text = description
                }

                firstLine = "${selectedTransportMethod.shortName}:"
            } else {
                binding?.toolbarSubtitleSecondTextView?.visible(false)
                firstLine = selectedTransportMethod.shortName
            }

            // A null short name with no description leaves the subtitle as it was.
            if (firstLine != null) {
                val secondLine = if (description.isNullOrEmpty()) null else description

                binding?.let {
                    it.checkoutToolbar.setToolBarSubtitle(firstLine, secondLine)
                    it.toolbarSubtitleFirstTextView.text = firstLine
                }
            }

            showToolTipIfNeeded()
        } else {
            binding?.deliveryTypeSelectionView?.visible(false)
        }
    }

    override fun showAllergens() {
        // Do nothing
    }

    /**
     * Opens only when both a cart and its shop exist. A missing coupon is passed as an empty
     * string, and cached coupons are copied into a new list. The tag is the class simple name, the
     * same tag getCouponBottomSheet looks up when a coupon is added or removed.
     */
    override fun showCouponBottomSheet() {
        cartMapModel?.let { cart ->
            cart.shop?.let {
                val currentCoupon = cart.coupons ?: ""
                val discountCoupons =
                    presenter?.getCachedCoupons()?.let { ArrayList(it) } ?: ArrayList()
                CouponBottomSheet.newInstance(
                    currentCoupon,
                    discountCoupons,
                    cart
                ).show(supportFragmentManager, CouponBottomSheet::class.java.simpleName)
            }
        }
    }

    /**
     * Snackbars on this screen are anchored to bottom_container and take their text and background
     * colors from the theme.
     */
    override fun showCsrAdded() {
        val snackMessage = getString(R.string.checkout_single_csr_add_message)
        showSnackBar(
            snackMessage,
            UiState.Outcome.InfoOutcome,
            R.id.bottom_container,
            snackTextTypeColor = this.getThemeColor(R.attr.colorTextPrimary),
            snackBackgroundColor = this.getThemeColor(R.attr.colorMainBackground)
        )
    }

    override fun showDeliveryMethodBottomSheet() {
        deliveryMethodsDelegate.openDeliveryMethodBottomSheet()
    }

    /**
     * Shows a generic error; dismissing it runs the null-code path of onErrorBottomSheetDismiss
     * and then closes checkout. If showing throws IllegalStateException, as a fragment transaction
     * can once state is saved, any dialog already present is dismissed with state loss allowed and
     * the activity still finishes.
     */
    override fun showDeliveryMethodsError() {
        try {
            val genericErrorDrawerDialog = GenericErrorDrawerDialog.newInstance(
                resources.getString(R.string.generic_error),
                resources.getString(R.string.generic_error)
            )

            genericErrorDrawerDialog.show(supportFragmentManager, genericErrorDrawerDialog.javaClass.simpleName)
            genericErrorDrawerDialog.setBottomSheetDismissListener(object : BaseBottomSheet.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                    onErrorBottomSheetDismiss(null)
                    finish()
                }
            })
        } catch (e: IllegalStateException) {
            getGenericErrorDrawerDialog()?.dismissAllowingStateLoss()
            finish()
        }
    }

    /**
     * showBelowBottomPanel is passed through as snackExtendBottomNavigation.
     */
    override fun showTipSaved(tip: String?, showBelowBottomPanel: Boolean) {
        val snackBarMessage: String =
            resources.getString(R.string.save_tip_snack_message, tip)

        showSnackBar(
            snackBarMessage,
            UiState.Outcome.InfoOutcome,
            R.id.bottom_container,
            snackTextTypeColor = this.getThemeColor(R.attr.colorTextPrimary),
            snackBackgroundColor = this.getThemeColor(R.attr.colorMainBackground),
            snackExtendBottomNavigation = showBelowBottomPanel
        )
    }

    override fun showPosNotSupportedForCash() {
        val snackMessage = getString(R.string.payment_with_cash_pos_not_supported_long)
        showSnackBar(
            snackMessage,
            UiState.Outcome.InfoOutcome,
            R.id.bottom_container,
            snackTextTypeColor = this.getThemeColor(R.attr.colorTextPrimary),
            snackBackgroundColor = this.getThemeColor(R.attr.colorMainBackground)
        )
    }

    /**
     * Product and offer are handled separately, so one call can remove both; only a product
     * removal posts the tracking event.
     */
    override fun onRemoveItemButtonClicked(cartProduct: CartProduct?, virtualOffer: CartOffer?) {
        cartProduct?.let { product ->
            presenter?.deleteProduct(product)
            postRemoveCartProductEvent(product)
        }

        virtualOffer?.let { offer ->
            presenter?.deleteOffer(offer)
        }
    }

    /**
     * Tagged with the class simple name so onPaymentMethodSelected can find and dismiss this
     * sheet.
     */
    override fun showPaymentMethodsSelection(
        paymentMethodsList: List<PaymentMethodsAdapter.ViewPaymentMethod>,
        orderAttributeId: String?,
        orderAttributeValue: OrderAttribute.Value?
    ) {
        PaymentBottomSheet.newInstance(
            paymentMethodsList,
            orderAttributeId,
            orderAttributeValue
        ).show(supportFragmentManager, PaymentBottomSheet::class.java.simpleName)
    }

    /**
     * For Revolut with its app installed, the URL opens as a view intent, the open is reported as
     * "app_to_app", and the method returns. If starting that intent throws, or for other methods,
     * the URL loads in ScaActivity. Revolut web loads are reported as "webview", so a failed app
     * attempt reports both.
     */
    override fun initiateRedirectFlow(webUrl: String, paymentMethod: DomainPaymentMethod) {
        // in case of revolut we should always try to open "atp" flow
        if (paymentMethod == DomainPaymentMethod.REVOLUT && isRevolutAppInstalled()) {
            presenter?.onRevolutDeeplinkOpened("app_to_app")

            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)))
                return
            } catch (_: Exception) {
                // fallback to webview flow
            }
        }

        if (paymentMethod == DomainPaymentMethod.REVOLUT) {
            presenter?.onRevolutDeeplinkOpened("webview")
        }

        // The toolbar extra is false only for Revolut.
        val scaExtras = bundleOf(Pair("extra_sca", webUrl), Pair("extra_toolbar", paymentMethod != DomainPaymentMethod.REVOLUT))

        val intent = Intent(this, ScaActivity::class.java)
        intent.putExtras(scaExtras)

        // Only RESULT_OK results reach the presenter, so a cancel is dropped. A missing type
        // becomes ERROR and a missing event type becomes an empty string, while the error data may
        // stay null.
        activityResultDelegate.startActivityForResult(
            intent,
            object : ActivityResultCallback {
                override fun getRequestCode(): Int {
                    return REQUEST_OPEN_SCA
                }

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (Activity.RESULT_OK == resultCode) {
                        val scaResultExtra: ScaWebResultType =
                            data?.getParcelableExtra("result_data_sca_type")
                                ?: ScaWebResultType.ERROR
                        val scaDataExtra: ErrorData? =
                            data?.getParcelableExtra("result_data_sca_data")
                        val scaEventTypeExtra: String =
                            data?.getStringExtra("result_data_sca_event_type") ?: ""
                        presenter?.handleScaWebViewClientResult(
                            scaResultExtra,
                            scaDataExtra,
                            scaEventTypeExtra
                        )
                    }
                }
            }
        )
    }

    /**
     * Counts as installed when the package manager returns info for the package name; any
     * exception, including a missing package, counts as not installed.
     */
    private fun isRevolutAppInstalled(): Boolean {
        return try {
            packageManager.getPackageInfo("com.revolut.revolut", 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens PaymentActivity with extra_action 1. PayPal sends only its payment type; cards also
     * send the screen mode, which defaults to the list mode. The result callback gets openPayPal,
     * this activity and the order attribute id and value chosen before the screen opened.
     */
    fun openCreditCardsList(
        openPayPal: Boolean,
        mode: String? = ScreenMode.LIST.value,
        orderAttributeId: String? = null,
        orderAttributeValue: OrderAttribute.Value? = null
    ) {
        val extras = Bundle(2)
        extras.putInt("extra_action", 1)
        if (openPayPal) {
            extras.putString("extra_payment_type", DomainPaymentMethod.PAYPAL.apiKey)
        } else {
            extras.putString("extra_mode", mode)
            extras.putString("extra_payment_type", DomainPaymentMethod.CREDIT_CARD.apiKey)
        }
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtras(extras)

        activityResultDelegate.startActivityForResult(intent, PaymentResultCallback(openPayPal, this, orderAttributeId, orderAttributeValue))
    }

    /**
     * Removes the CSR line from the cart list when the cart exists but CSR is not available for
     * the chosen payment method, or when there is no CSR. A null cart also takes the second branch
     * because its csr reads as null. This method never adds a CSR line.
     */
    private fun updateCsrView() {
        val cartMapModel = this.cartMapModel
        if (cartMapModel != null && !cartMapModel.isCsrAvailableForSelectedPaymentMethod) {
            adapter?.removeCsr()
        } else if (cartMapModel?.csr == null) {
            adapter?.removeCsr()
        }
    }

    override fun showSnackBar(messageResId: Int) {
        val snackMessage = resources.getString(messageResId)
        showSnackBar(snackMessage, amIVisible = R.id.bottom_container)
    }

    override fun updateCartBottomPanelViewView(
        restaurantBottomPanelMapModel: CartViewState,
        showCoupon: Boolean,
        state: JalnetecState?
    ) {
        // The coupon entry is shown only after the jalnetec state has reached Dismiss and the
        // presenter allows coupons.
        if (state is ViewJalnetecStateNew.Dismiss && showCoupon) {
            binding?.checkOutHeaderView?.updateCouponVisibility(true)
            initCoupon(cartMapModel?.coupons)
        } else {
            binding?.checkOutHeaderView?.updateCouponVisibility(false)
        }

        // The delivery method and the bottom panel are refreshed on every call, whatever the
        // coupon state.
        updateDeliveryMethod()

        binding?.checkoutBottomPanelView?.update(restaurantBottomPanelMapModel)
    }

    override fun showWeightedItemsInfoDialog() {
        val title = getString(R.string.weighted_items_dialog_title)
        val description = getString(R.string.weighted_items_description)
        val genericInfoBottomSheetDialog =
            GenericInfoBottomSheetDialog.newInstance(title, description)
        genericInfoBottomSheetDialog.show(supportFragmentManager, genericInfoBottomSheetDialog.tag)
    }

    /**
     * A null model hides the collapsed comment box.
     */
    override fun updateCollapsedCommentView(commentsDataModel: ProductCommentsCollapsedView.DataModel?) {
        binding?.let { binding ->
            binding.collapsedCommentBox?.let { collapsedView ->
                if (commentsDataModel != null) {
                    collapsedView.setDataModel(commentsDataModel)
                    collapsedView.visibility = View.VISIBLE
                } else {
                    collapsedView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * An empty list hides the section and its divider. A non-empty list shows them and replaces
     * the adapter data, and the adapter, its layout manager and the zero change animation are set
     * up only once.
     */
    override fun updateManualDiscountView(manualDiscountsList: List<DiscountModel>, totalOrderDiscount: Int) {
        if (manualDiscountsList.isNotEmpty()) {
            if (manualDiscountAdapter == null) {
                manualDiscountAdapter = DiscountAdapter(this, totalOrderDiscount)
                val layoutManager = LinearLayoutManager(this)

                binding?.includeLayoutManualDiscountView?.let {
                    it.manualDiscountRecyclerView.layoutManager = layoutManager
                    it.manualDiscountRecyclerView.itemAnimator?.changeDuration = 0L
                    it.manualDiscountRecyclerView.adapter = manualDiscountAdapter
                }
            }

            binding?.includeLayoutManualDiscountView?.let {
                it.root.visible(true)
                it.manualDiscountDivider.visibility = View.VISIBLE
            }

            manualDiscountAdapter?.set(manualDiscountsList)
        } else {
            binding?.includeLayoutManualDiscountView?.let {
                it.root.visible(false)
                it.manualDiscountDivider.visibility = View.GONE
            }
        }
    }

    override fun updateCouponsBadge(totalCoupons: Int) {
        binding?.checkOutHeaderView?.setTotalCoupons(totalCoupons)
    }

    // Keeps the scroll position stable when the cart list height changes above visible components
    private fun handleReorderStickyPosition(previousHeight: Int) {
        val reorderComponentsView = binding?.reorderComponentsView

        val reminderComponentsIsVisible =
            reorderComponentsView?.visibility == View.VISIBLE ||
                binding?.recommendationComponentsView?.visibility == View.VISIBLE

        // The scroll is adjusted only while the reorder or recommendation sections are shown.
        if (binding != null && reminderComponentsIsVisible) {
            binding?.cartItemsRecyclerView?.let { recyclerView ->

                val isLaidOut = recyclerView.isLaidOut && recyclerView.isLayoutRequested == false

                // Before layout, a one-shot listener waits for the next layout change and then
                // measures. Either way, scrollY grows by the new height minus previousHeight: a
                // list going from 400 to 520 pixels at scrollY 1000 gives 1120, and a shrinking
                // list lowers it.
                if (isLaidOut.not()) {
                    recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            val scrollY: Int = binding?.checkoutNestedScrollView?.scrollY ?: 0
                            val height: Int = binding?.cartItemsRecyclerView?.height ?: 0
                            val heightDifference = height - previousHeight
                            binding?.checkoutNestedScrollView?.scrollY = scrollY + heightDifference
                        }
                    })
                } else {
                    val scrollY: Int =
                        binding?.checkoutNestedScrollView?.scrollY ?: 0
                    val height: Int = binding?.cartItemsRecyclerView?.height ?: 0
                    val heightDifference = height - previousHeight
                    binding?.checkoutNestedScrollView?.scrollY = scrollY + heightDifference
                }
            }
        }
    }

    override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
    }

    /**
     * After a profile update, the attributes list is redrawn because it depends on login state,
     * and the last checkout step is validated again with true.
     */
    override fun onUserSuccessfullyUpdated() {
        orderAttributesAdapter?.notifyDataSetChanged()
        presenter?.validateUserAuth(latestAutValidationState, true)
    }

    /**
     * The tip-aware auth action is used only when both the payment method name and the value are
     * present; otherwise the plain auth action is used.
     */
    override fun showAuthActivity(paymentMethodName: String?, value: OrderAttribute.Value?) {
        val action: AuthAction? = if (paymentMethodName != null && value != null) AuthAction.AuthWithTipSelection(true, false, paymentMethodName, value) else null

        openAuth(action ?: AuthAction.Auth(true, false))
    }

    /**
     * Same as onUserSuccessfullyUpdated, but also passes the tip key and value chosen before
     * login.
     */
    override fun onUserLoggedInWithTipSelection(key: String?, value: OrderAttribute.Value?) {
        orderAttributesAdapter?.notifyDataSetChanged()
        presenter?.validateUserAuth(latestAutValidationState, true, key, value)
    }

    private fun showAuthSmsVerification() {
        openAuth(AuthAction.OtpVerify)
    }

    private fun showAuthMobileVerification() {
        openAuth(AuthAction.AddMobileNumber)
    }

    /**
     * The auth screen result comes back through onActivityResult with REQUEST_USER and is handed
     * to checkoutResultHelper there.
     */
    private fun openAuth(action: AuthAction) {
        startActivityForResult(AuthActivity.getIntent(this, action), REQUEST_USER)
    }

    /**
     * These validation failures each open the screen that resolves them: auth when not logged in,
     * mobile entry for an unknown phone, SMS verification for an unverified user, and the PayPal
     * or card list for payment problems.
     */
    override fun orderValidationFailedUserNotLoggedIn() {
        showAuthActivity(null, null)
    }

    override fun orderValidationFailedUnkownPhone() {
        showAuthMobileVerification()
    }

    override fun orderValidationFailedUnverifedUser() {
        showAuthSmsVerification()
    }

    override fun orderValidationFailedPayPal() {
        openCreditCardsList(true)
    }

    override fun orderValidationFailedCreditCard() {
        openCreditCardsList(false)
    }

    /**
     * Sends a synthetic expiration event with isHasActiveJalnetec set to true, so the expired-jalnetec
     * flow runs at once. No sticky event exists for it, so the removal inside the handler does
     * nothing.
     */
    override fun orderValidationFailedJalnetec() {
        onJalnetecTimerFinishedEvent(JalnetecManager.ExpirationEvent(System.currentTimeMillis(), true))
    }

    /**
     * The flag must be set before requestEditAddress, which reads it when building the address
     * action.
     */
    override fun orderValidationFailedPartialAddress() {
        shouldSubmitOrderOnAddressUpdate = true
        requestEditAddress()
    }

    override fun orderValidationFailedAddressNotStored() {
        shouldSubmitOrderOnAddressUpdate = true
        requestEditAddress()
    }

    /**
     * The editor gets the currently selected address, an empty int array and this screen type. The
     * third AddressAction argument is the inverse of shouldSubmitOrderOnAddressUpdate.
     */
    private fun requestEditAddress() {
        val cartManager: CartManager = CartManager.getInstance()
        startActivityForResult(
            AddressActivity.getIntent(this,
                AddressAction.Edit(cartManager.selectedAddress, false, !shouldSubmitOrderOnAddressUpdate),
                IntArray(0), screenType),
            REQUEST_ADDRESS_EDIT
        )
    }

    /**
     * A new address updates the stored cart model and the header at once, without waiting for the
     * presenter. A delivery address change is reported to the presenter, and the order is
     * resubmitted when a validation failure started the edit.
     */
    override fun onResultAddressUpdate(address: DomainAddress?, addressForDelivery: Boolean) {
        if (address != null) {
            cartMapModel?.address = address.generateAddressMapModel()
            updateAddress(cartMapModel)
        }

        if (addressForDelivery) {
            presenter?.onAddressChanged()
        }

        if (shouldSubmitOrderOnAddressUpdate) {
            presenter?.submitOrder(true)
        }
    }

    override fun onResultScaWebViewClient(result: ScaWebResultType?, errorData: ErrorData?) {
    }

    /**
     * The id is kept so onResume can finish the flow if the activity is not in the foreground now.
     */
    override fun onOrderSubmitFinished(orderId: Long) {
        this.orderId = orderId
        if (isActivityOnForeground) {
            openOrderCompletedActivity(orderId)
        }
    }

    /**
     * The static page carries the title resource, the terms URL and an icon.
     */
    private fun openTermsAndConditionsWebPage() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("web_view_static_page_arg", StaticPage(R.string.about_terms, getString(R.string.static_url_terms), R.drawable.ic_edit_16dp))
        startActivity(intent)
    }

    private fun openCancellationPolicyBottomSheet() {
        val cancellationPolicyBottomSheet = CancellationPolicyBottomSheet.newInstance()
        cancellationPolicyBottomSheet.show(supportFragmentManager, cancellationPolicyBottomSheet.tag)
    }

    /**
     * Dismisses any small order fee sheet, then clears the cart items and resets CartManager
     * before the thank-you screen starts with source "checkout", and finishes this activity.
     */
    private fun openOrderCompletedActivity(orderId: Long) {
        getSmallOrderFeeBottomSheet()?.dismissAllowingStateLoss()
        cartUseCase.clearItems()

        CartManager.getInstance().reset(false, false, false)
        val thankYouactivity = ThankYouActivity.newIntent(this, orderId, "checkout")
        startActivity(thankYouactivity)
        finish()
    }

    override fun onContinuePressed() {
        presenter?.submitOrder(true)
    }

    /**
     * Grid shops always open product details as a fragment. Other shops look up the product by
     * code and use the quick add sheet for quick add items; a missing or normal product opens the
     * fragment. isReminder is passed as the edit mode flag and defaults to true.
     */
    private fun openEditProductActivity(cartProduct: CartProduct?, isReminder: Boolean = true) {
        cartProduct?.let { cartItem ->
            if (CartManager.getInstance().viewingShop?.info?.view?.type == DomainShopInfoViewEnum.GRID) {
                openFragment(
                    ProductDetailsFragment.newInstance(
                        cartItem.productId,
                        cartProduct = cartItem,
                        isInEditMode = isReminder
                    ),
                    true
                )
            } else {
                val product = CartManager.getInstance().viewingShop?.getProductByCode(cartItem.productId)
                if (product?.isQuickAddItem == true) {
                    val quickAddMenuItemBottomSheet = QuickAddMenuItemBottomSheet.newInstance(
                        product,
                        cartItem,
                        isReminder
                    )
                    quickAddMenuItemBottomSheet.show(supportFragmentManager, quickAddMenuItemBottomSheet.tag)
                } else {
                    openFragment(
                        ProductDetailsFragment.newInstance(
                            cartItem.productId,
                            cartProduct = cartItem,
                            isInEditMode = isReminder
                        ),
                        true
                    )
                }
            }
        }
    }

    /**
     * Both the cart offer and its offer are needed; otherwise nothing opens.
     */
    private fun openEditOfferFragment(cartOffer: CartOffer?) {
        val offer = cartOffer?.offer

        if (offer != null && cartOffer != null) {
            openFragment(
                OfferFragment.newInstance(
                    offer.id,
                    cartOffer,
                    true
                ),
                true
            )
        }
    }

    /**
     * While a cart request runs, every action is ignored except DELETE_FROM_QUICK_ADD_VIEW, which
     * always opens the removal sheet. When no request runs, each action is tracked first,
     * including that one and actions that have no branch below.
     */
    override fun onProductClicked(product: CartProduct?, action: CartItemAction) {
        if (isRequestOnProgress.not()) {
            EventBus.getDefault().post(
                CartProductEvent(
                    CartManager.getInstance().viewingShop?.info?.id,
                    CartManager.getInstance().viewingShop?.info?.title,
                    product?.productId,
                    product?.trackingProductId,
                    product?.name,
                    product?.quantity,
                    product?.price,
                    action.value
                )
            )

            when (action) {
                CartItemAction.DELETE -> {
                    presenter?.deleteProduct(product)
                    postRemoveCartProductEvent(product)
                }

                CartItemAction.COPY -> {
                    product?.let {
                        // Each copy gets a new random uuid, so two copies of the same
                        // product never share one.
                        presenter?.copyProduct(
                            product.copy(
                                uuid = UUID.randomUUID().toString(),
                                flowOrigin = "cart_copy"
                            )
                        )
                    }
                }

                CartItemAction.EDIT -> {
                    // Edits work on a copy tagged cart_edit, so the cart line object itself is not
                    // changed here.
                    openEditProductActivity(product?.copy(flowOrigin = "cart_edit"))
                }

                else -> {}
            }
        }

        if (action == CartItemAction.DELETE_FROM_QUICK_ADD_VIEW) {
            openRemoveItemFromCartBottomSheet(product, null)
        }
    }

    /**
     * Same gating as product clicks, but with no tracking event and no copy branch.
     */
    override fun onOfferClicked(offer: CartOffer?, action: CartItemAction) {
        if (isRequestOnProgress.not()) {
            when (action) {
                CartItemAction.DELETE -> {
                    presenter?.deleteOffer(offer)
                }

                CartItemAction.EDIT -> {
                    openEditOfferFragment(offer)
                }

                else -> {}
            }
        }

        if (action == CartItemAction.DELETE_FROM_QUICK_ADD_VIEW) {
            openRemoveItemFromCartBottomSheet(null, offer)
        }
    }

    /**
     * The copy opens in the editor with the reminder flag false.
     */
    override fun onCartProductCopied(item: CartProduct) {
        openEditProductActivity(item, false)
    }

    /**
     * The panel shows its loading state before the presenter applies the new quantity.
     */
    override fun onProductQuantityUpdated(product: CartProduct, qty: Int) {
        binding?.checkoutBottomPanelView?.handleShowCartLoadingState()
        presenter?.onProductQuantityUpdated(product, qty)
    }

    override fun onOfferQuantityUpdated(offer: CartOffer, qty: Int) {
        binding?.checkoutBottomPanelView?.handleShowCartLoadingState()
        presenter?.onOfferQuantityUpdated(offer, qty)
    }

    override fun onAddMoreClicked() {
        backToShopProfile()
    }

    override fun onSeeOtherStoresClicked(restaurantBottomPanelMapModel: CartViewState) {
        backToShopProfile()
    }

    override fun onCartItemSelected(cartItemToScrollTo: CartProduct?) {
        // Nothing to do
    }

    override fun onMenuItemSelected(product: Product) {
        // Nothing to do
    }

    override fun onOfferSelected(offer: Offer) {
        // Nothing to do
    }

    override fun onUnavailableItemSelected(cartProduct: CategoryModel) {
        // Nothing to do
    }

    override fun onConsentCategorySelected(categoryModel: CategoryModel) {
        // Nothing to do
    }

    override fun onCategoryInfoSelected(categoryModel: CategoryModel) {
        // Nothing to do
    }

    override fun onCategorySelected(category: CategoryModel, resultCode: Int) {
        // Nothing to do
    }

    override fun onPreviousOrderSelected(previousOrder: DomainUserOrder) {
        // Nothing to do
    }

    /**
     * Each of these click handlers records its CheckoutStep before calling validateUserAuth, so
     * that step can run again when login completes.
     */
    override fun onCartClicked() {
        latestAutValidationState = CheckoutStep.SUBMIT_ORDER
        presenter?.validateUserAuth(latestAutValidationState)
    }

    override fun onCheckoutCouponClicked() {
        latestAutValidationState = CheckoutStep.COUPON
        presenter?.validateUserAuth(latestAutValidationState)
    }

    /**
     * The tracking label and the selected value are passed to validateUserAuth as cartId and
     * lastErrorCode.
     */
    override fun onCheckoutPaymentMethodClicked(paymentMethodTrackingLabel: String?, value: OrderAttribute.Value?) {
        latestAutValidationState = CheckoutStep.PAYMENT_METHOD
        presenter?.validateUserAuth(
            latestAutValidationState,
            cartId = paymentMethodTrackingLabel,
            lastErrorCode = value
        )
    }

    override fun onDeliveryTiersCostsClicked() {
        presenter?.getDeliveryTiers()
    }

    override fun onSmallOrderFeeInfoClicked() {
        presenter?.onSmallOrderFeeInfoClicked()
    }

    override fun onTakeAwayAddressClicked() {
        latestAutValidationState = CheckoutStep.ADDRESS
        presenter?.validateUserAuth(latestAutValidationState)
    }

    /**
     * The shop passed by the map callback is not used; the shared address flow runs.
     */
    override fun onTakeAwayAddressClicked(shopMapModel: ShopMapModel) = onTakeAwayAddressClicked()

    override fun showEditTakeAwayAddressContent() {
        openTakeAwayFragment()
    }

    /**
     * The fragment gets the cart's shop and the currently selected address; with no cart loaded
     * the shop is null.
     */
    private fun openTakeAwayFragment() {
        openFragment(
            TakeAwayFragment.newInstance(
                cartMapModel?.shop,
                CartManager.getInstance().selectedAddress
            ),
            true
        )
    }

    override fun onDeliveryAddressClicked() {
        latestAutValidationState = CheckoutStep.ADDRESS
        presenter?.validateUserAuth(latestAutValidationState)
    }

    /**
     * Clears the flag so a plain edit does not resubmit the order when it returns.
     */
    override fun showEditDeliveryAddressContent() {
        shouldSubmitOrderOnAddressUpdate = false
        requestEditAddress()
    }

    /**
     * Submits with skipSmallOrderFee set to true, unlike the continue and dismiss handlers.
     */
    override fun onPayButtonClicked() {
        presenter?.submitOrder(true, skipSmallOrderFee = true)
    }

    /**
     * The payment sheet closes first. Card and PayPal open the saved methods screen with the
     * attribute choice; Google Pay and Revolut store the attribute, switch the method only if it
     * differs, and post tracking. Every other method is treated as cash, and the POS warning check
     * runs only when switching to cash.
     */
    override fun onPaymentMethodSelected(paymentMethod: DomainPaymentMethod, orderAttributeId: String?, orderAttributeSelectedValue: OrderAttribute.Value?) {
        getPaymentBottomSheet()?.onSafeDismiss()

        when (paymentMethod) {
            DomainPaymentMethod.CREDIT_CARD -> {
                openCreditCardsList(false, orderAttributeId = orderAttributeId, orderAttributeValue = orderAttributeSelectedValue)
            }

            DomainPaymentMethod.PAYPAL -> {
                openCreditCardsList(true, orderAttributeId = orderAttributeId, orderAttributeValue = orderAttributeSelectedValue)
            }

            DomainPaymentMethod.GOOGLE_PAY -> {
                setSelectedOrderAttribute(orderAttributeId, orderAttributeSelectedValue)

                if (CartManager.getInstance().selectedPaymentMethod != DomainPaymentMethod.GOOGLE_PAY) {
                    presenter?.updatePaymentMethod(DomainPaymentMethod.GOOGLE_PAY, true)
                }
                EventBus.getDefault().post(PaymentMethodParams(DomainPaymentMethod.GOOGLE_PAY))
                EventBus.getDefault().post(CheckoutProgressEvent())
            }

            DomainPaymentMethod.REVOLUT -> {
                setSelectedOrderAttribute(orderAttributeId, orderAttributeSelectedValue)

                if (CartManager.getInstance().selectedPaymentMethod != DomainPaymentMethod.REVOLUT) {
                    presenter?.updatePaymentMethod(DomainPaymentMethod.REVOLUT, true)
                }
                EventBus.getDefault().post(PaymentMethodParams(DomainPaymentMethod.REVOLUT))
                EventBus.getDefault().post(CheckoutProgressEvent())
            }

            else -> {
                if (CartManager.getInstance().selectedPaymentMethod != DomainPaymentMethod.CASH) {
                    presenter?.updatePaymentMethod(DomainPaymentMethod.CASH, true)
                    presenter?.checkShowPosNotSupportedForCash()
                }
                EventBus.getDefault().post(PaymentMethodParams(DomainPaymentMethod.CASH))
                EventBus.getDefault().post(CheckoutProgressEvent())
            }
        }
    }

    /**
     * Opens the delivery method sheet only once a cart is loaded.
     */
    override fun onSubtitleClicked() {
        cartMapModel?.apply {
            this@CheckoutActivity.showDeliveryMethodBottomSheet()
        }
    }

    override fun onDonationDeleteListener() {
        presenter?.removeCsr()
    }

    /**
     * The header shows the coupon before the presenter adds it; the coupon sheet is then dismissed
     * with state loss allowed, and a snackbar confirms.
     */
    override fun onCouponValidateSuccess(coupon: String) {
        binding?.checkOutHeaderView?.setCouponCode(coupon)

        presenter?.addCoupon(coupon)
        getCouponBottomSheet()?.dismissAllowingStateLoss()
        val snackMessage = resources.getString(R.string.coupon_added)
        showSnackBar(snackMessage, amIVisible = R.id.bottom_container)
    }

    override fun onEmptyCouponSubmitted() {
        binding?.checkOutHeaderView?.setNoCouponCode()

        presenter?.removeCoupon()
        getCouponBottomSheet()?.dismissAllowingStateLoss()
        val snackMessage = resources.getString(R.string.coupon_removed)
        showSnackBar(snackMessage, amIVisible = R.id.bottom_container)
    }

    override fun onToolbarBackPressed() {
        onBackPressed()
    }

    /**
     * When the screen was opened with ARGS_IS_LOAD_AND_OPEN_CART, a refresh result is set before
     * the normal back handling finishes the activity.
     */
    override fun onBackPressed() {
        val extras = intent?.extras
        if (extras?.getBoolean(ARGS_IS_LOAD_AND_OPEN_CART) == true) {
            setRefreshShopResult()
        }

        super.onBackPressed()
    }

    /**
     * A null item id removes the manual discount.
     */
    override fun onAddManualDiscountListener(itemId: Long?) {
        presenter?.updateDiscount(itemId)
    }

    override fun onRemoveManualDiscountListener() {
        presenter?.updateDiscount(null)
    }

    override fun onCsrDonateButtonClicked(csr: Provisioning.Csr?, isUserDefined: Boolean) {
        presenter?.onCsrDonateButtonClicked(csr, isUserDefined)
    }

    /**
     * A null argument falls back to the text in the collapsed box.
     */
    private fun openCommentsBottomSheet(comments: String?) {
        val comment = comments ?: binding?.collapsedCommentBox?.getCommentsText()
        val addCommentsBottomSheet = AddCommentsBottomSheet.newInstance(
            comment,
            true
        )

        addCommentsBottomSheet.show(supportFragmentManager, AddCommentsBottomSheet::class.java.simpleName)
    }

    /**
     * Only "tos" and "cancellation_policy" link targets are handled, in any letter case; other and
     * null URLs do nothing.
     */
    private fun onTermsClicked(value: String?) {
        value?.let {
            if (TERMS_OF_USE.equals(other = it, ignoreCase = true)) {
                openTermsAndConditionsWebPage()
            } else if (CANCELLATION_POLICY.equals(other = it, ignoreCase = true)) {
                openCancellationPolicyBottomSheet()
            }
        }
    }

    /**
     * This dismiss callback submits the order, just as onContinuePressed does.
     */
    override fun onDismiss() {
        presenter?.submitOrder(true)
    }

    override fun submitComment(comment: String) {
        presenter?.onCommentsChanged(comment)
    }

    /**
     * onBackPressed sets the refresh result when flagged and starts finishing; finish is then
     * called as well.
     */
    override fun backToShopProfile() {
        onBackPressed()
        finish()
    }

    /**
     * Tells the caller to refresh the shop and revalidates the cart.
     */
    override fun refresh() {
        setRefreshShopResult()
        presenter?.validateCart()
    }

    override fun openSimpleWebView(infoLink: String?, topBarTextsKey: String?) {
        openFragment(
            SimpleWebViewFragment.newInstance(
                infoLink,
                topBarTextsKey
            ),
            true
        )
    }

    /**
     * The caller reads should_refresh_shop from the RESULT_OK data; a later setResult call
     * replaces it.
     */
    override fun setRefreshShopResult() {
        val intent = Intent()
        intent.putExtra("should_refresh_shop", true)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * The first section always has its list updated or built. The second section's container is
     * hidden when its list is empty, but its adapter is still updated or built, so a later
     * non-empty list appears. Both adapters send item clicks to the presenter, and the grid flag
     * comes from the presenter's shop type.
     */
    override fun setRemindersAndCsrList(checkoutItemData: CheckoutItemData) {
        binding?.topCsrReminderRecyclerView?.let { recyclerView ->
            val topAdapter = topCsrAndReminderAdapter
            if (topAdapter != null) {
                topAdapter.update(checkoutItemData.firstSectionItemList)
            } else {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                val csrAdapter = CsrAndReminderAdapter(
                    checkoutItemData.firstSectionItemList,
                    true,
                    presenter?.getShopType() == DomainShopInfoViewEnum.GRID
                ) { checkoutItem ->
                    presenter?.onCheckoutItemClicked(checkoutItem)
                }
                recyclerView.adapter = csrAdapter
                topCsrAndReminderAdapter = csrAdapter
                recyclerView.itemAnimator?.addDuration = CSR_TRANSITION_DURATION_MILLIS
                recyclerView.itemAnimator?.removeDuration = CSR_TRANSITION_DURATION_MILLIS
            }
        }

        binding?.bottomCsrReminderRecyclerView?.let { recyclerView ->
            if (checkoutItemData.secondSectionItemList.isEmpty()) {
                binding?.bottomCsrReminderContainer?.visibility = View.GONE
            } else {
                binding?.bottomCsrReminderContainer?.visibility = View.VISIBLE
            }

            val bottomAdapter = bottomCsrAndReminderAdapter
            if (bottomAdapter != null) {
                bottomAdapter.update(checkoutItemData.secondSectionItemList)
                return
            }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            val csrAdapter = CsrAndReminderAdapter(
                checkoutItemData.secondSectionItemList,
                false,
                presenter?.getShopType() == DomainShopInfoViewEnum.GRID
            ) { checkoutItem ->
                presenter?.onCheckoutItemClicked(checkoutItem)
            }
            recyclerView.adapter = csrAdapter
            bottomCsrAndReminderAdapter = csrAdapter
            recyclerView.itemAnimator?.addDuration = CSR_TRANSITION_DURATION_MILLIS
            recyclerView.itemAnimator?.removeDuration = CSR_TRANSITION_DURATION_MILLIS
        }
    }

    /**
     * Opens the offer details in UpsellReminderActivity with the given back step.
     */
    override fun onOfferClicked(offerId: Long, backCommentStep: String?) {
        val intent = UpsellReminderActivity.newIntent(
            this,
            UpsellReminderType.OfferDetails(offerId, null, false, false, backCommentStep)
        )
        startActivity(intent)
    }

    /**
     * Calls the three-argument version with hasLoggedInUser set to true.
     */
    override fun onProductClicked(product: Product, from: Reminder?) {
        onProductClicked(product, from, true)
    }

    /**
     * An existing cart line is looked up only for quick-add items. Grid shops and non-quick-add
     * items always go to UpsellReminderActivity, with editMode set when a line was found.
     */
    fun onProductClicked(product: Product, from: Reminder?, hasLoggedInUser: Boolean) {
        val isGrid = CartManager.getInstance().viewingShop?.info?.view?.type == DomainShopInfoViewEnum.GRID
        val existingCart: CartProduct? =
            if (product.isQuickAddItem) cartUseCase.getCartProductForItemCode(product.code) else null
        // Index of the matching cart product in the full item list, or null when there is none.
        // Example: items offer, product A, product B, with the existing line matching B, give 2.
        // The quick add sheet only learns whether it is non-null.
        val position: Int? = if (existingCart != null) {
            cartUseCase.getCartItems().indexOfFirst { existingItem ->
                existingItem is CartProduct && existingItem.isEqual(existingCart)
            }.takeIf { it >= 0 }
        } else {
            null
        }

        if (isGrid || product.isQuickAddItem.not()) {
            UpsellReminderActivity.newIntent(
                this,
                UpsellReminderType.ProductDetails(
                    code = product.code,
                    cartProduct = existingCart,
                    editMode = existingCart != null,
                    reminderContainerId = from?.id
                ),
                hasLoggedInUser
            ).also(::startActivity)
        } else {
            val quickAddMenuItemBottomSheet = QuickAddMenuItemBottomSheet.newInstance(
                product,
                existingCart,
                position != null,
                from?.id
            )
            quickAddMenuItemBottomSheet.show(supportFragmentManager, quickAddMenuItemBottomSheet.tag)
        }
    }

    /**
     * A reminder item added elsewhere triggers a cart validation.
     */
    override fun onResultRemiderItemAdded() {
        presenter?.validateCart()
    }

    override fun showReminderProductList(reminder: Reminder) {
        UpsellReminderBottomSheet.newInstance(
            false,
            false
        ).show(supportFragmentManager, UpsellReminderBottomSheet::class.java.simpleName)
    }

    override fun openMap(latitude: Double, longitude: Double, destinationName: String) {
        openMapsNavigation(latitude, longitude, destinationName)
    }

    /**
     * Maximum-quantity streams come from the presenter; removeFlowable skips removal while the
     * activity is finishing.
     */
    override fun getFlowable(action: ShopItem, flowableType: Int): Flowable<MaxQuantityInfo>? {
        return presenter?.getFlowable(action, flowableType)
    }

    override fun removeFlowable(action: ShopItem, flowableType: Int) {
        if (isFinishing.not()) {
            presenter?.removeFlowable(action, flowableType)
        }
    }

    /**
     * Notifications are drawn inside checkoutNotificationContainer.
     */
    override fun getRootViewGroup(): ViewGroup? {
        return findViewById(R.id.checkoutNotificationContainer)
    }

    /**
     * Single commands run through executeCommands, wrapped with the presenter tag.
     */
    override fun executeCommand(command: Command) {
        executeCommands(CommandsContextWrapper(presenter?.tag, listOf(command)))
    }

    override fun handleNotifications(notifications: List<DomainNotification>) {
        notificationDelegate.handleNotifications(notifications)
    }

    /**
     * suppressLayout freezes the cart list while validation runs. onCartValidationUpdateEvent
     * releases it, clears the flag, reloads the cart and refreshes the coupon state.
     */
    override fun onCartValidationShowLoading() {
        this.isRequestOnProgress = true
        binding?.let {
            binding?.cartItemsRecyclerView?.suppressLayout(true)
            it.checkoutBottomPanelView.handleShowCartLoadingState()
        }
    }

    override fun onCartValidationUpdateEvent() {
        this.isRequestOnProgress = false
        binding?.let {
            binding?.cartItemsRecyclerView?.suppressLayout(false)
            it.checkoutBottomPanelView.handleDismissCartLoadingState()
        }

        // Update presenter cart items list
        presenter?.updateCart()

        // Fetch coupon status
        presenter?.updateCouponState()
    }

    /**
     * Equal events in a row show one snackbar. Only texts given as ViewTextStringResource are
     * shown, formatted with their arguments; other texts are dropped and not remembered. The
     * remembered event is cleared when the snackbar is dismissed.
     */
    @Subscribe
    fun onCartValidationMaximumQuantityEvent(updateCartInfoVisibility: GroceriesCartInfoUpdate) {
        if (updateCartInfoVisibility == maxQuantityVisibility) return

        val stringResource = updateCartInfoVisibility.getSnackViewText() as? ViewTextStringResource

        if (stringResource != null) {
            val message = resources.getString(stringResource.textRes, *stringResource.arguments.toTypedArray())
            showSnackBar(
                message,
                UiState.Outcome.ErrorOutcome,
                R.id.bottom_container,
                snackTextTypeColor = this.getThemeColor(R.attr.colorTextRed),
                snackBackgroundColor = this.getThemeColor(R.attr.colorMainBackground),
                onDismiss = {
                    maxQuantityVisibility = null
                }
            )

            maxQuantityVisibility = updateCartInfoVisibility
        }
    }

    /**
     * Loading is dismissed for every event. A non-null payload shows the invalid items sheet,
     * whose callback reloads the cart, and closes a visible upsell sheet.
     */
    @Subscribe
    fun onCartValidationErrorProductsEvent(cartContentsModel: CartContents?) {
        dismissLoading()
        cartContentsModel?.let { cartContents ->

            val products = cartContents.products
            val offers = cartContents.offers
            InvalidItemsBottomSheet.newInstance(
                products,
                offers,
                cartMapModel?.shopType
            ) {
                presenter?.updateCart()
            }.show(supportFragmentManager, null)

            dismissUpsellReminderBottomSheet()
        }
    }

    /**
     * Sticky, so the latest snapshot is delivered again on each registration in onStart and the
     * presenter refreshes each time; it is never removed here.
     */
    @Subscribe(sticky = true)
    fun onProductItemCartUpdateEvent(event: CartSnapshot) {
        presenter?.onProductItemCartUpdated()
    }

    /**
     * The sticky event is removed before handling, so a deleted card is not handled again when the
     * activity registers again.
     */
    @Subscribe(sticky = true)
    fun onDeleteCreditCartEvent(event: DeleteCreditCardEvent) {
        EventBus.getDefault().removeStickyEvent(event.javaClass)
        presenter?.onDeletePaymentMethod(event.creditCard)
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerFinishedEvent(expirationEvent: JalnetecManager.ExpirationEvent) {
        // Removed for the same reason. The expired flow runs only when a jalnetec was active.
        EventBus.getDefault().removeStickyEvent(expirationEvent)
        if (expirationEvent.isHasActiveJalnetec) {
            openJalnetecExpiredFragment()
            presenter?.onJalnetecExpired()
        }
    }

    /**
     * The last tick stays sticky, so the timer shows its latest value as soon as the activity
     * registers.
     */
    @Subscribe(sticky = true)
    fun onJalnetecTimerTickEvent(timerTickEvent: JalnetecManager.TimerTickEvent) {
        binding?.checkoutBottomPanelView?.handleUpdateJalnetecTimerState(ViewJalnetecStateNew.UpdateTimer(timerTickEvent.millisLeft))
    }

    override fun onJalnetecViewClicked() {
        showJalnetecInfoBottomSheet()
    }

    /**
     * Delivered on the main thread; the action is wrapped in a TriggerCommand with no other data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnackViewActionCommand(event: SnackViewActionCommand) {
        val command = TriggerCommand(null, null, NavigationAction.TargetAction(event.action))
        executeCommands(CommandsContextWrapper(presenter?.tag, listOf(command)))
    }

    /**
     * Subscriptions exist only between onStart and onStop, so non-sticky events posted while the
     * screen is stopped are missed.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * The presenter always gets the device data, even when it is null or empty. Empty data and an
     * error are each reported to Crashlytics on their own.
     */
    override fun requestBraintreeDeviceData(clientToken: String) {
        val braintreeClient = BraintreeClient(this, clientToken)
        DataCollector(braintreeClient).collectDeviceData(this) { deviceData, error ->
            presenter?.onBraintreeDeviceDataReceived(deviceData)
            if (deviceData == null || deviceData.isEmpty()) {
                FirebaseCrashlytics.getInstance().recordException(Throwable("device data is null or empty"))
            }
            if (error != null) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }
        }
    }

    /* Status [Start] */
    override fun showStatusComponents(components: List<ComponentDataModel>) {
        // Showing a section makes it visible and gives its components to the delegate for that
        // RecyclerView. Whether the reorder and recommendation sections are visible also decides
        // whether handleReorderStickyPosition adjusts the scroll.
        binding?.let { binding ->
            binding.statusComponentsView?.let { statusView ->
                statusView.visibility = View.VISIBLE
                componentsDelegate.setComponents(components, statusView)
            }
        }
    }

    override fun hideStatusComponents() {
        binding?.statusComponentsView?.visibility = View.GONE
    }
    /* Status [End] */

    /* Reorder [Start] */
    override fun showReorderComponents(components: List<ComponentDataModel>) {
        binding?.let { binding ->
            binding.reorderComponentsView?.let { reorderView ->
                reorderView.visibility = View.VISIBLE
                componentsDelegate.setComponents(components, reorderView)
            }
        }
    }

    override fun hideReorderComponents() {
        binding?.reorderComponentsView?.visibility = View.GONE
    }
    /* Reorder [End] */

    /* Recommendation [Start] */
    override fun showRecommendationComponents(components: List<ComponentDataModel>) {
        binding?.let { binding ->
            binding.recommendationComponentsView?.let { recommendationView ->
                recommendationView.visibility = View.VISIBLE
                componentsDelegate.setComponents(components, recommendationView)
            }
        }
    }

    override fun hideRecommendationComponents() {
        binding?.recommendationComponentsView?.visibility = View.GONE
    }
    /* Recommendation [End] */

    private fun getCouponBottomSheet(): CouponBottomSheet? {
        // Each lookup uses the same tag the sheet is shown with;
        // CouponBottomSheet::class.simpleName is the same string as the Java simple name used in
        // showCouponBottomSheet.
        return supportFragmentManager
            .findFragmentByTag(CouponBottomSheet::class.simpleName) as? CouponBottomSheet
    }

    private fun getGenericErrorDrawerDialog(): GenericErrorDrawerDialog? {
        return supportFragmentManager
            .findFragmentByTag(GenericErrorDrawerDialog::class.java.simpleName) as? GenericErrorDrawerDialog
    }

    private fun getGenericInfoBottomSheet(): GenericInfoBottomSheet? {
        return supportFragmentManager
            .findFragmentByTag(GenericInfoBottomSheet::class.java.simpleName)
                as? GenericInfoBottomSheet
    }

    private fun getPaymentBottomSheet(): PaymentBottomSheet? {
        return supportFragmentManager
            .findFragmentByTag(PaymentBottomSheet::class.java.simpleName) as? PaymentBottomSheet
    }

    private fun getUpsellReminderBottomSheet(): UpsellReminderBottomSheet? {
        return supportFragmentManager
            .findFragmentByTag(UpsellReminderBottomSheet::class.java.simpleName)
                as? UpsellReminderBottomSheet
    }

    private fun getSmallOrderFeeBottomSheet(): SmallOrderFeeBottomSheet? {
        return supportFragmentManager
            .findFragmentByTag(SmallOrderFeeBottomSheet::class.java.simpleName) as? SmallOrderFeeBottomSheet
    }

    /**
     * Dismisses the sheet only when it is visible; the result is null when it is not shown.
     */
    private fun dismissUpsellReminderBottomSheet(): Unit? =
        getUpsellReminderBottomSheet()?.takeIf { it.isVisible }?.onSafeDismiss()

    /**
     * Builds with the is_in_release_mode boolean resource set use the production Google Pay
     * environment; all others use the test environment.
     */
    private fun getGooglePayEnvironment(): Int {
        return if (resources.getBoolean(R.bool.is_in_release_mode)) {
            WalletConstants.ENVIRONMENT_PRODUCTION
        } else {
            WalletConstants.ENVIRONMENT_TEST
        }
    }

    /**
     * Routes by error code: restaurant_is_closed reopens the shop profile, mobile_not_validated
     * opens SMS verification, and the two payment failure codes reload the cart. Any other code,
     * including null, dismisses the generic error dialog.
     */
    private fun onErrorBottomSheetDismiss(potentialErrorData: String?) {
        when (potentialErrorData) {
            "restaurant_is_closed" -> {
                backToShopProfileNewInstance()
                return
            }

            "mobile_not_validated" -> {
                showAuthSmsVerification()
                return
            }

            "invalid_payment_method", "piraeus_payment_failed" -> {
                presenter?.updateCart()
                return
            }
        }

        getGenericErrorDrawerDialog()?.dismiss()
    }

    /**
     * Opens only when both a presenter and a CSR exist.
     */
    override fun showCsrManualAmountBottomSheet(csr: Provisioning.Csr?) {
        presenter?.let {
            csr?.let {
                val csrManualAmountBottomSheet = CsrManualAmountSelectionBottomSheet.newInstance(csr)
                csrManualAmountBottomSheet.show(supportFragmentManager, csrManualAmountBottomSheet.tag)
            }
        }
    }

    override fun showCsrDefaultBottomSheet(csr: Provisioning.Csr?) {
        presenter?.let {
            csr?.let {
                csrBottomSheet = CsrBottomSheet.newInstance(csr)
                csrBottomSheet?.show(supportFragmentManager, csrBottomSheet?.tag)
            }
        }
    }

    override fun showSmallOrderFeeInfoBottomSheet(viewModel: SmallOrderFeeInfoBottomSheet.ViewModel) {
        SmallOrderFeeInfoBottomSheet.newInstance(viewModel).show(
            supportFragmentManager,
            SmallOrderFeeInfoBottomSheet::class.java.simpleName
        )
    }

    /**
     * After showing the sheet, posts the shop id, title, cart amount, minimum order value and
     * current delivery cost, using 0 or an empty title for missing values.
     */
    override fun showSmallOrderFeeBottomSheet(viewModel: SmallOrderFeeBottomSheet.ViewModel) {
        SmallOrderFeeBottomSheet.newInstance(viewModel).show(
            supportFragmentManager,
            SmallOrderFeeBottomSheet::class.java.simpleName
        )

        val cartManager = CartManager.getInstance()
        EventBus.getDefault().post(
            ShopCartParams(
                cartManager.viewingShop?.info?.id ?: 0L,
                cartManager.viewingShop?.info?.title ?: "",
                cartMapModel?.amount ?: 0.0,
                cartManager.minimumOrderValue?.sofAmount ?: 0.0,
                cartManager.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0
            )
        )
    }

    /**
     * Deep links restart through SplashActivity, with the URI set as intent data.
     */
    override fun openDeepLink(uri: Uri) {
        startSplashActivityAndHandleDeepLink(uri)
    }

    override fun openProduct(productCode: String, isReminder: Boolean) {
        cartItemsBottomSheetDelegate.openProduct(productCode, isReminder)
    }

    override fun openOffer(offerCode: Long) {
        cartItemsBottomSheetDelegate.openOffer(offerCode)
    }

    /**
     * Posts an order summary with the same values as the small order fee event, then closes
     * checkout.
     */
    override fun onAddMoreButtonClicked() {
        val cartManager = CartManager.getInstance()
        EventBus.getDefault().post(
            ShopOrderSummary(
                cartManager.viewingShop?.info?.id ?: 0L,
                cartManager.viewingShop?.info?.title ?: "",
                cartMapModel?.amount ?: 0.0,
                cartManager.minimumOrderValue?.sofAmount ?: 0.0,
                cartManager.basketBasedDeliveryCost?.currentDeliveryCost ?: 0.0
            )
        )
        finish()
    }

    private fun startSplashActivityAndHandleDeepLink(uri: Uri) {
        Intent(this@CheckoutActivity, SplashActivity::class.java).also {
            it.data = uri
        }.also(::startActivity)
    }

    private fun handleIntent(intent: Intent?) {
        val data = intent?.data ?: return
        if (RevolutReturn.isRevolutPath(data)) {
            presenter?.handleRevolutResult(RevolutReturn.fromUri(data))
        } else if (data.toString().startsWith("adyencheckout://")) {
            redirectComponent?.handleIntent(intent)
        }
    }

    private fun updateAddress(cartMapModel: CartMapModel?) {
        binding?.checkOutHeaderView?.setAddress(cartMapModel, "checkout")
    }

    /**
     * Any small order fee sheet is dismissed before the error shows, and closing the error passes
     * errorCode to onErrorBottomSheetDismiss. An IllegalStateException from show is recorded, and
     * any error dialog already present is dismissed.
     */
    override fun showErrorBottomSheet(errorMessage: String?, errorCode: String?) {
        try {
            EventBus.getDefault().post(PageTypeHolder("error_dialog"))
            getSmallOrderFeeBottomSheet()?.dismissAllowingStateLoss()

            val genericErrorDrawerDialog = GenericErrorDrawerDialog.newInstance(
                resources.getString(R.string.generic_error),
                errorMessage ?: resources.getString(R.string.generic_error)
            )

            genericErrorDrawerDialog.show(supportFragmentManager, genericErrorDrawerDialog.javaClass.simpleName)
            genericErrorDrawerDialog.setBottomSheetDismissListener(object : BaseBottomSheet.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
                    onErrorBottomSheetDismiss(errorCode)
                }
            })
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            getGenericErrorDrawerDialog()?.dismissAllowingStateLoss()
        }
    }

    /**
     * An open info sheet is dismissed before the new one shows; null data falls back to the
     * generic error sheet.
     */
    override fun openGenericErrorBottomSheet(errorData: ErrorData?) {
        errorData?.let { data ->
            getGenericInfoBottomSheet()?.onSafeDismiss()

            GenericInfoBottomSheet.newInstance(data).show(
                supportFragmentManager,
                GenericInfoBottomSheet::class.java.simpleName
            )
        } ?: run {
            showErrorBottomSheet(null, null)
        }
    }

    /**
     * Info sheet button actions go to the presenter as an SCA error result.
     */
    override fun onGenericInfoBottomSheetButtonActionListener(action: gr.bribenor.com.clickdelivery.data.model.response.Action) {
        presenter?.onErrorScaResult(action)
    }

    override fun dismissGenericInfoBottomSheet() {
        getGenericInfoBottomSheet()?.onSafeDismiss()
    }

    private fun hideTooltip() {
        binding?.tooltipView?.visibility = View.GONE
    }

    // Adyen payments implementation

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class and checkoutResultHelper see every result first. For Google Pay, the
        // loading started in beginGooglePayPayment ends. Unless the user cancelled, an observer
        // submits valid payment data as JSON with true. The result is then handed to the
        // component, which delivers its payment data to that observer.
        super.onActivityResult(requestCode, resultCode, data)
        checkoutResultHelper.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            GOOGLE_PAY_INITIALISATION -> {
                dismissLoading()
                if (resultCode != Activity.RESULT_CANCELED) {
                    googlePayComponent?.observe(this) {
                        if (it != null && it.isValid) {
                            val googlePayResultResolveJson: JsonElement = Gson().toJsonTree(it.data)
                            presenter?.submitOrderWithData(googlePayResultResolveJson, true)
                        }
                    }
                }
                googlePayComponent?.handleActivityResult(resultCode, data)
            }
        }
    }

    /**
     * Does nothing while finishing or in the background. The amount is in EUR minor units, so 1250
     * means 12.50 euros. An existing component's configured amount is updated; then a new
     * component is built from googlePayPaymentMethod and the Google Pay screen starts. Without
     * that method, the presenter is asked to update it instead.
     */
    override fun beginGooglePayPayment(amount: Int, adyenPublicKey: String) {
        Timber.d("CheckoutActivity > Google pay > beginGooglePayPayment")

        if (isFinishing) {
            // Activity is not running
            return
        }

        if (!isActivityOnForeground) {
            // Activity is not running
            return
        }

        showLoading()
        val googlePayPaymentData = Amount().apply {
            currency = "EUR"
            value = amount
        }

        val googlePayConfiguration: GooglePayConfiguration = GooglePayConfiguration.Builder(this, adyenPublicKey)
            .setAmount(googlePayPaymentData)
            .setGooglePayEnvironment(getGooglePayEnvironment())
            .setEnvironment(getAdyenEnvironment())
            .build() as GooglePayConfiguration

        // Update amount if payment is already created
        googlePayComponent?.apply {
            val configuration = getConfiguration() as? GooglePayConfiguration
            configuration?.amount?.apply {
                value = amount
            }
        }

        val paymentMethod = googlePayPaymentMethod
        if (paymentMethod != null) {
            googlePayComponent = GooglePayComponent.PROVIDER.get(this@CheckoutActivity, paymentMethod, googlePayConfiguration)

            Timber.d("CheckoutActivity > Google pay > beginGooglePayPayment > startGooglePayScreen")

            val component = googlePayComponent
            if (component != null) {
                component.startGooglePayScreen(this@CheckoutActivity, GOOGLE_PAY_INITIALISATION)
                return
            }
        }

        Timber.d("CheckoutActivity > Google pay > beginGooglePayPayment > no googlePayPaymentMethod")

        presenter?.updateGooglePayPaymentMethod(true)
    }

    /**
     * Checks readiness without an amount. A WebView is built here to read the user agent, so this
     * must run on the main thread. When ready, the returned method is stored and Google Pay is
     * enabled; otherwise it is disabled. Both the not-ready case and errors show a generic error
     * only when goToPayment is true.
     */
    override fun checkForGooglePayAvailability(paymentMethod: PaymentMethod, googlePayPublicKey: String, goToPayment: Boolean) {
        try {
            Timber.d("CheckoutActivity > Google pay > checkForGooglePayAvailability")

            val googlePayConfiguration: GooglePayConfiguration = GooglePayConfiguration.Builder(this, googlePayPublicKey)
                .setEnvironment(getAdyenEnvironment())
                .build() as GooglePayConfiguration

            val userAgentString = WebView(this).settings.userAgentString

            GooglePayComponent.PROVIDER.isAvailable(application, paymentMethod, googlePayConfiguration) { isGooglePayReady, availablePaymentMethod, _ ->
                if (!isGooglePayReady) {
                    Timber.d("CheckoutActivity > Google pay > not available")

                    presenter?.disableGooglePay()

                    if (goToPayment) {
                        showErrorBottomSheet(null, null)
                    }
                } else {
                    Timber.d("CheckoutActivity > Google pay > available")

                    googlePayPaymentMethod = availablePaymentMethod

                    presenter?.enableGooglePay(userAgentString, goToPayment)
                }
            }
        } catch (exception: ApiException) {
            // ApiException and every other exception are handled the same way.
            handleGooglePayException(exception, goToPayment)
        } catch (exception: Exception) {
            handleGooglePayException(exception, goToPayment)
        }
    }

    /**
     * Disables Google Pay, shows a generic error when the user was heading to payment, and records
     * the exception.
     */
    private fun handleGooglePayException(exception: Exception, goToPayment: Boolean) {
        Timber.d("CheckoutActivity > Google pay > exception")
        Timber.e(exception)

        presenter?.disableGooglePay()

        if (goToPayment) {
            showErrorBottomSheet(null, null)
        }
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    /**
     * The redirect component opens the 3DS page. The return URI arrives through onNewIntent and
     * handleIntent, and the observer then submits the redirect details as JSON with false.
     */
    override fun begin3DSRedirection(redirectAction: Action, adyenPublicKey: String) {
        val redirectConfiguration = RedirectConfiguration.Builder(this, adyenPublicKey)
            .setEnvironment(getAdyenEnvironment())
            .build() as RedirectConfiguration

        redirectComponent = RedirectComponent.PROVIDER.get(this, application, redirectConfiguration) as RedirectComponent

        redirectComponent?.handleAction(this, redirectAction)

        // For 3DS handling
        redirectComponent?.observe(this) { details ->
            presenter?.submitOrderWithData(
                Gson().toJsonTree(details.details),
                false
            )
        }
    }

    /**
     * Release builds use the Europe live environment; all others use the test environment.
     */
    private fun getAdyenEnvironment(): Environment {
        return if (resources.getBoolean(R.bool.is_in_release_mode)) Environment.EUROPE else Environment.TEST
    }

    /**
     * Removes the toolbar scroll listener added in initToolbar.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.checkoutToolbar?.removeScrollViewListener()
    }

    /**
     * Either argument may be null; the sheet is shown first and the selection is tracked after.
     */
    private fun openRemoveItemFromCartBottomSheet(cartProduct: CartProduct? = null, cartOffer: CartOffer? = null) {
        val viewModel = RemoveProductBottomSheet.ViewModel(
            cartProduct,
            cartOffer
        )

        val removeItemFromCartBottomSheet = RemoveProductBottomSheet.newInstance(viewModel)
        removeItemFromCartBottomSheet.show(
            supportFragmentManager,
            RemoveProductBottomSheet::class.java.simpleName
        )

        // Send analytics event for remove cart selected action
        postRemoveCartSelectedEvent(
            cartProduct,
            cartOffer
        )
    }

    /**
     * Each tracking field takes the product value and falls back to the offer value; the tracking
     * product id is empty when there is no product.
     */
    private fun postRemoveCartSelectedEvent(cartProduct: CartProduct?, cartOffer: CartOffer?) {
        EventBus.getDefault().post(
            ProductTrackingInfo(
                cartProduct?.quantity ?: cartOffer?.quantity,
                cartProduct?.productId ?: cartOffer?.offer?.id.toString(),
                cartProduct?.name ?: cartOffer?.offer?.title,
                cartProduct?.price ?: cartOffer?.price,
                cartMapModel?.shop?.vertical,
                cartMapModel?.shop?.id,
                cartMapModel?.shop?.name,
                screenType,
                cartProduct?.trackingProductId ?: ""
            )
        )
    }

    /**
     * An unknown shop id is sent as -1.
     */
    private fun postRemoveCartProductEvent(cartItem: CartProduct?) {
        EventBus.getDefault().post(
            CartProductShopData(
                cartItem,
                cartMapModel?.shop?.name,
                cartMapModel?.shop?.id ?: -1L
            )
        )
    }
}
