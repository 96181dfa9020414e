package gr.bribenor.com.clickdelivery.presentation.views.reminder

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.enums.BottomSheetDismissState
import app.restaurant.panel.getSnackViewText
import app.domain.catalog.CategoryModel
import app.domain.catalog.MaxQuantityInfo
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementViewModel
import app.binding.UpsellReminderSheetBinding
import injection.InjectableContext
import interactor.Interactor
import app.navigation.Action2
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.Destination
import app.navigation.TriggerCommand
import app.shop.ShopItem
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor

import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartInfoMapModel
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.ConsumableFlowableUseCase

import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.common.ViewText
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.shared.ShopProfileListener
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ShopProfileViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate
import gr.bribenor.com.clickdelivery.utils.extensions.fadeInView
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import gr.bribenor.com.clickdelivery.utils.extensions.removeSupportAnimations
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

import io.reactivex.rxjava3.core.Flowable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Bottom sheet listing a reminder's offers and products. The host context must implement Callbacks
 * to receive clicks, dismissal and quantity streams; otherwise those calls do nothing.
 */
class UpsellReminderBottomSheet : Hilt_UpsellReminderBottomSheet<UpsellReminderSheetBinding, ReminderView, Interactor, ReminderPresenter>(),
    ReminderView, BaseBottomSheet2.BottomSheetListener, RestaurantAdapter.RestaurantCallbacks,
    ComponentsDelegate.ComponentsCallbacks, InjectableContext {

    interface Callbacks : ConsumableFlowableUseCase {
        fun onProductClicked(product: Product, reminder: Reminder?)
        fun onOfferClicked(offerId: Long, reminderId: String?)
        fun onDismiss()
        fun onContinuePressed()
    }

    companion object {
        private const val ARG_IS_HALF_SCREEN = "arg_is_half_screen"
        private const val ARG_HAS_CONTINUE_BUTTON = "arg_has_continue_button"
        private const val TITLE_FADE_IN_DURATION: Long = 300L

        /**
         * The flags are read back in onCreate, so they are set before the view is built and init
         * runs.
         */
        fun newInstance(isHalfScreen: Boolean, hasContinueButton: Boolean): UpsellReminderBottomSheet {
            return UpsellReminderBottomSheet().apply {
                val args = Bundle()
                args.putBoolean(ARG_IS_HALF_SCREEN, isHalfScreen)
                args.putBoolean(ARG_HAS_CONTINUE_BUTTON, hasContinueButton)
                arguments = args
            }
        }
    }

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    override var isHalfScreen = false
    private var hasContinueButton = false
    private var reminder: Reminder? = null
    private var callbacks: Callbacks? = null
    private var isInFullScreenMode: Boolean = false

    /**
     * Cart-validation events reach this sheet only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault()
            .register(this)
    }

    override fun onStop() {
        EventBus.getDefault()
            .unregister(this)
        super.onStop()
    }

    override fun setupAdapter(reminder: Reminder, shopType: DomainShopInfoViewEnum) {
        this.reminder = reminder
        // GRID shops get grocery tiles, and every other shop type gets menu rows.
        val isGroceries = shopType == DomainShopInfoViewEnum.GRID

        // Quick add is read once here, so a later change does not rebuild the list.
        val quickAddEnabled: Boolean = CartManager.getInstance()
            .isQuickAddEnabled()

        val products = reminder.items.map {
            val dataModel = ShopItem.ProductItem(it, quickAddEnabled)
            if (isGroceries) GroceriesItemView.DataModel(item = dataModel)
            else MenuItemView.DataModel(item = dataModel)
        }
        val offers = reminder.offers.map {
            val dataModel = ShopItem.OfferItem(it, quickAddEnabled)
            if (isGroceries) GroceriesItemView.DataModel(item = dataModel)
            else MenuItemView.DataModel(item = dataModel)
        }
        // Offers are always listed before products.
        val components = offers + products
        componentsDelegate.setComponents(components)
    }

    override fun setupTitle(title: String) {
        binding?.reminderTextViewTitle?.text = title
        setToolbarTitle(title)
    }

    private fun init() {
        setupOkButton()
        setupRecyclerView()
        setupBottomOffset()

        // Runs after the list and delegate are set up, since setupAdapter feeds components to the
        // delegate.
        presenter?.init()

        setBottomSheetListener(this)
    }

    private fun parseExtras() {
        arguments?.let {
            isHalfScreen = it.getBoolean(ARG_IS_HALF_SCREEN)
            hasContinueButton = it.getBoolean(ARG_HAS_CONTINUE_BUTTON)
        }
    }

    private fun removeBottomOffset() {
        binding?.reminderScrollView?.let {
            binding?.reminderViewSpaceOffset?.visibility = View.GONE
            // Posted so the scroll to the top happens after the filler's removal is laid out.
            it.post {
                it.scrollTo(0, 0)
            }
        }
    }

    private fun setupBottomOffset() {
        if (isHalfScreen) {
            removeBottomOffset()
            // In half-screen mode, the bottom space equals the button's minimum height plus
            // generic spacing, e.g. 48 + 16 = 64 px, so the last item clears the OK button. A
            // missing context contributes 0.
            binding?.reminderViewSpaceBottom?.layoutParams?.let {
                it.height = (context?.resources?.getDimensionPixelSize(
                    R.dimen.action_button_min_height_material
                ) ?: 0) + (context?.resources?.getDimensionPixelSize(R.dimen.generic_spacing) ?: 0)
            }
        }
    }

    // Adds space below the content when the scroll range is too short to reach the list
    private fun checkScrollRanges() {
        binding?.reminderScrollView?.let { scrollView ->
            scrollView.requestLayout()
            // Measures now only if the current layout is complete. Otherwise it waits for the next
            // layout pass.
            if (scrollView.isLaidOut && scrollView.isLayoutRequested.not()) {
                binding?.reminderViewSpaceOffset?.let {
                    val scrollRange = scrollView.getTotalScrollRange()
                    val scrollOffset = getScrollOffset()
                    // The filler makes up the shortfall, e.g. offset 600 and range 450 give 150
                    // px, so the list can still scroll up to its top.
                    if (scrollRange < scrollOffset) {
                        it.layoutParams?.let { layoutParams ->
                            layoutParams.height = scrollOffset - scrollRange
                        }
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            } else {
                scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removes itself so each call measures at most once.
                        v.removeOnLayoutChangeListener(this)
                        binding?.reminderViewSpaceOffset?.let {
                            val scrollRange = scrollView.getTotalScrollRange()
                            val scrollOffset = getScrollOffset()
                            if (scrollRange < scrollOffset) {
                                it.layoutParams?.let { layoutParams ->
                                    layoutParams.height = scrollOffset - scrollRange
                                }
                                it.visibility = View.VISIBLE
                            } else {
                                it.visibility = View.GONE
                            }
                        }
                    }
                })
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.reminderRecyclerView?.let {
            it.removeSupportAnimations()
            it.setHasFixedSize(true)
            componentsDelegate.setup(
                this,
                null,
                it,
                null,
                adapterType = RestaurantAdapter::class.java,
                adapterOptions = this
            )
            val helper = ItemTouchHelper(ShopProfileListener(this))
            helper.attachToRecyclerView(it)
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When a fling settles in full-screen mode above the list top, the scroll view
                    // snaps back to the list top.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        binding?.reminderScrollView?.let { reminderScrollView ->
                            if (reminderScrollView.scrollY < getScrollOffset() && isInFullScreenMode) {
                                reminderScrollView.post {
                                    reminderScrollView.smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns the list's top in reminderContainerContent coordinates plus generic spacing, e.g.
     * 420 + 16 = 436. Returns 0 when there is no binding.
     */
    private fun getScrollOffset(): Int {
        val drawingRect = Rect()
        binding?.reminderRecyclerView?.let {
            it.getDrawingRect(drawingRect)
            binding?.reminderContainerContent?.offsetDescendantRectToMyCoords(it, drawingRect)
            return drawingRect.top + resources.getDimensionPixelSize(R.dimen.generic_spacing)
        }
        return 0
    }

    private fun setupOkButton() {
        binding?.reminderButtonOk?.let {
            if (hasContinueButton) {
                it.visibility = View.VISIBLE
                it.singleClick {
                    // ACCEPT makes onBottomSheetDismiss call onContinuePressed in half-screen
                    // mode.
                    onSafeDismiss(BottomSheetDismissState.ACCEPT)
                }
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun getFlowable(
        item: ShopItem,
        apiType: Int
    ): Flowable<MaxQuantityInfo>? {
        // Returns null while no host implementing Callbacks is attached.
        return callbacks?.getFlowable(item, apiType)
    }

    override fun removeFlowable(item: ShopItem, index: Int) {
        callbacks?.removeFlowable(item, index)
    }

    override fun executeCommand(command: Command) {
        // If command has Item details, then update uuid
        val commandWrapper = if (command is Destination.ItemDetails) {
            // Item details get the uuid "<id>_reminder". With no reminder set, string
            // concatenation yields "null_reminder".
            command.copy(component = command.component.copy(uuid = reminder?.id + "_reminder")) as Command
        } else if (command is TriggerCommand) {
            val action = command.action as? Action2.QuantityUpdated
            if (action != null) {
                // Quick-add quantity updates are tagged "quick_add_<id>" instead. Other triggers
                // pass through unchanged.
                command.copy(action = action.copy(component = action.component.copy(uuid = "quick_add_" + reminder?.id)))
            } else {
                command
            }
        } else {
            command
        }
        executeCommands(CommandsContextWrapper(null, listOf(commandWrapper)))
    }

    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override fun onOfferSelected(offer: Offer) {
        // The host receives the same "_reminder"-suffixed id that item-details commands use.
        callbacks?.onOfferClicked(offer.id, reminder?.id + "_reminder")
    }

    override fun onMenuItemSelected(item: Product) {
        callbacks?.onProductClicked(
            item,
            reminder?.copy(reminder?.id + "_reminder")
        )
    }

    override fun dismissBottomSheet() {
        // Allows dismissal after the state has been saved without throwing.
        dismissAllowingStateLoss()
    }

    /**
     * Back counts as REJECT. Returning false leaves the back press unconsumed.
     */
    override fun onDialogBackPressed(): Boolean {
        onBottomSheetDismiss(BottomSheetDismissState.REJECT)
        return false
    }

    override fun onBottomSheetDismiss(bottomSheetDismissState: BottomSheetDismissState) {
        // Host callbacks fire only in half-screen mode. A full-screen dismissal notifies nothing
        // beyond the base class.
        if (isHalfScreen) {
            if (bottomSheetDismissState == BottomSheetDismissState.ACCEPT) {
                callbacks?.onContinuePressed()
            } else {
                callbacks?.onDismiss()
            }
        }
        super.onBottomSheetDismiss(bottomSheetDismissState)
    }

    @Subscribe
    fun onCartValidationMaximumQuantityEvent(event: GroceriesCartInfoUpdate) {
        handleMaxQuantityAlertState(event.getSnackViewText())
    }

    private fun handleMaxQuantityAlertState(alertState: ViewText?) {
        alertState?.let { state ->
            context?.let {
                showSnackBar(
                    message = it.getStringText(state),
                    outcome = ItemsReplacementViewModel.Outcome.ErrorOutcome,
                    backgroundColorRes = it.getThemeColor(R.attr.colorTextRed),
                    foregroundColorRes = it.getThemeColor(R.attr.colorMainBackground),
                    bottomMargin = it.resources.getDimensionPixelSize(R.dimen.restaurant_bottom_panel_snack_bottom_margin_small)
                )
            }
        }
    }

    override fun onCartValidationShowLoading() {
    }

    override fun onCartItemSelected(product: CartProduct?) {
    }

    override fun onAction(action: ShopProfileViewHolder.HeaderAction) {
    }

    override fun onCategoryInfoSelected(category: CategoryModel) {
    }

    override fun onCategorySelected(category: CategoryModel, index: Int) {
    }

    override fun onConsentCategorySelected(category: CategoryModel) {
    }

    override fun onUnavailableItemSelected(category: CategoryModel) {
    }

    override fun onPreviousOrderSelected(userOrder: DomainUserOrder) {
    }

    override fun showAllergens() {
    }

    override fun onCartValidationUpdateEvent(cartInfoMapModel: CartInfoMapModel) {
        // Any cart update hides the product count on the OK button.
        binding?.reminderButtonOk?.setProductCountVisibility(View.INVISIBLE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement Callbacks, so every callback call is
        // safe-called.
        callbacks = context as? Callbacks
    }

    override fun handleCommand(command: Command) {
        // Both interfaces supply a default implementation, so this one names ComponentsCallbacks
        // explicitly.
        super<ComponentsDelegate.ComponentsCallbacks>.handleCommand(command)
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun updateScrollBehavior(isFullScreen: Boolean) {
        super.updateScrollBehavior(isFullScreen)
    }

    override fun saveProductIndexToCache(index: Int) {
        // Likewise resolves the clash in favour of RestaurantCallbacks.
        super<RestaurantAdapter.RestaurantCallbacks>.saveProductIndexToCache(index)
    }

    override fun onFullScreenModeChange(isInFullScreenMode: Boolean) {
        this.isInFullScreenMode = isInFullScreenMode
        binding?.reminderScrollView?.let {
            if (isInFullScreenMode) {
                // INVISIBLE keeps the title's space, so the scroll offset does not shift.
                binding?.reminderTextViewTitle?.visibility = View.INVISIBLE
                checkScrollRanges()
                it.post {
                    // Half-screen mode jumps straight to the list top, while full screen animates
                    // to it. The post lets the filler's layout land first.
                    if (isHalfScreen) it.scrollTo(0, getScrollOffset())
                    else it.smoothScrollTo(0, getScrollOffset())
                }
            } else {
                // Leaving full-screen mode fades the title back in and drops the filler added by
                // checkScrollRanges.
                binding?.reminderTextViewTitle?.apply {
                    this.fadeInView(TITLE_FADE_IN_DURATION)
                }
                removeBottomOffset()
            }
        }
    }

    override fun setBottomViewEndY(endY: Int) {
        binding?.reminderButtonOk?.let { view ->
            view.y = endY.toFloat() - view.height
            view.elevation = 5f
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()

        if (isHalfScreen.not()) {
            // In full-screen mode, the root is at least the display height minus the button
            // height. Before the first layout the button height is 0, so this yields the whole
            // display height.
            binding?.upsellReminderRootConstraintLayout?.let { root ->
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                val buttonHeight = binding?.reminderButtonOk?.height ?: 0
                root.minHeight = screenHeight - buttonHeight
            }
        }
    }

    override fun inflate(inflater: LayoutInflater): UpsellReminderSheetBinding {
        return UpsellReminderSheetBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated, because init and the layout logic read isHalfScreen and
        // hasContinueButton.
        parseExtras()
    }
}
