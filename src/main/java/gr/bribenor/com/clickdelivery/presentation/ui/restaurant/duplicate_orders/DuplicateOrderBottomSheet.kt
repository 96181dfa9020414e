/*
 * Shows a bottom sheet for a recent order that was passed in as an argument. It lists the order's
 * items, a one-line subtitle built from address, time, payment and ID, a new-order button and an
 * optional help-center button. The order and page type are read in onCreate, before onViewCreated
 * builds the views in init, so every setup step sees them. Loads and clicks go to
 * DuplicateOrderPresenter, which forwards them to DuplicateOrderInteractor as EventBus events.
 * Hosts learn of help-center clicks through Callbacks, which they register with setCallBacks and
 * which is cleared on detach.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.duplicate_orders

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.DomainUserOrderAddress
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.helper.LocaleHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.views.cart.adapter.CartItemsAdapter
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.getOrderInfoViewPaymentMethodStringResource
import app.binding.BottomSheetDuplicateOrderBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import com.bribenor.domain.extensions.joinWithDot
import java.text.SimpleDateFormat
import java.util.Date
import java.util.StringJoiner

@AndroidEntryPoint
class DuplicateOrderBottomSheet :
    Hilt_DuplicateOrderBottomSheet<BottomSheetDuplicateOrderBinding, DuplicateOrderView, DuplicateOrderInteractor, DuplicateOrderPresenter>(),
    DuplicateOrderView, BaseBottomSheet2.BottomSheetListener {

    companion object {

        /**
         * The fallback page type for tracking when no ARG_PAGE_TYPE was given; the help-center
         * contact event always uses it.
         */
        const val PAGE_TYPE = "duplicate_order_drawer"
        private const val ARG_RECENT_ORDER = "arg_recent_order"
        private const val ARG_PAGE_TYPE = "arg_page_type"
        /**
         * Delay in milliseconds between starting the dismiss and notifying the host of a
         * help-center click.
         */
        private const val DISMISS_BOTTOM_SHEET_DELAY = 300L
        /**
         * Passed as clickType to the click tracking event.
         */
        private const val CLICK_TYPE_NEW_ORDER = "newOrder"
        private const val CLICK_TYPE_HELP_CENTER = "help"

        /**
         * Stores the inputs in the arguments Bundle instead of fields, so parseExtras can read
         * them again after the fragment is recreated.
         */
        fun newInstance(order: DomainUserOrder, pageType: String) =
            DuplicateOrderBottomSheet().apply {
                arguments = Bundle().also { extras ->
                    extras.putParcelable(ARG_RECENT_ORDER, order)
                    extras.putString(ARG_PAGE_TYPE, pageType)
                }
            }
    }

    /**
     * Only set through setCallBacks; it stays null unless the host registers one, and help-center
     * clicks then reach no host.
     */
    private var callbacks: Callbacks? = null
    private var userOrder: DomainUserOrder? = null
    private var pageType: String? = null

    override val contentMatchParent: Boolean
        get() = true
    override val isHalfScreen: Boolean
        get() = false

    override fun contentLoaded() {
        // Naming the supertype picks DuplicateOrderView's default from the implementations this
        // class inherits; the same holds for the other qualified super calls.
        super<DuplicateOrderView>.contentLoaded()
    }

    override fun onBottomSheetDismiss(state: BottomSheetDismissState) {
        super<BaseBottomSheet2.BottomSheetListener>.onBottomSheetDismiss(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseExtras()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    /**
     * Sizes the bottom spacer to the button container's measured height and shows it only in
     * full-screen mode. If the container has not been measured yet, the height is 0.
     */
    override fun onFullScreenModeChange(isFullScreen: Boolean) {
        binding?.buttonContainer?.measuredHeight?.let { buttonContainerHeight ->
            binding?.bottomSpaceView?.layoutParams?.height = buttonContainerHeight
        }

        binding?.bottomSpaceView?.visibility = if (isFullScreen) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the binding is already inflated; the listener is attached only after
        // the views are set up.
        init()
        setBottomSheetListener(this)
    }

    override fun setBottomViewEndY(endY: Int) {
        super<BaseBottomSheet2.BottomSheetListener>.setBottomViewEndY(endY)
    }

    fun setCallBacks(callBacks: Callbacks) {
        this.callbacks = callBacks
    }

    override fun updateScrollBehavior(isScrollable: Boolean) {
        super<BaseBottomSheet2.BottomSheetListener>.updateScrollBehavior(isScrollable)
    }

    override fun inflate(inflater: LayoutInflater): BottomSheetDuplicateOrderBinding {
        return BottomSheetDuplicateOrderBinding.inflate(inflater)
    }

    /**
     * Joins whichever of street, city and area are non-null with single spaces, so an address of
     * "Main 5", "Athens" and no area gives "Main 5 Athens". With no address the result is an empty
     * string, not null.
     */
    private fun getAddressString(address: DomainUserOrderAddress?): String {
        return StringJoiner(" ").apply {
            address?.street?.let { add(it) }
            address?.city?.let { add(it) }
            address?.area?.let { add(it) }
        }.toString()
    }

    /**
     * Formats hours and minutes on the 24-hour clock with the country locale, so 9:05 PM becomes
     * "21:05".
     */
    private fun getHourAndMinute(date: Date): String {
        return "${LocaleHelper.getCountryLocale().let {
            SimpleDateFormat("HH", it).format(date).toString()
        }}:${LocaleHelper.getCountryLocale().let {
            SimpleDateFormat("mm", it).format(date).toString()
        }}"
    }

    /**
     * Returns null only when there is no context. A null submission date is passed to the format
     * string as a null argument.
     */
    private fun getOrderTimeString(): String? {
        return context?.getString(
            StringResourceIds.duplicate_order_subtitle_time_of_order,
            userOrder?.submissionDate?.let { getHourAndMinute(it) })
    }

    private fun getPaymentMethodAndPriceString(): String? {
        val paymentMethod = userOrder?.paymentType?.let {
            context?.getString(it.getOrderInfoViewPaymentMethodStringResource())
        }
        // Returns null when there is no order. Otherwise it returns the payment label, if known,
        // and a space, then the formatted price.
        return userOrder?.let { listOfNotNull(paymentMethod, AppUtils.formatPrice(it.price)).joinToString(" ") }
    }

    /**
     * Converts the subtitle's drawing rect into contentLayout's coordinates and adds the small
     * spacing, giving the scroll position that puts the subtitle at the top. For a subtitle top of
     * 120 px and 8 px spacing it returns 128; without a binding or subtitle it returns 0. The
     * subtitle must sit inside contentLayout, or offsetDescendantRectToMyCoords throws.
     */
    private fun getScrollOffset(): Int {
        val rect = Rect()
        binding?.subtitleTextView?.let { subtitleTextView ->
            subtitleTextView.getDrawingRect(rect)
            binding?.contentLayout?.offsetDescendantRectToMyCoords(subtitleTextView, rect)
            return rect.top + resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)
        }
        return 0
    }

    /**
     * Sets up the subtitle, the buttons and the item list, then sends the loaded event. Each step
     * reads userOrder and the binding, and these must be ready first.
     */
    private fun init() {
        setupSubtitle()
        setupHelpCenterCTA()
        setupNewOrderButton()
        setupItems()
        sendOnDuplicateBottomSheetLoadedEvent()
    }

    private fun parseExtras() {
        userOrder = arguments?.getParcelable(ARG_RECENT_ORDER)
        pageType = arguments?.getString(ARG_PAGE_TYPE)
    }

    /**
     * Sends nothing if there is no order or no presenter.
     */
    private fun sendOnDuplicateBottomSheetLoadedEvent() {
        userOrder?.let { order ->
            presenter?.let { presenter ->
                presenter.onDuplicateOrderBottomSheetLoaded(pageType ?: PAGE_TYPE, order)
            }
        }
    }

    private fun sendOnDuplicateOrderBottomSheetClickedEvent(clickType: String) {
        userOrder?.let { order ->
            presenter?.let { presenter ->
                presenter.onDuplicateOrderDrawerClicked(pageType ?: PAGE_TYPE, order, clickType)
            }
        }
    }

    private fun setupHelpCenterCTA() {
        val isChatEnabled = AppSession.getInstance().provisioning?.isChatEnabled ?: false

        // The button is hidden when provisioning is missing or chat is disabled. Its click
        // listener is set only when chat is enabled and the order has an ID.
        binding?.contactHelpCenterButton?.apply {
            visibility = if (isChatEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (isChatEnabled) {
                userOrder?.id?.let {
                    setOnClickListener {
                        // The host is notified only after DISMISS_BOTTOM_SHEET_DELAY, and the
                        // callback and order ID are read when the delay ends. If onDetach has
                        // cleared callbacks by then, no host call is made.
                        onSafeDismiss()
                        Handler(Looper.getMainLooper()).postDelayed({
                            callbacks?.onContactHelpCenterClicked(userOrder?.id)
                        }, DISMISS_BOTTOM_SHEET_DELAY)
                        sendOnDuplicateOrderBottomSheetClickedEvent(CLICK_TYPE_HELP_CENTER)
                        // Sends -1 as the order ID if the order has none by the time of the click,
                        // and always PAGE_TYPE instead of the passed page type.
                        presenter?.let { presenter ->
                            presenter.onContactHelpCenterClicked(
                                userOrder?.id ?: -1L, PAGE_TYPE
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the order into a CartMapModel to get the shop type and product rows. The layout manager
     * is set before the adapter is attached, and an order without products gives an empty list.
     */
    private fun setupItems() {
        userOrder?.let { order ->
            val cartMapModel = CartMapModel()
            cartMapModel.updateWithOrder(order)
            setupRecyclerView()

            binding?.recyclerView?.let { recyclerView ->
                val itemsAdapter = CartItemsAdapter(
                    shopType = cartMapModel.shopType
                )
                itemsAdapter.appendData(cartMapModel.cartProductsData?.userOrderProduct ?: emptyList())
                recyclerView.adapter = itemsAdapter
            }
        }
    }

    private fun setupNewOrderButton() {
        // Dismisses the sheet and records a new-order click; nothing else is started here.
        binding?.newOrderButton?.setOnClickListener {
            onSafeDismiss()
            sendOnDuplicateOrderBottomSheetClickedEvent(CLICK_TYPE_NEW_ORDER)
        }
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // Once the list settles, scroll the sheet so the subtitle stays visible
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only scrolls forward: if the sheet is already past the subtitle offset,
                        // it is left alone. The offset is computed again inside post, after the
                        // pending layout pass.
                        binding?.scrollView?.let { scrollView ->
                            if (scrollView.scrollY < getScrollOffset()) {
                                scrollView.post {
                                    scrollView.smoothScrollTo(
                                        0,
                                        getScrollOffset()
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun setupSubtitle() {
        val addressString = getAddressString(userOrder?.deliveryAddress)
        val timeString = getOrderTimeString()
        val paymentMethodAndPriceString = getPaymentMethodAndPriceString()
        // For an order with id 42 this gives "ID 42"; without an order it is null and dropped by
        // listOfNotNull.
        val orderId = userOrder?.let { "ID ${userOrder?.id}" }
        // Missing parts are left out.
        joinWithDot(
            listOfNotNull(
                addressString,
                timeString,
                paymentMethodAndPriceString,
                orderId
            ),
            false
        ).also {
            binding?.subtitleTextView?.text = it
        }
    }


    /**
     * Implemented by the host to open help for the given order ID. It is called on the main thread
     * after the sheet has begun to dismiss.
     */
    interface Callbacks {

        fun onContactHelpCenterClicked(orderId: Long?)
    }
}
