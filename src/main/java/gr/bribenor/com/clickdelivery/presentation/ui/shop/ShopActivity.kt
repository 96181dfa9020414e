/*
 * Shows a shop screen: it opens a restaurant fragment built from the parcelled ShopOptions and
 * routes callbacks from its child fragments and bottom sheets to the presenter or to the cart
 * bottom sheet delegate. onStart registers with the EventBus and binds both helpers, and onStop
 * undoes this in reverse, so bus subscribers only run between the two. Bus events show invalid
 * cart items, refresh the presenter on cart snapshots and run snackbar actions. Checkout is
 * launched through the activity result delegate, whose callback can post an AddressRefreshState.
 * Finishing the activity clears the viewing shop on the presenter first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.activityresult.ActivityResultCallback
import app.analytics.PerformanceScreenProvider
import app.binding.ShopActivityBinding
import app.cart.CartSnapshot
import app.domain.catalog.CartContents
import app.domain.catalog.MaxQuantityInfo
import injection.InjectableContext
import app.navigation.Action2 as Action
import app.navigation.CommandsContextWrapper
import app.navigation.TriggerCommand
import app.shop.ShopItem
import app.snackbar.SnackViewActionCommand
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import app.tracing.PerformanceTrigger
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import transition.TransitionType
import subscription.SubscriptionType
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.domain.usecase.deliveryMethods.DeliveryMethodHandler
import gr.bribenor.com.clickdelivery.presentation.helper.OfferSelectionHelper
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecHelper
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.GenericInfoBottomSheetDialog
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.bottomSheet.CartBottomSheetDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.category.CategoryListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.ItemReorderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.QuickAddMenuItemBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferSearchContext
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity
import gr.bribenor.com.clickdelivery.presentation.views.order.InvalidItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderBottomSheet
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderType
import gr.bribenor.com.clickdelivery.services.NoOpTranslator
import gr.bribenor.com.clickdelivery.tracker.CheckoutMarkerEvent
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import io.reactivex.rxjava3.core.Flowable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the callback interfaces of every child screen it hosts, so fragments and sheets talk
 * to the presenter only through this activity.
 */
class ShopActivity :
	Hilt_ShopActivity<ShopActivityBinding, ShopDisplay, ShopInteractor, ShopPresenter>(),
	ShopDisplay, InjectableContext, CategoryListFragment.Callbacks,
	ExploreCategoryFragmentNew.Callbacks, RestaurantFragment.Callbacks,
	CatalogSearchFragment.Callbacks, CartItemsBottomSheet.ParentCallbacks,
	ProductDetailsFragment.Callbacks, OfferFragment.Callbacks,
	ItemReorderBottomSheet.ParentCallbacks,
	PerformanceScreenProvider {

	/**
	 * Changed only for the duration of super.onCreate by overrideTransitionType, then restored to
	 * RIGHT_TO_LEFT by resetTransitionType.
	 */
	override var transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT

	private val shopHelper: OfferSelectionHelper = OfferSelectionHelper()
	private val jalnetecHelper: JalnetecHelper = JalnetecHelper()
	private var options: ShopOptions? = null
	/**
	 * Read when the back stack empties: null leaves the status bar alone, true applies the
	 * transparent default, and false switches to white status bar text.
	 */
	var shopProfileStatusBarIsDefault: Boolean? = null
	lateinit var deliveryMethodsDelegate: DeliveryMethodHandler
	lateinit var performanceTracker: TraceHandler
	lateinit var cartItemsBottomSheetDelegate: CartBottomSheetDelegate

	/**
	 * Used when no ShopOptions arrive; NEW_TASK with CLEAR_TOP starts the explore screen, and this
	 * activity then finishes itself.
	 */
	private fun backToHomeFragment() {
		Intent(this, ExploreShopsActivity::class.java).apply {
			flags =
				Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
		}.also {
			startActivity(it)
			finish()
		}
	}

	/**
	 * Dismisses only a sheet that is both found by its class-name tag and visible; otherwise it
	 * does nothing.
	 */
	private fun dismissUpsellReminderBottomSheet() =
		getUpsellReminderBottomSheet()?.takeIf { it.isVisible }?.onSafeDismiss()

	private fun getUpsellReminderBottomSheet() =
		supportFragmentManager.findFragmentByTag(UpsellReminderBottomSheet::class.simpleName) as? UpsellReminderBottomSheet

	/**
	 * The flag is consumed: the extra is removed after reading, so a second call on the same
	 * intent returns false.
	 */
	private fun isLanguageChanged(): Boolean {
		val isLanguageChanged = intent?.extras?.getBoolean("arg_language_changed", false) ?: false
		intent?.removeExtra("arg_language_changed")
		return isLanguageChanged
	}

	private fun overrideTransitionType() {
		// A missing extra defaults to true, so FADE is chosen only when the caller explicitly
		// passes false.
		transitionType = if (intent.getBooleanExtra("arg_has_transition", true)) {
			TransitionType.RIGHT_TO_LEFT
		} else {
			TransitionType.FADE
		}
	}

	private fun resetTransitionType() {
		transitionType = TransitionType.RIGHT_TO_LEFT
	}

	override fun inflate(layoutInflater: LayoutInflater) = ShopActivityBinding.inflate(layoutInflater)

	/**
	 * The presenter is told before super.finish, so the viewing shop is cleared even when the
	 * presenter is still attached.
	 */
	override fun finish() {
		presenter?.clearViewingShop()
		super.finish()
	}

	// ShopItem? as ItemReorderBottomSheet.ParentCallbacks declares it; a null item has no flowable.
	override fun getFlowable(item: ShopItem?, position: Int): Flowable<MaxQuantityInfo>? {
		item ?: return null
		return presenter?.getFlowable(item, position)
	}

	override fun goToProductDetails(
		type: UpsellReminderType,
		showReminder: Boolean,
		fromReminder: Boolean,
		info: SearchLogInfo?,
	) {
		// showReminder wins regardless of type; otherwise only a ProductDetails type opens a
		// fragment, and any other type is silently ignored.
		if (showReminder) {
			startActivity(UpsellReminderActivity.newIntent(this, type, fromReminder))
		} else {
			if (type is UpsellReminderType.ProductDetails) {
				with(type) {
					openFragment(
						ProductDetailsFragment.newInstance(
							itemCode = code,
							itemSlug = slug,
							cartProduct = cartProduct,
							popularUrl = popularImageUrl,
							isInEditMode = editMode,
							reminderContainerId = reminderContainerId,
						),
						isReplacable = true,
					)
				}
			}
		}
	}

	override fun goToQuickAdd(type: UpsellReminderType.QuickAdd) {
		QuickAddMenuItemBottomSheet.newInstance(
			type.product,
			type.cartProduct,
			type.isInEditMode,
			type.reminderContainerId,
		).also { it.show(supportFragmentManager, it.tag) }
	}

	override fun onCartClicked() {
		openCart()
	}

	override fun onCartItemsDismiss() {
		cartItemsBottomSheetDelegate.onCartItemsDismiss()
	}

	@Subscribe
	fun onCartValidationErrorProductsEvent(cartContents: CartContents?) {
		// While paused the event is dropped entirely, and the upsell reminder sheet is not
		// dismissed either. When active, the sheet is dismissed even if cartContents is null.
		if (isPaused.not()) {
			cartContents?.let {
				InvalidItemsBottomSheet.newInstance(
					it.products,
					it.offers,
				).also { bottomSheet ->
					bottomSheet.show(supportFragmentManager, null)
				}
			}
			dismissUpsellReminderBottomSheet()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		overrideTransitionType()

		super.onCreate(savedInstanceState)

		resetTransitionType()
		// A fresh launch always enters this block; a restored instance skips it only when
		// comingFromNightModeChange reports true, so the initial fragment and back stack listener
		// are not added again.
		if (savedInstanceState == null || comingFromNightModeChange(savedInstanceState).not()) {
			options = intent?.extras?.getParcelable(ARG_OPTIONS)
			with(options) {
				if (this != null) {
					// The fragment gets a copy of the options carrying the one-shot language flag,
					// and it resets the back stack without any transition.
					openFragment(
						fragment = RestaurantFragment.newInstance(
							copy(languageChanged = isLanguageChanged()),
						),
						isReplacable = false,
						false,
						shouldResetBackstack = true,
						transitionType = TransitionType.NONE,
					)
				} else {
					backToHomeFragment()
				}
			}

			// Fires on every back stack change but acts only when the count reaches zero, e.g.
			// after popping the last product details fragment back to the shop root.
			this.supportFragmentManager.addOnBackStackChangedListener {
				if (this.supportFragmentManager.backStackEntryCount == 0) {
					shopProfileStatusBarIsDefault?.let { isStatusBarIsDefault ->
						window?.statusBarColor = getThemeColor(
							AttrIds.colorTransparent,
						)

						if (isStatusBarIsDefault) {
							setTransparentStatusBar(false)
						} else {
							setWhiteStatusBarTextColor()
						}
					}
				}
			}
		}

		// Runs on every create, including restored ones, so a leftover sticky AddressRefreshState
		// does not reach the new screen.
		EventBus.getDefault().removeStickyEvent(AddressRefreshState::class.java)
		// Ends the app-start trace under the deeplink trigger name each time the screen is
		// created.
		performanceTracker.stopTrace(
			arrayOf(TraceEvent.AppStartToInteractiveEvent),
			PerformanceTrigger.DEEPLINK.triggerName,
		)
	}

	override fun onOfferClicked(
		offer: Offer,
		shopIdString: String?,
	) {
		presenter?.onOfferClicked(offer, shopIdString, null)
	}

	override fun onOfferDetailsDismissed() {
		cartItemsBottomSheetDelegate.onOfferDetailsDismissed()
	}

	override fun onOpenCart() = openCart()

	override fun onProductClicked(
		product: Product,
		reminder: Reminder?,
		fromUpsell: Boolean,
		info: SearchLogInfo?,
	) {
		presenter?.onProductClicked(product, reminder, fromUpsell, info)
	}

	override fun onProductDetailsDismissed() {
		cartItemsBottomSheetDelegate.onProductDetailsDismissed()
	}

	/**
	 * Sticky, so on each register in onStart the last CartSnapshot is delivered at once and the
	 * presenter refreshes; the snapshot's content is not used.
	 */
	@Subscribe(sticky = true)
	@Suppress("UNUSED_PARAMETER")
	fun onProductItemCartUpdateEvent(event: CartSnapshot) {
		presenter?.onProductItemCartUpdated()
	}

	override fun onRefreshShopAction() {
		presenter?.showDeferredOffer()
	}

	override fun onResume() {
		super.onResume()
		presenter?.shopActivityResumed()
	}

	override fun onShopSubscriptionReject() {
		presenter?.onSubscriptionReject()
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onSnackViewActionCommand(event: SnackViewActionCommand) {
		// The snackbar's action becomes a single target-action command executed under the
		// presenter's tag, which is null when no presenter is attached.
		val triggerCommand = TriggerCommand(null, null, Action.TargetAction(event.action))
		executeCommands(
			CommandsContextWrapper(
				presenter?.tag,
				listOf(triggerCommand),
			),
		)
	}

	override fun onStart() {
		super.onStart()
		// Paired with unregister in onStop; EventBus throws if an object registers twice, so the
		// two must stay in these lifecycle callbacks.
		EventBus.getDefault().register(this)
		jalnetecHelper.bind(this)
		shopHelper.bind(this)
	}

	override fun onStop() {
		// Teardown mirrors onStart in reverse before super.onStop runs.
		jalnetecHelper.unbind(this)
		shopHelper.unbind(this)
		EventBus.getDefault().unregister(this)
		// Clearable.clear has no default; NoOpTranslator ignores the flag.
		NoOpTranslator.clear(applyToTranslator = true)
		super.onStop()
	}

	override fun onVideoClicked(url: String) {
		startActivity(
			VideoPlaybackActivity.newIntent(
				this,
				null,
				url,
				null,
			),
		)
	}

	override fun openCart() {
		// Posts the checkout marker and starts the checkout trace before launching;
		// isLoadAndOpenCart falls back to false when options is null.
		EventBus.getDefault().post(CheckoutMarkerEvent())
		performanceTracker.startTrace(arrayOf(TraceEvent.CheckoutLoadedEvent), "shop_details")
		val intent = Intent(this, CheckoutActivity::class.java)
		intent.putExtra("args_is_load_an_open_cart", options?.isLoadAndOpenCart ?: false)
		// The result is handled by ShopRefreshResultCallback, which matches it by
		// CHECKOUT_REQUEST_CODE.
		activityResultDelegate.startActivityForResult(intent, ShopRefreshResultCallback())
	}

	override fun openCartOffer(cartOffer: CartOffer, editMode: Boolean) {
		cartItemsBottomSheetDelegate.openCartOffer(cartOffer, editMode)
	}

	override fun openCartProduct(cartProduct: CartProduct, editMode: Boolean) {
		cartItemsBottomSheetDelegate.openCartProduct(cartProduct, editMode)
	}

	override fun openCartProduct(cartProduct: CartProduct) {
		cartProduct.copy().apply {
			// a positive quantity opens the product in edit mode, otherwise its quantity is reset
			val isInEditMode = quantity > 0
			if (isInEditMode.not()) {
				resetQuantity()
			}

			// Opened with a fixed "reorder_drawer" reminder container, replacing the current
			// fragment.
			openFragment(
				ProductDetailsFragment.newInstance(
					itemCode = productId,
					cartProduct = this,
					reminderContainerId = "reorder_drawer",
					isInEditMode = isInEditMode,
				),
				isReplacable = true,
			)
		}
	}

	override fun openDeliveryMethodBottomSheet() {
		deliveryMethodsDelegate.openDeliveryMethodBottomSheet()
	}

	override fun openOffer(offerId: Long) {
		cartItemsBottomSheetDelegate.openOffer(offerId)
	}

	override fun openProduct(code: String, editMode: Boolean) {
		cartItemsBottomSheetDelegate.openProduct(code, editMode)
	}

	override fun removeFlowable(item: ShopItem?, position: Int) {
		// Nothing is removed for a null item or once the activity is finishing.
		if (item != null && isFinishing.not()) {
			presenter?.removeFlowable(item, position)
		}
	}

	override fun showItemReorderBottomSheet(cartProducts: List<CartProduct?>) {
		// The list is passed as an ArrayList; the sheet takes non-null lines, so null entries are
		// dropped.
		ItemReorderBottomSheet.newInstance(ArrayList(cartProducts.filterNotNull()))
			.apply {
				// The sheet reaches this activity through ItemReorderBottomSheet.ParentCallbacks,
				// for example to obtain or release per-item flowables.
				setParentCallbacks(this@ShopActivity)
			}
			.also { it.show(supportFragmentManager, ItemReorderBottomSheet::class.simpleName) }
	}

	override fun showOffer(offer: Offer, shopId: String?, searchLogInfo: SearchLogInfo?) {
		// Nothing opens here directly; the offer is posted on the bus as an OfferSearchContext for
		// whichever subscriber handles it.
		EventBus.getDefault().post(OfferSearchContext(offer, shopId, searchLogInfo))
	}

	override fun showQuickSubscribeDialog() {
		// Runs one quick-subscription command tagged with the "shop_profile_item" source under the
		// presenter's tag.
		executeCommands(
			CommandsContextWrapper(
				presenter?.tag,
				listOf(
					TriggerCommand(
						null,
						null,
						Action.Subscription(
							SubscriptionType.QUICK_SUBSCRIPTION,
							"shop_profile_item",
						),
					),
				),
			),
		)
	}

	override fun showWeightedItemsInfoDialog() {
		GenericInfoBottomSheetDialog.newInstance(
			infoTitle = getString(StringResourceIds.weighted_items_dialog_title),
			infoDescription = getString(StringResourceIds.weighted_items_description),
		).also { it.show(supportFragmentManager, it.tag) }
	}

	/**
	 * Overload for callers that have search log info; the two-argument version above forwards null
	 * instead.
	 */
	override fun onOfferClicked(
		offer: Offer,
		shopIdString: String?,
		info: SearchLogInfo?,
	) {
		presenter?.onOfferClicked(offer, shopIdString, info)
	}

	/**
	 * Forwards without search log info, letting the presenter's own defaults apply.
	 */
	override fun onProductClicked(product: Product, reminder: Reminder?) {
		presenter?.onProductClicked(product, reminder)
	}

	/**
	 * The info is passed by name as searchLogInfo.
	 */
	override fun onProductClicked(product: Product, reminder: Reminder?, info: SearchLogInfo?) {
		presenter?.onProductClicked(product, reminder, searchLogInfo = info)
	}

	/**
	 * Ignores other request codes and a null result. For example, a checkout result with
	 * SHOULD_REFRESH_SHOP set to true posts a non-sticky
	 * AddressRefreshState(isAddressRefreshRequest = false), seen only by subscribers registered at
	 * that moment.
	 */
	class ShopRefreshResultCallback : ActivityResultCallback {
		override fun getRequestCode() = CHECKOUT_REQUEST_CODE

		override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
			if (requestCode == CHECKOUT_REQUEST_CODE) {
				if (result == null) {
					return
				}
				val shouldShowAfterCheckout = result.getBooleanExtra(SHOULD_REFRESH_SHOP, false)
				if (shouldShowAfterCheckout) {
					EventBus.getDefault()
						.post(AddressRefreshState(isAddressRefreshRequest = false))
				}
			}
		}
	}

	/**
	 * ARG_OPTIONS is the extra key holding the parcelled ShopOptions read in onCreate;
	 * CHECKOUT_REQUEST_CODE and SHOULD_REFRESH_SHOP must match what the checkout result carries.
	 */
	companion object {
		const val ARG_OPTIONS = "options"
		const val CHECKOUT_REQUEST_CODE = 9123
		const val SHOULD_REFRESH_SHOP = "should_refresh_shop"
	}
}
