/*
 * Shows the details of one past order and lets the user reorder it or rate it. The order id and
 * two flags arrive in the fragment arguments; onCreate reads them and init asks the presenter to
 * fetch the order. The presenter then calls back through the OrderView2 methods (showOrder,
 * updateRateBox, updateRatingView, openRestaurant, openAddress and the error handlers) to fill the
 * views. The reorder button is hidden while a reorder runs and shown again on each path that ends
 * it: errors, opening the shop, a cancelled address pick or a dismissed shortage sheet. Opening
 * the shop, rating and the map are passed up to the host activity through Callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order

import app.component.UiState.Outcome

import app.navigation.Command

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import gr.bribenor.com.clickdelivery.enums.ViewType

import com.bribenor.domain.model.order.DomainUserOrder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes

import app.di2.ServiceAccessor
import app.navigation.CommandsContextWrapper
import app.theme3.ThemeHelper.getThemeColor
import app.tracing.TraceEvent

import dagger.hilt.android.AndroidEntryPoint

import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextString
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.ProductShortageBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.RateInfoBox
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.AddonsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.AddCommentsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView
import gr.bribenor.com.clickdelivery.presentation.views.rating.order.OrderRatingCommentView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.tracker.ShopClickEvent
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage

import java.text.SimpleDateFormat

import app.binding.FragmentUserOrderBinding

/**
 * Hilt-injected fragment that implements its own view contract, the toolbar listener and the cart
 * and addon callbacks, so the cart views it hosts report back to it.
 */
@AndroidEntryPoint
class UserOrderFragment :
    Hilt_UserOrderFragment<FragmentUserOrderBinding, OrderView2, state.ComponentListState, OrderPresenter>(),
    OrderView2,
    CustomSimpleToolbar.ToolbarListener,
    gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutListener,
    cartitem.CartItemCallbacks,
    AddonsAdapter.Callbacks {

    /** Set by UserOrderFragmentMembersInjector; the traces below go through ServiceAccessor. */
    @JvmField
    var performanceTracker: app.tracing.TraceHandler? = null

    /**
     * Host activity cast on attach; null when the host does not implement Callbacks, in which case
     * shop, rating and map requests are silently dropped.
     */
    private var callbacks: Callbacks? = null

    /**
     * Renders the submission time as two-digit day, month and year, a middle dot, then 24-hour
     * time for the order description line.
     */
    private val orderDateFormat: SimpleDateFormat = date.format.DateFormatter.dateFormat("dd/MM/yy \u00b7 HH:mm")

    /**
     * Rebuilt from the order on every updateCartViews call; updateTransportMethod and
     * setupOrderCouponView read it, so it must be assigned before they run.
     */
    private var cartMapModel: gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel? = null

    /**
     * Null until onCreate reads the arguments; init and the reorder click do nothing with a null
     * id except go back.
     */
    private var orderId: Long? = null
    /**
     * When true, updateRateBox starts the rating flow as soon as the order is loaded.
     */
    private var openAddRating: Boolean = false
    /**
     * When true, the rate box and the reorder button stay hidden for the whole life of the screen.
     */
    private var openFromThankYou: Boolean = false

    override val screenType: String get() = "user_order_details"

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentUserOrderBinding =
        FragmentUserOrderBinding.inflate(inflater, parent, false)

    /**
     * Captures the host as Callbacks; onDetach clears it so no callback reaches a detached
     * activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing arguments send the user back at once. If the bundle exists but lacks the id key,
        // Bundle.getLong returns 0 and that id is fetched.
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            orderId = args.getLong(ARG_ORDER_ID)
            openAddRating = args.getBoolean(ARG_OPEN_ADD_RATING, false)
            openFromThankYou = args.getBoolean(ARG_OPEN_FROM_THANK_YOU, false)
        } ?: activity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init runs after the view exists because it touches the binding; it runs again from
        // refreshContentAndResources.
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun executeCommand(command: Command) {
        // Wraps a single command with the presenter's tag so the base class can route it.
        executeCommands(CommandsContextWrapper(presenter?.tag, listOf(command)))
    }

    private fun init() {
        // Content stays hidden until showOrder reveals it, so no half-filled screen shows while
        // the fetch is pending.
        binding?.let { viewBinding ->
            viewBinding.userOrdersScrollView.visible(false)
            viewBinding.bottomContainer.visible(false)
        }
        initToolbar()
        initListeners()
        setupRateInfoBox()
        setupCartProductsAddonsViewBackground()
        // Every call to init, including a refresh, fetches the order again and re-registers the
        // listeners.
        orderId?.let {
            presenter?.fetchOrder(it)
        } ?: activity?.onBackPressed()
    }

    private fun initListeners() {
        binding?.orderAgainButton?.apply {
            // Hides the button before requesting the reorder, which blocks a second tap until one
            // of the error or completion paths shows it again.
            setOnClickListener {
                orderId?.let {
                    disableAddToCartButton()
                    presenter?.requestReorder(it)
                }
            }
            setText(StringResourceIds.user_order_add_to_cart)
        }
    }

    private fun initNavigateToShopProfileListener(restaurantId: Long) {
        // Only registered from showOrder when the order has a restaurant id and the screen was not
        // opened from the thank-you flow.
        binding?.shopInfoLayout?.singleClick {
            navigateToShopProfile(restaurantId)
            presenter?.onShopInfoLayoutClicked()
        }
    }

    private fun navigateToShopProfile(restaurantId: Long) {
        // The origin string tells the host which screen the shop was opened from.
        callbacks?.onShopClicked(restaurantId, "user_orders")
    }

    /**
     * Same outcome as onReorderError: loading dismissed, error dialog shown and the reorder button
     * restored.
     */
    override fun onError(e: Throwable?) {
        dismissLoading()
        showErrorDialog(StringResourceIds.failure, StringResourceIds.user_reorder_load_error)
        enableAddToCartButton()
    }

    override fun onReorderError(e: Throwable?) {
        dismissLoading()
        enableAddToCartButton()
        showErrorDialog(StringResourceIds.failure, StringResourceIds.user_reorder_load_error)
    }

    override fun refreshContentAndResources() {
        // Re-runs init so texts and listeners pick up the refreshed resources and the order is
        // fetched again.
        super.refreshContentAndResources()
        init()
    }

    override fun updatePaymentInfo(orderInfoItemViewModel: OrderInfoItemView.ViewModel) {
        binding?.orderPaymentMethod?.apply {
            setViewModel(orderInfoItemViewModel)
            visible(true)
        }
    }

    private fun setupRateInfoBox() {
        // From the thank-you flow the rate box is hidden; updateRateBox returns early in that case
        // too, so it never gets a listener.
        if (openFromThankYou) {
            binding?.rateInfoBox?.visibility = View.GONE
        } else {
            binding?.rateInfoBox?.apply {
                visibility = View.VISIBLE
                setTitle(getString(StringResourceIds.user_order_rating_title))
                setDescription(getString(StringResourceIds.user_order_rating_sub_title))
            }
        }
    }

    override fun updateRateBox(order: DomainUserOrder) {
        // Tapping the box calls rateOrder with false, while the openAddRating argument calls it
        // straight away with true; both go to the presenter.
        if (openFromThankYou) return
        binding?.rateInfoBox?.apply {
            setOnRateInfoBoxListener(object : RateInfoBox.OnRateInfoBoxListener {
                override fun onClickListener() {
                    rateOrder(order,false)
                }
            })
        }
        if (openAddRating) {
            rateOrder(order,true)
        }
    }

    override fun showOrder(order: DomainUserOrder) {
        // Reveals the content hidden by init and fills the header; the cart, comment, cost and
        // transport sections follow in updateCartViews.
        binding?.run {
            userOrdersScrollView.visible(true)
            bottomContainer.visible(true)
            // The order id is formatted into its own string first, then nested into the
            // description together with the formatted submission date.
            userOrderDescription.setText(
                getString(
                    StringResourceIds.user_order_description,
                    orderDateFormat.format(order.submissionDate),
                    getString(StringResourceIds.order_id_info, order.id.toString())
                )
            )
            // Outside the thank-you flow the reorder button shows only for an open restaurant, and
            // the closed label shows in the opposite case; the label ignores the thank-you flag.
            if (openFromThankYou) {
                orderAgainButton.visibility = View.GONE
            } else {
                orderAgainButton.visible(order.isOpen)
                order.restaurant?.id?.apply {
                    initNavigateToShopProfileListener(this)
                }
            }
            restaurantClosed.run {
                setText(StringResourceIds.restaurant_closed)
                visible(order.isOpen.not())
            }
        }
        updateCartViews(order)
    }

    /**
     * Called once the reorder is ready: posts a shop click event, starts the shop-profile load
     * trace and opens the shop with its cart open.
     */
    override fun openRestaurant(restaurantId: Long, deliveryType: String?, paymentMethod: com.bribenor.domain.model.payments.DomainPaymentMethod?) {
        ShopClickEvent(restaurantId, -1, false).also {
            org.greenrobot.eventbus.EventBus.getDefault().post(it)
        }
        ServiceAccessor.performanceTrackerAccessor.startTrace(
            arrayOf(TraceEvent.ShopProfileLoadedEvent),
            "user_orders"
        )
        val intent = Intent(context, ShopActivity::class.java)
        val options = gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions(restaurantId)
        // The shop is marked as selected and opened on the cart, with the delivery type and
        // payment method carried over from the reorder (either may be null).
        options.run {
            isMarkAsSelected = true
            isOpenCart = true
            this.deliveryType = deliveryType
            this.paymentMethod = paymentMethod
        }
        intent.putExtra("options", options)
        startActivity(intent)
        // Restores the reorder button so it is visible when the user comes back from the shop.
        enableAddToCartButton()
    }

    /**
     * Shows a newly sent rating: the rate box is hidden, the rating view fades in and scrolls into
     * place, and the presenter gets the rating. A confirmation snack appears only when the rating
     * has a non-empty comment.
     */
    fun updateRating(rating: com.bribenor.domain.model.rating.order.DomainOrderRating) {
        hideRateBox()
        updateRatingView(rating, true)
        presenter?.updateRating(rating)
        if (!rating.comment.isNullOrEmpty()) {
            binding?.userOrderSnackView?.apply {
                setSnackText(resources.getString(StringResourceIds.rating_comments_send))
                setSnackType(Outcome.SuccessOutcome)
                show()
            }
        }
    }

    override fun postReviewInfo(reviewInfo: ReviewInfo) {
        callbacks?.onUserOrderRating(reviewInfo)
    }

    /**
     * Opens address selection for the given restaurant; the result is handled in onActivityResult
     * under REQUEST_SELECT_ADDRESS.
     */
    override fun openAddress(restaurantId: Long) {
        dismissLoading()
        requireContext().also {
            startActivityForResult(
                AddressActivity.getIntent(
                    it,
                    gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction.Select(restaurantId),
                    intArrayOf()
                ),
                REQUEST_SELECT_ADDRESS
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // A confirmed address goes to the presenter to continue the reorder; any other request
        // code or a cancelled pick restores the reorder button.
        if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            val address = intent?.getParcelableExtra<com.bribenor.domain.model.address.DomainAddress>("result_data_address")
            address?.let { presenter?.handleServingAddress(it) }
        } else {
            enableAddToCartButton()
        }
    }

    override fun rateOrder(order: DomainUserOrder, hasSentRating: Boolean) {
        presenter?.onRateOrder(order, hasSentRating)
    }

    override fun showEditRatingUnavailable() {
        // The sheet is shown on the activity's fragment manager, not on childFragmentManager like
        // the other sheets here.
        UserRatingOrderBottomSheet.newInstance().run {
            show(
                this@UserOrderFragment.requireActivity().supportFragmentManager,
                tag
            )
        }
    }

    override fun hideRateBox() {
        binding?.rateInfoBox?.visibility = View.GONE
    }

    override fun hideRatingView() {
        binding?.userOrderRatingContainer?.visibility = View.GONE
    }

    /**
     * With no rating attributes the whole rating container is hidden and the comment view is left
     * untouched.
     */
    override fun updateRatingView(rating: com.bribenor.domain.model.rating.order.DomainOrderRating, isPostRating: Boolean) {
        binding?.run {
            val animationDuration: Long = 400
            val scrollingAnimationDuration = 700
            val container = userOrderRatingContainer
            val disposable = rating.attributes
            if (disposable.isNotEmpty()) {
                userOrderRatingView.setViewModel(disposable)
                updateRatingComment(rating)
                // Fades the container in over 400 ms. For a just-posted rating it then scrolls it
                // into view over 700 ms; the scroll is posted so it runs after the view has its
                // final position.
                container.fadeInView(animationDuration) { view ->
                    if (isPostRating) {
                        userOrdersScrollView.post {
                            userOrdersScrollView.smoothScrollTo(
                                0,
                                view!!.top,
                                scrollingAnimationDuration
                            )
                        }
                    }
                }
            } else {
                container.visibility = View.GONE
            }
        }
    }

    private fun updateRatingComment(rating: com.bribenor.domain.model.rating.order.DomainOrderRating) {
        // Shows the comment view only for a non-empty comment, with the rating date beside it.
        if (!rating.comment.isNullOrEmpty()) {
            binding?.userOrderRatingCommentView?.apply {
                visibility = View.VISIBLE
                setViewModel(
                    OrderRatingCommentView.CommentViewModel(rating.comment ?: "", rating.date)
                )
            }
        } else {
            binding?.userOrderRatingCommentView?.visibility = View.GONE
        }
    }

    /**
     * The cart callbacks below do nothing on this screen; they exist only because the cart item
     * interface requires them.
     */
    override fun onOfferClicked(
        offer: com.bribenor.domain.model.models_from_main_project.CartOffer?,
        source: cartitem.CartItemAction
    ) {
        // no op
    }

    override fun onProductClicked(
        product: com.bribenor.domain.model.models_from_main_project.CartProduct?,
        source: cartitem.CartItemAction
    ) {
        // no op
    }

    override fun onDeliveryAddressClicked() {
        // no op
    }

    override fun onDonationDeleteListener() {
        // no op
    }

    override fun onSubtitleClicked() {
        // no op
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * The same title goes to the toolbar and to the page heading. The toolbar is linked to the
     * scroll view and header only when the scroll view is present.
     */
    private fun initToolbar() {
        val rootView = binding?.userOrderToolbar
        rootView?.apply {
            setToolBarTitle(getString(StringResourceIds.user_orders_your_order))
            listener = (this@UserOrderFragment)
            binding?.userOrdersScrollView?.let {
                setScrollView(it, binding?.userOrderHeader)
            }
        }
        binding?.userOrderTitle?.text = getString(StringResourceIds.user_orders_your_order)
    }

    private fun setupCartProductsAddonsViewBackground() {
        // Gives the addon list the theme's main background color; skipped when the fragment has no
        // context.
        context?.also {
            binding?.cartProductsView?.setAddonsRecyclerViewBackground(
                it.getThemeColor(
                    AttrIds.colorMainBackground
                )
            )
        }
    }

    /**
     * Opens the shop's location on a map through the host; missing coordinates become 0.0 and a
     * missing shop name becomes an empty string.
     */
    override fun onTakeAwayAddressClicked(shop: gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel?) {
        callbacks?.openMap(
            shop?.address?.latitude ?: 0.0,
            shop?.address?.longitude ?: 0.0,
            shop?.name ?: ""
        )
    }

    private fun updateCartViews(order: DomainUserOrder) {
        // A fresh CartMapModel is filled from the order and replaces any previous one.
        cartMapModel = gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel().apply {
            updateWithOrder(order)
        }

        // The coupon row is set up only when the order has coupons; the section is left untouched
        // otherwise.
        cartMapModel?.coupons
            ?.let {
                setupOrderCouponView()
            }

        binding?.cartProductsView?.apply {
            // A null shop type falls back to DomainShopInfoViewEnum.LIST.
            setCart(
                cartMapModel,
                cartMapModel?.shopType ?: DomainShopInfoViewEnum.LIST,
                this@UserOrderFragment
            )
        }

        binding?.restaurantLogo?.apply {
            loadCircleImage(order.restaurant?.logo)
        }

        binding?.storeTitleTextView?.text = getString(StringResourceIds.order_completed_business)
        binding?.restaurantName?.text = order.restaurant?.name
        // Hidden here by default; updateTransportMethod shows it again for orders that are not
        // standard delivery.
        binding?.addressInfoView?.visible(false)

        // With no order comment the collapsed comment box is hidden and gets no click listener.
        binding?.collapsedCommentBox?.apply {
            if (order.comment.isNullOrEmpty()) {
                visibility = View.GONE
                return@apply
            }
            visibility = View.VISIBLE
            setDataModel(
                    ProductCommentsCollapsedView.DataModel(commentText = order.comment ?: "", isAvailable = true)
            )
            // A tap opens the comment sheet prefilled with the order comment.
            singleClick {
                AddCommentsBottomSheet.newInstance(
                    order.comment,
                    true,
                    false
                ).also {
                    it.show(childFragmentManager, AddCommentsBottomSheet::class.java.simpleName)
                }
            }
        }
        // Runs after cartMapModel is set because updateTransportMethod reads it.
        setupOrderCostView(order.price)
        updateTransportMethod(order)
        setupEditRatingListener(order)
    }

    private fun setupEditRatingListener(order: DomainUserOrder) {
        // Tapping an existing rating asks the presenter whether it can be edited;
        // showEditRatingUnavailable is one possible answer.
        binding?.userOrderRatingView?.singleClick {
            presenter?.onEditRatingClicked(order)
        }
    }

    private fun setupOrderCouponView() {
        val title = ViewTextStringResource(StringResourceIds.order_completed_coupon_code)
        // The coupon text is taken from cartMapModel as it stands, so it must be called after
        // updateCartViews has assigned it.
        val subtitle = cartMapModel?.coupons?.let { coupons ->
            ViewTextString(coupons)
        }

        @DrawableRes
        val iconResId = R.drawable.ic_coupon_white

        val viewModel = OrderInfoItemView.ViewModel(title, subtitle, iconResId)

        binding?.orderCoupon?.apply {
            setViewModel(viewModel)
            visible(true)
        }
    }

    private fun setupOrderCostView(price: Double) {
        val title = ViewTextStringResource(StringResourceIds.order_confirmation_basic_info_total_amount_title)
        // AppUtils.formatPrice turns the raw price into the display string for the total row.
        val subtitle = ViewTextString(AppUtils.formatPrice(price))

        @DrawableRes val iconResId = R.drawable.ic_order_basket

        val viewModel = OrderInfoItemView.ViewModel(title, subtitle, iconResId)
        binding?.orderCost?.apply {
            setViewModel(viewModel)
            visible(true)
        }
    }

    private fun updateTransportMethod(order: DomainUserOrder) {
        // Any view type other than STANDARD takes the take-away branch. This includes a null model
        // or transport method, because the null result is not the STANDARD instance.
        if (cartMapModel?.transportMethod?.getViewType() !== ViewType.STANDARD) {
            val title = ViewTextStringResource(StringResourceIds.order_accepted_title_take_away)
            // The take-away row shows the shop's street, or no subtitle when the shop address is
            // missing.
            val subtitle = cartMapModel?.shop?.address?.street?.let { ViewTextString(it) }

            @DrawableRes val iconResId = R.drawable.ic_location_pin

            val viewModel = OrderInfoItemView.ViewModel(title, subtitle, iconResId)
            binding?.orderAddress?.apply {
                setViewModel(viewModel)
                visible(true)
            }

            // The address info view gets this fragment as listener, so taps reach
            // onTakeAwayAddressClicked and open the map.
            binding?.addressInfoView?.apply {
                visible(true)
                setView(this@UserOrderFragment.cartMapModel, "order_processing")
                setAddressInfoListener(this@UserOrderFragment)
            }
        } else {
            val title = ViewTextStringResource(StringResourceIds.order_accepted_title_delivery)
            // The delivery row joins street and area with a comma, for example street "Main 5" and
            // area "Center" give "Main 5, Center".
            val subtitle = ViewTextString(
                "${order.deliveryAddress?.street}, ${order.deliveryAddress?.area}"
            )

            @DrawableRes val iconResId = R.drawable.ic_location_pin

            val viewModel = OrderInfoItemView.ViewModel(title, subtitle, iconResId)
            binding?.orderAddress?.apply {
                setViewModel(viewModel)
                visible(true)
            }
            binding?.addressInfoView?.visible(false)
        }

        // The time slot row needs a transport method marked visible with both a title and a
        // subtitle; otherwise it is hidden.
        if (order.transportMethod != null
            && order.transportMethod?.visible == true
            && order.transportMethod?.title != null
            && order.transportMethod?.subtitle != null
        ) {

            val orderTitle = order.transportMethod?.title?.let {
                ViewTextString(it)
            } ?: ViewTextStringResource(StringResourceIds.order_completed_time_slot_title_delivery)

            val subtitle = order.transportMethod?.subtitle?.let {
                ViewTextString(it)
            }
            val viewModel = OrderInfoItemView.ViewModel(
                orderTitle,
                subtitle,
                R.drawable.ic_clock
            )
            binding?.timeSlotView?.apply {
                setViewModel(viewModel)
                visible(true)
            }
        } else {
            binding?.timeSlotView?.visible(false)
        }
    }

    override fun showProductShortageBottomSheet() {
        // Accepting the shortage warning resumes the reorder through the presenter. Every
        // dismissal restores the reorder button, whatever the dismiss state.
        ProductShortageBottomSheet.newInstance().also { productShortageBottomSheet ->
            productShortageBottomSheet.show(
                childFragmentManager,
                productShortageBottomSheet.tag
            )
            productShortageBottomSheet.setOnProductShortageListener(object :
                ProductShortageBottomSheet.OnProductShortageListener {
                override fun onAcceptClick() {
                    presenter?.startReorder()
                }
            })
            productShortageBottomSheet.setBottomSheetDismissListener(object :
                gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet.OnBottomSheetDismissListener {
                override fun onBottomSheetDismiss(
                    bottomSheetDismissState: gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
                ) {
                    enableAddToCartButton()
                }
            })
        }
    }

    /**
     * Hides the closed label along with the button so neither shows while a reorder is in
     * progress.
     */
    private fun disableAddToCartButton() {
        binding?.run {
            orderAgainButton.visible(false)
            restaurantClosed.visible(false)
        }
    }

    private fun enableAddToCartButton() {
        // From the thank-you flow the button stays hidden even after errors. Otherwise it is both
        // shown and enabled.
        if (openFromThankYou) return
        binding?.orderAgainButton?.let {
            it.visible(true)
            it.isEnabled = true
        }
    }

    /**
     * Host contract; onShopClicked and onUserOrderRating have empty default bodies, so a host must
     * implement only openMap.
     */
    interface Callbacks {
        fun onShopClicked(
            shopId: Long,
            originPage: String
        ) {
        }

        fun onUserOrderRating(reviewInfo: ReviewInfo) {
        }

        fun openMap(lat: Double, lng: Double, msg: String)
    }

    companion object {
        private const val ARG_ORDER_ID = "arg_order_id"
        private const val ARG_OPEN_ADD_RATING = "arg_open_add_rating"
        private const val ARG_OPEN_FROM_THANK_YOU = "arg_open_from_thank_you"
        /**
         * Public so it can be matched outside this class; onActivityResult treats any other code
         * like a cancelled pick.
         */
        const val REQUEST_SELECT_ADDRESS = 100

        /**
         * Both flags default to false, which gives the plain order screen with reorder and rating
         * available.
         */
        fun newInstance(orderId: Long, openAddRating: Boolean = false, openFromThankYou: Boolean = false): UserOrderFragment {
            return UserOrderFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ORDER_ID, orderId)
                    putBoolean(ARG_OPEN_ADD_RATING, openAddRating)
                    putBoolean(ARG_OPEN_FROM_THANK_YOU, openFromThankYou)
                }
            }
        }
    }
}
