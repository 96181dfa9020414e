/*
 * Shows an order after it has been accepted. A components list acts as a bottom sheet over a
 * tracking map, with a header, an order card with action pills and full-screen Lottie states for
 * pending and delivered. The presenter drives the screen through the view methods. Order data
 * becomes an OrderView.DataModel that componentsDelegate swaps in under the "order_component" id.
 * That model is kept in lastOrderDataModel so later pill updates can patch it. onViewCreated runs
 * init, which attaches the sheet behavior before its peek height is known and then starts the
 * presenter from the arguments. The map view gets the fragment's lifecycle calls forwarded by
 * hand.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.lottie.LottieResources
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.component.command.ItemReplacementParameters
import com.bribenor.domain.model.order.DomainUserOrderReplacement
import com.bribenor.domain.model.order.help.ZenleRoInfo
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.user.DomainUserStatistics
import app.component.DomainInsets
import app.component.DomainNotification
import app.component.DomainPillStyle
import app.shop.ShopItem as FlowableType
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel
import gr.bribenor.com.clickdelivery.data.model.ViewLocation as RiderLocation
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.presentation.helper.RateUsHelper
import gr.bribenor.com.clickdelivery.presentation.shared.tooltip.TooltipViewRenderer
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.alergy.AllergensBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet.AddToFavoritesBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.bottomsheet.EditAddressPinBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.viewmodel.ViewOrder
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.presentation.views.ToggleTextView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingMapView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingToolbarView
import gr.bribenor.com.clickdelivery.presentation.views.thankyou.orderinfo.OrderInfoItemView
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.PillView
import gr.bribenor.com.clickdelivery.presentation.views.v3.order.ThankYouPillType
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.UiHelper
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.fadeOutView
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderInfoViewPaymentMethodStringResource
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import injection.InjectableContext
import insets.toInsetRes
import java.util.StringJoiner
import javax.inject.Inject
import kotlin.math.roundToInt
import app.navigation.Command
import app.navigation.Destination
import app.navigation.CommandsContextWrapper
import zenlero.ZenleRoPill
import orderinfo.OrderInfoView
import app.order.view.ThankYouOrderViewInfo
import app.order.summary.DeliveryType
import app.tracing.TraceHandler
import app.tracing.TraceEvent
import traces.ScreenTraceParams
import app.analytics.PerformanceScreenProvider
import app.analytics.setPerformanceTracking
import app.screens.PerformanceScreen
import app.binding.AcceptedOrderFragmentBinding
import app.annotations.ScreenTracking

/**
 * Hosts the accepted-order screen and forwards navigation and error events to the host activity
 * through Callbacks. lastOrderDataModel and peekHeight are shared by many methods, and both are
 * unset (null and 0) until the first order info arrives and the root is first laid out.
 */
@ScreenTracking(
  screenName = "tracking",
  screenType = "tracking",
  trace = "action_to_thank_you_loaded"
)
class AcceptedOrderFragment :
  Hilt_AcceptedOrderFragment<AcceptedOrderFragmentBinding, AcceptedOrderView, AcceptedOrderInteractor, AcceptedOrderPresenter>(),
  AcceptedOrderView,
  InjectableContext,
  CustomSimpleToolbar.ToolbarListener,
  OrderInfoView, PerformanceScreenProvider {

  /**
   * Read lazily because resources need an attached context. showLottie and orderTrackingCompleted
   * wait this long before starting playback.
   */
  private val animationDelay: Long by lazy {
    resources.getInteger(R.integer.fragment_animation_duration).toLong()
  }

  /**
   * Created once on first use and registered on the sheet behavior in setupBehavior, with this
   * fragment passed in.
   */
  private val orderTrackingBottomSheetCallback: SheetStateCallback by lazy {
    SheetStateCallback(this)
  }

  /**
   * Owns the list components, which are addressed by string ids such as "order_component",
   * "header_info", "top_notifications" and "bottom_notifications".
   */
  @Inject
  lateinit var componentsDelegate: ComponentsDelegate

  @Inject
  lateinit var notificationDelegate: NotificationDelegate

  /**
   * Bound to the activity in setupRateUs and unbound in onDestroyView.
   */
  @Inject
  lateinit var rateUsHelper: RateUsHelper

  /**
   * Its trace is stopped in contentLoaded, and its params are checked on every resume.
   */
  @Inject
  lateinit var performanceTracker: TraceHandler

  /**
   * Set in onAttach only when the host implements Callbacks, and cleared in onDetach. Every use is
   * null-safe, so events are dropped while no host is attached.
   */
  private var callbacks: Callbacks? = null

  /**
   * Read from the arguments in parseExtras. goToItemReplacementActivity falls back to
   * "order_confirmation" when it is null.
   */
  internal var flowOrigin: String? = null

  /**
   * Set to true only by setupHeaderInfo, and nothing in this class sets it back to false.
   */
  internal var isTakeAwayOrder: Boolean = false

  /**
   * The last order card pushed to the list. updateOrderInfoView compares against it to skip
   * identical updates. showRatingPill and updateContactPill patch it, and
   * generateOrderInfoViewDataModel reads the contact pill state from it. While it is null, those
   * pill methods do nothing.
   */
  private var lastOrderDataModel: OrderView.DataModel? = null

  internal var zenleRoInfo: ZenleRoInfo? = null

  /**
   * Computed once the root has a height (see setupBehavior). Until then it stays 0, so map
   * padding, the tooltip offset and the delivered animation padding computed earlier do not
   * account for the sheet.
   */
  internal var peekHeight: Int = 0

  /**
   * Implemented by the host activity. Each view-interface method that needs the activity forwards
   * here.
   */
  interface Callbacks {
    fun onTakeAwayAddressClicked(shop: ShopMapModel?)
    fun onCancelledOrder(viewOrder: ViewOrder)
    fun onAcceptedOrderButtonClicked()
    fun onAcceptedOrderToolbarBackPressed()
    fun showErrorDialog()
    fun updateBackState(backState: ThankYouActivity.BackState)
    fun updateOrderStatus(orderStatus: DomainOrderStatus)
  }

  override fun isFullScreen(): Boolean = true

  override val performanceScreen: PerformanceScreen
    get() = PerformanceScreen.Screen.ThankYou

  override val delegateForViewCallbacks: ComponentsDelegate
    get() = componentsDelegate

  override fun getRootViewGroup(): ViewGroup? = view as? ViewGroup

  override fun getRootActivity(): FragmentActivity? = activity

  override val screenType: String
    get() = "order_confirmation"

  /**
   * Ends the thank-you load trace first, then enables screen performance tracking.
   */
  override fun contentLoaded() {
    performanceTracker.stopTrace(arrayOf(TraceEvent.ThankYouLoadedEvent))
    setPerformanceTracking()
  }

  /**
   * Finds the sheet by the same class-name tag that showAddToFavoritesBottomSheet uses, so it does
   * nothing if the sheet was never shown.
   */
  override fun dismissAddToFavoritesBottomSheet() {
    getAddToFavoritesBottomSheet()?.run {
      onSafeDismiss()
    }
  }

  internal fun hideOrderTrackingToolbar() {
    binding?.acceptedOrderOrderTrackingToolbar?.hide()
  }

  internal fun showOrderTrackingToolbar() {
    binding?.acceptedOrderOrderTrackingToolbar?.show()
  }

  override fun showNonDismissibleLowerNotifications(notifications: List<NotificationView.ViewNotification>) {
    componentsDelegate.replaceComponent("bottom_notifications", notifications)
  }

  override fun showNonDismissibleUpperNotifications(notifications: List<NotificationView.ViewNotification>) {
    componentsDelegate.replaceComponent("top_notifications", notifications)
  }

  /**
   * If the activity is not a BaseActivity, the method returns before either branch runs. In that
   * case the presenter does not get onRateUsNotShown. A null order count is treated as 0.
   */
  override fun setupRateUs(statistics: DomainUserStatistics) {
    val baseActivity = activity as? BaseActivity<*> ?: return

    with(rateUsHelper) {
      bind(baseActivity)

      if (shouldShow(statistics.androidOrders ?: 0)) {
        saveOrderCount(statistics.totalOrders ?: 0)

        showWithDelay()
      } else {
        presenter?.onRateUsNotShown()
      }
    }
  }

  /**
   * Prepends a rating pill unless one already exists, e.g. pills [CONTACT, ORDER_DETAILS] become
   * [RATING, CONTACT, ORDER_DETAILS]. Only the pushed copy carries the new pill;
   * lastOrderDataModel keeps its old list.
   */
  override fun showRatingPill() {
    val lastData = lastOrderDataModel ?: return

    if (!lastData.pills.any { it.uuid == ThankYouPillType.RATING.uuid }) {
      val pills = buildList {
        add(createRatingPill())
        addAll(lastData.pills)
      }

      componentsDelegate.replaceComponent(
        "order_component",
        listOf(lastData.copy(pills = pills))
      )
    }
  }

  /**
   * The subtitle comes from titleResource formatted with timeFormatted. Take-away orders also mark
   * the fragment as take-away and reveal the direction button. The toolbar gets no title, only the
   * generic "your order" text.
   */
  override fun setupHeaderInfo(title: String, titleResource: Int, timeFormatted: String, isTakeAway: Boolean) {
    val subtitle = String.format(getString(titleResource, timeFormatted))

    updateHeaderInfo(
      OrderTrackingProgressView.ViewOrderTracking(
        descriptionTitle = title,
        descriptionSubtitle = subtitle
      )
    )

    if (isTakeAway) {
      isTakeAwayOrder = true

      binding?.directionButton?.visibility = View.VISIBLE
    }

    binding?.acceptedOrderOrderTrackingToolbar?.run {
      setViewModel(
        OrderTrackingToolbarView.ViewOrderTrackingToolbar(
          title = null,
          remainingTime = getString(R.string.user_orders_your_order)
        )
      )
    }
  }

  override fun showAddToFavoritesSnackView() {
    binding?.acceptedOrderSnackViewFavorites?.show()
  }

  /**
   * Runs on the main looper after delay ms. The isAdded check skips showing the sheet if the
   * fragment was removed while waiting, since childFragmentManager cannot be used then. The
   * favorite choice goes straight to the presenter.
   */
  override fun showAddToFavoritesBottomSheet(delay: Long) {
    Handler(Looper.getMainLooper()).postDelayed({
      if (!isAdded) {
        return@postDelayed
      }

      AddToFavoritesBottomSheet.newInstance().apply {
        callback = { isFavorite ->
          this@AcceptedOrderFragment.presenter?.onAddToFavoritesClicked(isFavorite)
        }
        show(this@AcceptedOrderFragment.childFragmentManager, AddToFavoritesBottomSheet::class.simpleName)
      }
    }, delay)
  }

  /**
   * The sheet's confirm callback only tells the presenter; the pin editing itself starts later
   * through goToAddressMapVerification.
   */
  override fun showEditAddressPinBottomSheet(orderInfoItemViewViewModel: OrderInfoItemView.ViewModel) {
    EditAddressPinBottomSheet.newInstance(orderInfoItemViewViewModel).apply {
      setCallback {
        this@AcceptedOrderFragment.presenter?.onEditAddressPin()
      }
      show(this@AcceptedOrderFragment.childFragmentManager, EditAddressPinBottomSheet::class.simpleName)
    }
  }

  override fun showErrorDialog() {
    callbacks?.showErrorDialog()
  }

  override fun updateBackState(backState: ThankYouActivity.BackState) {
    callbacks?.updateBackState(backState)
  }

  /**
   * Replaces the whole "header_info" component with this single model.
   */
  override fun updateHeaderInfo(progressViewModel: OrderTrackingProgressView.ViewOrderTracking) {
    componentsDelegate.replaceComponent(
      "header_info",
      listOf(progressViewModel)
    )
  }

  /**
   * zenleRoInfo is stored only once an order model exists. It is stored even when there is no
   * contact pill or nothing changed.
   */
  override fun updateContactPill(zenleRoPill: ZenleRoPill) {
    val lastData = lastOrderDataModel ?: return

    zenleRoInfo = zenleRoPill.zenleRoInfo

    // Without a contact pill, zenleRoInfo has already been stored but nothing is redrawn.
    val currentContactPill = lastData.pills.find { it.uuid == ThankYouPillType.CONTACT.uuid } ?: return

    // Skipping unchanged style and title avoids replacing the order component for no visible
    // change.
    if (currentContactPill.pillStyle == zenleRoPill.pillStyle &&
      currentContactPill.titleFloating == zenleRoPill.titleFloating
    ) {
      return
    }

    // The pill is changed in place inside lastData's list, so lastOrderDataModel already holds the
    // new style before it is pushed again.
    currentContactPill.run {
      pillStyle = zenleRoPill.pillStyle
      titleFloating = zenleRoPill.titleFloating
    }

    componentsDelegate.replaceComponent(
      "order_component",
      listOf(lastData)
    )
  }

  /**
   * Builds a fresh card model from the order info. Because the contact pill state is copied from
   * the previous model, an unchanged order info produces a model equal to lastOrderDataModel and
   * the method returns early.
   */
  override fun updateOrderInfoView(
    orderInfo: ThankYouOrderViewInfo,
    isOnDemand: Boolean,
  ) {
    val orderInfoViewDataModel = generateOrderInfoViewDataModel(
      orderInfo.paymentMethodStringResource,
      orderInfo.orderPrice,
      orderInfo.shopName,
      orderInfo.isChatEnabled,
      orderInfo.storePhone,
      orderInfo.csrId,
      isOnDemand,
      orderInfo.replacement,
      orderInfo.canBeRated
    )

    if (orderInfoViewDataModel == lastOrderDataModel) {
      return
    }

    // Replaces the allergen-only callbacks from setupInitialComponentsCallbacks with order-card
    // callbacks bound to this orderInfo. This happens before the new model is pushed, so its pills
    // get these callbacks.
    val componentAdapter = componentsDelegate.getAdapter(binding?.acceptedOrderComponentsListView)

    (componentAdapter as? ThankYouComponentAdapter)
      ?.customCallbacks = OrderCardCallbacks(orderInfo, this)

    lastOrderDataModel = orderInfoViewDataModel

    componentsDelegate.replaceComponent(
      "order_component",
      listOf(orderInfoViewDataModel)
    )
  }

  /**
   * Updates arriving while the fragment is not resumed are dropped, not queued. Each accepted
   * update hides the shimmer, sets the toolbar title and remaining time from the progress model
   * and moves the rider marker; riderLocation may be null.
   */
  override fun updateOrderTracking(
    progressViewModel: OrderTrackingProgressView.ViewOrderTracking,
    riderLocation: RiderLocation?
  ) {
    if (!isResumed) {
      return
    }
    setShimmerVisibility(false)

    with(binding ?: return) {
      with(acceptedOrderOrderTrackingToolbar) {
        setViewModel(
          OrderTrackingToolbarView.ViewOrderTrackingToolbar(
            title = progressViewModel.progressTitle,
            remainingTime = progressViewModel.progressSubtitle
          )
        )
      }

      with(acceptedOrderOrderTrackingViewMap) {
        updateRiderLocation(riderLocation)
      }
    }
  }

  /**
   * The toolbar stays hidden. When a map model is given, the map is shown and padded but the 2D/3D
   * toggle is not set up and the list is not scrolled. Without a model, the sheet is made
   * non-hideable and scrolled to the top.
   */
  override fun setupViewWithoutOrderTracking(viewModel: OrderTrackingMapView.ViewOrderTrackingMap?) {
    hideOrderTrackingToolbar()

    if (viewModel != null) {
      binding?.acceptedOrderLottie?.visibility = View.GONE

      setupOrderTrackingViews()
      setupOrderTrackingBehavior(viewModel)
    } else {
      setupBehaviorWithoutOrderTracking()
    }

    setupOrderTrackingToolbar()
  }

  /**
   * The steps run in order: hide the pending animation, show the map, set up the toggle, hide the
   * toolbar, make the sheet hideable and pad the map, scroll the list to its first item, then
   * attach the toolbar back handler.
   */
  override fun setupOrderTracking(viewModel: OrderTrackingMapView.ViewOrderTrackingMap) {
    binding?.acceptedOrderLottie?.visibility = View.GONE

    setupOrderTrackingViews()
    setupMapTypeToggle()

    hideOrderTrackingToolbar()

    setupOrderTrackingBehavior(viewModel)

    binding?.acceptedOrderComponentsListView?.smoothScrollToPosition(0)

    setupOrderTrackingToolbar()
  }

  /**
   * Only the direction button is wired here. Its tap sends the cart's shop to the host, or null
   * when there is no cart.
   */
  override fun setupTakeAway(
    orderInfoItemViewViewModel: OrderInfoItemView.ViewModel,
    cart: CartMapModel?,
    pageType: String
  ) {
    binding?.directionButton?.singleClick {
      callbacks?.onTakeAwayAddressClicked(cart?.shop)
    }
  }

  /**
   * Loops the small "processing" animation, starting playback after animationDelay. On-demand
   * orders get their own title and an empty subtitle; others get the pending title and subtitle.
   */
  override fun showLottie(isOnDemand: Boolean) {
    binding?.acceptedOrderLottie?.run {
      repeatCount = LottieDrawable.INFINITE
      setAnimation(LottieResources.getORDER_PROCESSING_LOTTIE_SMALL())
      scaleType = ImageView.ScaleType.CENTER_CROP
      postDelayed({ playAnimation() }, animationDelay)
      visibility = View.VISIBLE
    }

    val title = if (isOnDemand) {
      getString(R.string.order_status_pending_od_title)
    } else {
      getString(R.string.order_status_pending_title)
    }
    val subtitle = if (isOnDemand) {
      ""
    } else {
      getString(R.string.order_status_pending_subtitle)
    }

    updateHeaderInfo(
      OrderTrackingProgressView.ViewOrderTracking(
        descriptionTitle = title,
        descriptionSubtitle = subtitle
      )
    )

    binding?.acceptedOrderOrderTrackingToolbar?.run {
      setViewModel(
        OrderTrackingToolbarView.ViewOrderTrackingToolbar(
          title = null,
          remainingTime = getString(R.string.user_orders_your_order)
        )
      )
    }
  }

  /**
   * Switches to the delivered state. Tracking views are hidden, with the map faded out, and the
   * sheet becomes non-hideable. The delivered animation is reset to frame 0 and padded at the
   * bottom by peekHeight so it sits above the sheet.
   */
  override fun orderTrackingCompleted() {
    setShimmerVisibility(false)

    resetOrderTrackingViews()
    setupBehaviorWithoutOrderTracking()

    // setupOrderTrackingToolbar returns Unit, so hideTooltip here resolves to the fragment's
    // private hideTooltip, which hides the tagged tooltip view.
    with(setupOrderTrackingToolbar()) {
      hideTooltip()
    }

    binding?.acceptedOrderLottie?.run {
      setAnimation(LottieResources.getTRACKING_DELIVERED_LOTTIE())
      setPadding(0, 0, 0, peekHeight)
      setMargins(0, 0, 0, 0)
      visibility = View.VISIBLE
      scaleType = ImageView.ScaleType.CENTER_CROP
      repeatCount = LottieDrawable.INFINITE
      progress = 0f
      postDelayed({ playAnimation() }, animationDelay)
    }

    binding?.acceptedOrderOrderTrackingToolbar?.run {
      setViewModel(
        OrderTrackingToolbarView.ViewOrderTrackingToolbar(
          title = null,
          remainingTime = getString(R.string.user_orders_your_order)
        )
      )
    }
  }

  /**
   * Both cancellation paths end in the host's onCancelledOrder; this one also clears the shimmer
   * first.
   */
  override fun onCancelledOrderWithTracking(viewOrder: ViewOrder) {
    setShimmerVisibility(false)
    callbacks?.onCancelledOrder(viewOrder)
  }

  override fun onCancelOrderSuccess(viewOrder: ViewOrder) {
    callbacks?.onCancelledOrder(viewOrder)
  }

  override fun updateOrderStatus(orderStatus: DomainOrderStatus) {
    callbacks?.updateOrderStatus(orderStatus)
  }

  override fun switchMapTo2DMode() {
    binding?.acceptedOrderOrderTrackingViewMap?.to2DMode()
  }

  override fun switchMapTo3DMode() {
    binding?.acceptedOrderOrderTrackingViewMap?.to3DMode()
  }

  /**
   * Does nothing when detached. Otherwise it opens the address screen in pin-edit mode for this
   * address, with an empty int array as the last argument.
   */
  override fun goToAddressMapVerification(address: DomainAddress) {
    val context = context ?: return

    val intent = AddressActivity.getIntent(
      context,
      AddressAction.EditPin(address),
      intArrayOf()
    )

    context.startActivity(intent)
  }

  override fun goToItemReplacementActivity(orderId: Long?) {
    val parameters = ItemReplacementParameters(orderId, flowOrigin ?: "order_confirmation")

    executeCommands(CommandsContextWrapper(null, listOf(Destination.ItemReplacement(parameters))))
  }

  override fun onSubtitleClicked() = Unit

  /**
   * A host that does not implement Callbacks leaves callbacks null and silently receives no
   * events.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)

    callbacks = context as? Callbacks
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    isViewFullScreen = true
  }

  /**
   * The base class inflates the view first; only then is the injected delegate handed to it.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return super.onCreateView(inflater, container, savedInstanceState).also {
      setComponentsDelegateInternal(componentsDelegate)
    }
  }

  override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
    AcceptedOrderFragmentBinding.inflate(inflater, container, false)

  /**
   * init runs here because it needs the binding, which exists only after the view is created.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    init(savedInstanceState)
  }

  override fun onDetach() {
    callbacks = null

    super.onDetach()
  }

  /**
   * The map view receives each fragment lifecycle event: onCreate in setupView, onStart, onResume,
   * onPause, onStop, onSaveInstanceState and onLowMemory below, and onDestroy in onDestroyView.
   */
  override fun onLowMemory() {
    super.onLowMemory()

    binding?.acceptedOrderOrderTrackingViewMap?.onLowMemory()
  }

  override fun onToolbarBackPressed() {
    callbacks?.onAcceptedOrderToolbarBackPressed()
  }

  override fun makeHapticFeedback(isScreenInteraction: Boolean) {
    UiHelper.makeHapticFeedback(context, isScreenInteraction)
  }

  /**
   * The second argument to setVisibility differs between the two branches: false when showing and
   * true when hiding.
   */
  override fun setShimmerVisibility(isVisible: Boolean) {
    binding?.shimmerView?.run {
      if (isVisible) {
        setVisibility(View.VISIBLE, false)
      } else {
        setVisibility(View.GONE, true)
      }
    }
  }

  /**
   * The failure flag is ignored; the shimmer is hidden in every case.
   */
  override fun setupViewsVisibility(isScreenOrApiFailure: Boolean) {
    setShimmerVisibility(false)
  }

  /**
   * When 3D maps are supported, the toggle is shown, the map starts in 2D mode and toggle changes
   * go to the presenter. Otherwise the toggle is hidden.
   */
  private fun setupMapTypeToggle() {
    with(binding ?: return) {
      if (HuaweiServicesHelper.is3DSupported()) {
        setOrderTrackingToggleVisibility(true)
        switchMapTo2DMode()

        mapToggleView.apply {
          setOrderTrackingToggleVisibility(true)
          setToggleListener { state, text ->
            presenter?.onMapToggleStateChanged(state, text)
          }
        }
      } else {
        setOrderTrackingToggleVisibility(false)
      }
    }
  }

  override fun onPause() {
    super.onPause()

    binding?.acceptedOrderOrderTrackingViewMap?.onPause()
  }

  override fun onResume() {
    super.onResume()

    binding?.acceptedOrderOrderTrackingViewMap?.onResume()
    performanceTracker.checkParams(ScreenTraceParams)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    binding?.acceptedOrderOrderTrackingViewMap?.onSaveInstanceState(outState)
  }

  override fun onStart() {
    super.onStart()

    binding?.acceptedOrderOrderTrackingViewMap?.onStart()
  }

  override fun onStop() {
    super.onStop()

    binding?.acceptedOrderOrderTrackingViewMap?.onStop()
  }

  /**
   * The map is destroyed before super tears down the view. The rate-us helper is unbound here,
   * matching the bind in setupRateUs.
   */
  override fun onDestroyView() {
    binding?.acceptedOrderOrderTrackingViewMap?.onDestroy()

    rateUsHelper.unbind(activity as BaseActivity<*>)

    super.onDestroyView()
  }

  override fun handleNotifications(notifications: List<DomainNotification>) {
    notificationDelegate.handleNotifications(notifications)
  }

  /**
   * Lets the host ask the presenter to reload the order.
   */
  fun refresh() {
    presenter?.refresh()
  }

  /**
   * The components delegate is set up first so its adapter exists when
   * setupInitialComponentsCallbacks looks it up. setupBehavior attaches the sheet before
   * parseExtras starts the presenter, which may then call the setup methods that adjust it.
   */
  private fun init(savedInstanceState: Bundle?) {
    setupComponentsDelegate()
    setupBehavior()

    parseExtras(savedInstanceState)

    setupListeners()
    setupNotificationsDelegate()
    setupParentShimmer()
  }

  private fun parseExtras(savedInstanceState: Bundle?) {
    // Without arguments, nothing runs here: the presenter is not initialised and the map's
    // onCreate is never called.
    arguments?.let { args ->
      val orderId = args.getLong(ARG_ORDER_ID)

      // a restored fragment is never treated as a first load or an item replacement
      val isFirstLoad = if (savedInstanceState != null) {
        false
      } else {
        arguments?.getBoolean(ARG_IS_FIRST_LOAD, true) ?: true
      }

      // The missing-key default of true only matters for bundles not built by newInstance, which
      // always writes the flag. For example, newInstance(42, "x", true) stores false and reads
      // back false.
      val isForItemReplacement = if (savedInstanceState == null) {
        arguments?.getBoolean(ARG_IS_FOR_ITEM_REPLACEMENT, true) ?: true
      } else {
        false
      }

      flowOrigin = arguments?.getString(ARG_FLOW_ORIGIN)

      presenter?.init(orderId, flowOrigin, isFirstLoad, isForItemReplacement)
      setupView(savedInstanceState)
    }
  }

  /**
   * Posted so it runs after the current layout work. For a root 2000 px tall, the shimmer
   * container's top is set to 600. A root with no height yet gives 0.
   */
  private fun setupParentShimmer() {
    Handler(Looper.getMainLooper()).post {
      with(binding?.shimmerView ?: return@post) {
        val shimmerContainer = findViewById<ConstraintLayout>(R.id.orderTrackingShimmerContainer) ?: return@post

        val rootHeight = binding?.root?.height ?: 0

        shimmerContainer.top = (rootHeight * 0.3f).roundToInt()
      }
    }
  }

  /**
   * Ties this fragment, the presenter and the components list together, and makes the delegate
   * create a ThankYouComponentAdapter.
   */
  private fun setupComponentsDelegate() {
    componentsDelegate.setup(
      this,
      presenter,
      binding?.acceptedOrderComponentsListView,
      null,
      adapterType = ThankYouComponentAdapter::class.java
    )
  }

  private fun setupListeners() {
    setupLottieListener()
    setupOrderTrackingOverlayBackListener()
    setupInitialComponentsCallbacks()
  }

  /**
   * Pads the top controls and toolbar for the status bar, then passes the saved state to the map's
   * onCreate.
   */
  private fun setupView(savedInstanceState: Bundle?) {
    binding?.topControlsContainer?.applyStatusBarTopPadding()
    binding?.acceptedOrderOrderTrackingToolbar?.applyTopPadding()
    binding?.acceptedOrderOrderTrackingViewMap?.onCreate(savedInstanceState)

    removeAnimateLayoutChanges()
  }

  /**
   * The sheet becomes hideable. The map's bottom padding is peekHeight plus generic spacing so
   * markers are not drawn under the sheet. This uses whatever peekHeight holds at the call, which
   * is 0 before the root's first layout.
   */
  private fun setupOrderTrackingBehavior(viewModel: OrderTrackingMapView.ViewOrderTrackingMap) {
    setCoordinatorHideable(true)

    val markerSpacing = resources.getDimensionPixelOffset(
      R.dimen.generic_spacing
    )

    setupMapView(
      viewModel,
      calculateMapViewTopPadding(resources.getDimensionPixelOffset(R.dimen.spacing_normal)),
      peekHeight + markerSpacing
    )
  }

  /**
   * Padding is applied to a copy of the model, not to the caller's object. The anonymous callbacks
   * route marker taps to the presenter and show the tooltip in the overlay container, offset by
   * peekHeight. The map's back action collapses the sheet.
   */
  private fun setupMapView(
    viewModel: OrderTrackingMapView.ViewOrderTrackingMap,
    topPadding: Int,
    bottomPadding: Int
  ) {
    binding?.acceptedOrderOrderTrackingViewMap?.setViewModel(
      viewModel.copy(
        topPadding = topPadding,
        bottomPadding = bottomPadding
      ),
      object : OrderTrackingMapView.OrderTrackingMapCallbacks {
        override fun onCustomerMarkerClicked() {
          presenter?.onCustomerMarkerClicked()
        }

        override fun showTooltip(point: Point) {
          binding?.tooltipContainerFrameLayout?.let { tooltipContainer ->
            val message = getTooltipMessage(viewModel)
            TooltipViewRenderer {
              // Tapping the tooltip opens an info dialog with the longer drawer text for the same
              // delivery type.
              this@AcceptedOrderFragment.showInfoDialog(description = getTooltipDrawerMessage(viewModel))
            }.showMapTooltip(
              tooltipContainer,
              TOOLTIP_TAG,
              peekHeight,
              point,
              message
            )
          }
        }

        override fun hideTooltip() {
          this@AcceptedOrderFragment.hideTooltip()
        }

        override fun onBackButtonPressed() {
          revertBottomSheetCollapsedState()
        }

        // If the toggle is in its ON (3D) state, performClick flips it back. That goes through the
        // toggle listener to the presenter, just like a user tap.
        override fun onMapRefocused() {
          with(binding?.mapToggleView ?: return) {
            if (HuaweiServicesHelper.is3DSupported() && getState() == ToggleTextView.ToggleState.ON) {
              performClick()
            }
          }
        }
      }
    )
  }

  /**
   * Take-away wins over the tracking type. Otherwise, each DeliveryType has its own drawer text.
   */
  private fun getTooltipDrawerMessage(viewModel: OrderTrackingMapView.ViewOrderTrackingMap): String {
    return if (viewModel.isTakeaway) {
      getString(R.string.thankyou_tooltip_drawer_takeaway)
    } else {
      when (viewModel.trackingType) {
        DeliveryType.OWN_DELIVERY -> getString(R.string.thankyou_tooltip_drawer_own_delivery)
        DeliveryType.MARKETPLACE -> getString(R.string.thankyou_tooltip_drawer_marketplace)
        DeliveryType.NONE -> getString(R.string.thankyou_tooltip_drawer_none)
      }
    }
  }

  /**
   * Uses the same selection as getTooltipDrawerMessage, but returns the short text shown in the
   * map tooltip.
   */
  private fun getTooltipMessage(viewModel: OrderTrackingMapView.ViewOrderTrackingMap): String {
    return if (viewModel.isTakeaway) {
      getString(R.string.thankyou_tooltip_takeaway)
    } else {
      when (viewModel.trackingType) {
        DeliveryType.OWN_DELIVERY -> getString(R.string.thankyou_tooltip_own_delivery)
        DeliveryType.MARKETPLACE -> getString(R.string.thankyou_tooltip_marketplace)
        DeliveryType.NONE -> getString(R.string.thankyou_tooltip_none)
      }
    }
  }

  /**
   * Resets the toolbar to an empty model and routes its back arrow to the same host callback as
   * the overlay back button.
   */
  private fun setupOrderTrackingToolbar() {
    binding?.acceptedOrderOrderTrackingToolbar?.setViewModel(
      OrderTrackingToolbarView.ViewOrderTrackingToolbar(),
      object : OrderTrackingToolbarView.BackPressCallbacks {
        override fun onBackPressed() {
          onToolbarBackPressed()
        }
      }
    )
  }

  /**
   * Removes the list padding and shows the map under the sheet.
   */
  private fun setupOrderTrackingViews() {
    setDefaultStatusBarTextColor()

    binding?.acceptedOrderComponentsListView?.setPadding(0, 0, 0, 0)
    binding?.acceptedOrderOrderTrackingViewMap?.visibility = View.VISIBLE
  }

  /**
   * Creates the bottom-sheet behavior in code and attaches it only when the list's layout params
   * are CoordinatorLayout params. The sheet starts non-hideable. Its peek height, the pending
   * animation's bottom padding and the direction button's margin are set once the root has a
   * non-zero height.
   */
  private fun setupBehavior() {
    with(binding?.acceptedOrderComponentsListView ?: return) {
      val componentsListView = this
      val behavior = BottomSheetBehavior<RecyclerView>(context, null)
      behavior.addBottomSheetCallback(orderTrackingBottomSheetCallback)
      behavior.isHideable = false

      (layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->
        binding?.acceptedOrderRoot?.doOnLayout { root ->
          if (root.height > 0) {
            // With a 2000 px root and 32 px spacing, peekHeight is 1400 + 32 = 1432. The animation
            // padding is 1432 minus the status bar height minus 32, and the direction button sits
            // 1432 + 32 px from the bottom.
            val markerSpacing = componentsListView.resources.getDimensionPixelOffset(
              R.dimen.spacing_normal
            )

            // the sheet peeks over 70% of the screen height
            peekHeight = (root.height * 0.7f + markerSpacing).roundToInt()
            behavior.peekHeight = peekHeight
            binding?.acceptedOrderLottie?.setPadding(0, 0, 0, peekHeight - getStatusBarHeight() - markerSpacing)
            binding?.directionButton?.setMargins(0, 0, 0, peekHeight + markerSpacing)
          }
        }

        layoutParams.behavior = behavior
      }

      smoothScrollToPosition(0)
    }
  }

  /**
   * Makes the sheet non-hideable and returns the list to its first item.
   */
  private fun setupBehaviorWithoutOrderTracking() {
    setCoordinatorHideable(false)

    binding?.acceptedOrderComponentsListView?.smoothScrollToPosition(0)
  }

  /**
   * Adds the top controls' current top padding (the status-bar inset set in setupView), the given
   * offset and half the small marker height. For example, 80 + 32 + 48/2 = 136 px.
   */
  private fun calculateMapViewTopPadding(defaultOffset: Int): Int {
    val mapMarkerHeight = resources.getDimensionPixelOffset(
      R.dimen.map_marker_container_small_height
    ).div(2)

    val counterMainPadding = binding?.topControlsContainer?.paddingTop ?: 0

    return counterMainPadding + defaultOffset + mapMarkerHeight
  }

  /**
   * Each tap on the animation plays it again.
   */
  private fun setupLottieListener() {
    binding?.acceptedOrderLottie?.let { lottie ->
      lottie.singleClick {
        lottie.playAnimation()
      }
    }
  }

  /**
   * Temporarily repurposes the back button: the next tap collapses the sheet and leaves map
   * full-screen mode. It then installs the normal listener again, which replaces this one, so the
   * following tap navigates back.
   */
  internal fun setupOrderTrackingHiddenBackListener() {
    binding?.acceptedOrderOrderTrackingButtonBack?.singleClick {
      revertBottomSheetCollapsedState()
      setupOrderTrackingOverlayBackListener()
    }
  }

  private fun setupOrderTrackingOverlayBackListener() {
    binding?.acceptedOrderOrderTrackingButtonBack?.setOnClickListener {
      onToolbarBackPressed()
    }
  }

  /**
   * Turns off map full-screen mode and moves the sheet to collapsed, if a bottom-sheet behavior is
   * attached.
   */
  private fun revertBottomSheetCollapsedState() {
    binding?.acceptedOrderOrderTrackingViewMap?.setFullScreenEnabled(false)

    (binding?.acceptedOrderComponentsListView?.layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->
      (layoutParams.behavior as? BottomSheetBehavior<*>)?.state = BottomSheetBehavior.STATE_COLLAPSED
    }
  }

  private fun setupNotificationsDelegate() {
    notificationDelegate.clearNotifications = false
  }

  /**
   * Placeholder callbacks used until the first order info arrives. The only component click
   * handled is "allergens", which opens the allergens sheet; every other event is ignored.
   */
  private fun setupInitialComponentsCallbacks() {
    (componentsDelegate.getAdapter(binding?.acceptedOrderComponentsListView) as? ThankYouComponentAdapter)
      ?.customCallbacks = object : ComponentCallbacks {

        override fun executeCommand(command: Command) = Unit

        override fun onClick(uuid: String) {
          if (uuid == "allergens") {
            AllergensBottomSheet.newInstance().apply {
              show(this@AcceptedOrderFragment.childFragmentManager, tag)
            }
          }
        }

        override fun onRender(uuid: String) = Unit

        override fun onSwipe(uuid: String) = Unit

        override fun removeFlowable(type: FlowableType, position: Int) = Unit

        override fun getFlowable(type: FlowableType, position: Int) = null
      }
  }

  /**
   * Joins the parts that are present with " • ". For example, a card payment, 12.5 and a shop name
   * give "<payment label> • <formatted 12.5> • <shop name>". When all three are null, the result
   * is an empty string.
   */
  private fun setupOrderViewTitle(
    paymentMethod: DomainPaymentMethod?,
    orderPrice: Double?,
    shopName: String?
  ): String {
    val joiner = StringJoiner(" \u2022 ")

    paymentMethod?.let {
      val resource = it.getOrderInfoViewPaymentMethodStringResource()

      joiner.add(context?.getString(resource))
    }

    orderPrice?.let {
      joiner.add(AppUtils.formatPrice(it))
    }

    shopName?.let {
      joiner.add(shopName)
    }

    return joiner.toString()
  }

  /**
   * Has no effect until setupBehavior has attached a BottomSheetBehavior.
   */
  private fun setCoordinatorHideable(isHideable: Boolean) {
    (binding?.acceptedOrderComponentsListView?.layoutParams as? CoordinatorLayout.LayoutParams)?.let { layoutParams ->
      (layoutParams.behavior as? BottomSheetBehavior<*>)?.setHideable(isHideable)
    }
  }

  private fun setOrderTrackingToggleVisibility(mayShow: Boolean) {
    binding?.mapToggleView?.visibility = if (mayShow) View.VISIBLE else View.GONE
  }

  /**
   * Pills always appear in this order. Rating comes first when canBeRated, then replacement when
   * given, then contact when chat is on or the store phone is non-blank. Order details always
   * follows. Donate comes last, and only for on-demand credit-card orders that have a csrId.
   * Insets are MEDIUM on the first two sides only.
   */
  private fun generateOrderInfoViewDataModel(
    paymentMethodStringResource: DomainPaymentMethod?,
    orderPrice: Double?,
    shopName: String?,
    isChatEnabled: Boolean,
    storePhone: String?,
    csrId: String?,
    isOnDemand: Boolean,
    replacement: DomainUserOrderReplacement? = null,
    canBeRated: Boolean
  ): OrderView.DataModel {
    val title = setupOrderViewTitle(paymentMethodStringResource, orderPrice, shopName)

    val isContactActive = isChatEnabled || (storePhone?.isNotBlank() ?: false)

    val spacing = DomainInsets.Spacing.MEDIUM

    val insets = ViewInsets(
      spacing.toInsetRes(),
      spacing.toInsetRes(),
      null,
      null
    )

    val pills = buildList {
      if (canBeRated) {
        add(createRatingPill())
      }

      if (replacement != null) {
        val type = ThankYouPillType.REPLACEMENT

        add(
          PillView.DataModel(
            uuid = type.uuid,
            title = replacement.title,
            expirationTime = replacement.expirationTime,
            pillStyle = type.style
          )
        )
      }
      if (isContactActive) {
        // Carries the contact pill's style and floating title over from the previous model.
        // Without this, every order info refresh would reset the contact pill's state to
        // DomainPillStyle.DefaultPillStyle.
        val currentPill = lastOrderDataModel?.pills?.find { it.uuid == ThankYouPillType.CONTACT.uuid }

        val type = ThankYouPillType.CONTACT

        add(
          PillView.DataModel(
            uuid = type.uuid,
            title = context?.getString(type.titleRes),
            titleFloating = currentPill?.titleFloating,
            imageRes = R.drawable.ic_faq,
            pillStyle = currentPill?.pillStyle ?: DomainPillStyle.DefaultPillStyle
          )
        )
      }
      ThankYouPillType.ORDER_DETAILS.let { type ->
        add(
          PillView.DataModel(
            uuid = type.uuid,
            title = context?.getString(type.titleRes),
            imageRes = R.drawable.ic_receipt
          )
        )
      }
      if (paymentMethodStringResource == DomainPaymentMethod.CREDIT_CARD && csrId != null && isOnDemand) {
        ThankYouPillType.DONATE.let { type ->
          add(
            PillView.DataModel(
              uuid = type.uuid,
              title = context?.getString(type.titleRes),
              imageRes = R.drawable.ic_add_small
            )
          )
        }
      }
    }

    return OrderView.DataModel(
      "order_component",
      null,
      title = title,
      insets = insets,
      pills = pills
    )
  }

  /**
   * Looks up the sheet by the tag it was shown with; this is null when it is not currently added.
   */
  private fun getAddToFavoritesBottomSheet(): AddToFavoritesBottomSheet? {
    return childFragmentManager.findFragmentByTag(AddToFavoritesBottomSheet::class.simpleName) as? AddToFavoritesBottomSheet
  }

  /**
   * No pillStyle is passed, so the rating pill takes PillView.DataModel's default style.
   */
  private fun createRatingPill(): PillView.DataModel {
    val type = ThankYouPillType.RATING

    return PillView.DataModel(
      uuid = type.uuid,
      title = getString(type.titleRes),
      imageRes = R.drawable.ic_rating_star_default
    )
  }

  /**
   * Clears the root's layout transition and the list's item animator, so component replacements
   * and visibility changes apply without animation.
   */
  private fun removeAnimateLayoutChanges() {
    binding?.acceptedOrderRoot?.layoutTransition = null

    binding?.acceptedOrderComponentsListView?.itemAnimator = null
  }

  /**
   * The tooltip view is hidden, not removed, and stays in the container under TOOLTIP_TAG.
   */
  private fun hideTooltip() {
    binding?.tooltipContainerFrameLayout?.findViewWithTag<View>(TOOLTIP_TAG)?.visibility = View.GONE
  }

  /**
   * Hides the toolbar and toggle. The map is faded out over 200 ms only if it is currently
   * visible.
   */
  private fun resetOrderTrackingViews() {
    hideOrderTrackingToolbar()

    setOrderTrackingToggleVisibility(false)

    val orderTrackingViewContainer = binding?.acceptedOrderOrderTrackingViewMap ?: return

    if (orderTrackingViewContainer.visibility == View.VISIBLE) {
      orderTrackingViewContainer.fadeOutView(ORDER_TRACKING_MAP_FADE_OUT_DURATION)
    }
  }

  /**
   * Argument keys are private, so arguments built by newInstance are the ones parseExtras is
   * written for.
   */
  companion object {

    private const val ARG_ORDER_ID = "arg_order_id"

    private const val ARG_FLOW_ORIGIN = "arg_flow_origin"

    private const val ARG_IS_FIRST_LOAD = "arg_is_first_load"

    private const val ARG_IS_FOR_ITEM_REPLACEMENT = "arg_is_for_item_replacement"

    private const val TOOLTIP_TAG = "tooltip"

    private const val ORDER_TRACKING_MAP_FADE_OUT_DURATION = 200L

    /**
     * isForItemReplacement defaults to false. All four values are written to the arguments even
     * when flowOrigin is null.
     */
    fun newInstance(orderId: Long, flowOrigin: String?, isFirstLoad: Boolean, isForItemReplacement: Boolean = false): AcceptedOrderFragment {
      return AcceptedOrderFragment().apply {
        arguments = Bundle().apply {
          putLong(ARG_ORDER_ID, orderId)
          putString(ARG_FLOW_ORIGIN, flowOrigin)
          putBoolean(ARG_IS_FIRST_LOAD, isFirstLoad)
          putBoolean(ARG_IS_FOR_ITEM_REPLACEMENT, isForItemReplacement)
        }
      }
    }
  }
}
