/*
 * Receives commands from the activity's commandInvoker and carries them out on a BaseMvpActivity:
 * navigation, trigger actions, bottom-sheet components, dismissals, and updates forwarded to
 * fragments. Observation follows the lifecycle. onResume, or construction on an activity that is
 * already resumed, subscribes to commandFlowable in a CompositeDisposable and starts listening for
 * attached fragments. onPause unsubscribes, and onDestroy also detaches. Each event is routed by
 * command type. Follow-up success or failure commands are fed back through
 * commandInvoker.executeCommands, including those that come from activity results. Drawer sheets
 * shown by invokeComponent are tracked in invokedComponentsStack, which executeDismissCommand pops
 * and openWebPageWith checks.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.commands

import app.activityresult.ActivityResultCallback
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import attachment.ActivityAttachment
import cart.CartErrorState
import app.navigation.Action2 as Action
import app.navigation.CatalogParameters
import app.navigation.CheckoutParameters
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.DeeplinkParameters
import app.navigation.Destination
import app.navigation.DismissCommand
import app.navigation.GlobalSearchParameters
import app.navigation.InvokeComponentCommand
import app.navigation.NavigationType
import app.navigation.OrderTrackingParameters
import app.navigation.ReplaceComponentCommand
import app.navigation.ReviewParameters
import app.navigation.ShopProfileParameters
import app.navigation.StoriesParameters
import app.navigation.SwitchCardViewsCommand
import app.navigation.TriggerCommand
import app.navigation.UserOrderParameters
import app.navigation.UserOrdersParameters
import app.component.CardProductComponent
import app.component.ComponentListDrawerBottomSheetComponent
import app.component.ModalInfoComponent
import app.component.ModalInfoWithOptionsV20Component
import app.component.ModalInfoWithOptionsComponent
import app.component.ModalRadioComponent
import app.component.SnackViewComponent
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.component.command.ItemReplacementParameters
import com.bribenor.domain.model.component.command.WebPageParameters
import com.bribenor.domain.model.configuration.Reminder
import com.bribenor.domain.model.payments.DomainCreditCard
import com.bribenor.domain.model.payments.DomainPaymentMethod
import com.bribenor.domain.model.shop.product.Product
import app.di2.ServiceAccessor
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.data.model.restaurant.featuredItem.ViewFeaturedItemListStory
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.HelpCenterActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.components.infoDrawerWithOptionsV20.InfoDrawerWithOptionsV20Fragment
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_bottom_sheet.InfoDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions
import gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet.RadioBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.order.help.ZenleRoComposeFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment
import gr.bribenor.com.clickdelivery.presentation.ui.replacement.ItemsReplacementActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.AddressRefreshState
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.events.GroceriesCartInfoUpdate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search.CatalogSearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3Fragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.splash.SplashActivity
import gr.bribenor.com.clickdelivery.presentation.ui.subscription.SubscriptionActivity
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewFragment
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.tracker.PaymentMethodParams
import gr.bribenor.com.clickdelivery.tracker.ProductItemMessage
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.lang.ref.WeakReference
import mapper.featured.toViewFeaturedItem
import app.tracing.TraceEvent
import api.request.ApiShopListRequest
import subscription.SubscriptionType
import timber.log.Timber
import transition.TransitionType
import androidx.fragment.app.FragmentManager
import app.component.UiState
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.RatingResultHandler
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvokerProvider
import io.reactivex.rxjava3.functions.Consumer

class ComponentCommandsDelegate(activity: BaseMvpActivity<*, *, *, *>) : ActivityAttachment<BaseMvpActivity<*, *, *, *>>(activity), DefaultLifecycleObserver {

    /**
     * Drawer sheets shown by invokeComponent, oldest first. Weak references mean an entry does not
     * keep a sheet alive. An entry leaves the stack when its sheet is dismissed, or when
     * executeDismissCommand pops it.
     */
    private val invokedComponentsStack: ArrayList<WeakReference<BaseBottomSheet2<*>>> = ArrayList()

    /**
     * Non-null exactly while a commandFlowable subscription is held. startObservingCommandInvoker
     * treats null as "not subscribed" and creates a new one.
     */
    private var commandsCompositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable? = null
    /**
     * Holds at most one fragment-attached subscription, because each start disposes the previous
     * one first.
     */
    private var fragmentAttachedDisposable: Disposable? = null

    init {
        reference?.lifecycle?.addObserver(this)
        val lifecycleState = reference?.lifecycle?.currentState
        // Covers a delegate created after the activity is already resumed. It starts observing
        // with no initial commands.
        if(lifecycleState != null && lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
            startObservingCommandInvoker(null)
        }
    }

    /**
     * Pushes a weak reference and installs an on-dismissed callback that removes that same entry,
     * so a normal dismissal keeps the stack in step. Returns the sheet unchanged so the caller can
     * chain show().
     */
    private fun <T : BaseBottomSheet2<*>> addToInvokedComponentsStack(
        component: T
    ): T = component.apply {
        val weakReference = WeakReference<BaseBottomSheet2<*>>(this)
        invokedComponentsStack.add(weakReference)
        setOnDismissed {
            invokedComponentsStack.remove(weakReference)
        }
    }

    /**
     * Called for each fragment-attached event. Each of the four drawer types gets its own bridge,
     * which returns the activity's commandInvoker. Any other fragment is left alone.
     */
    private fun checkAttachedFragment(fragment: Fragment) {
        reference?.let { activity ->
            when (fragment) {
                is InfoDrawerBottomSheet -> fragment.setParentCallbacks(CommandInvokerBridgeOne(activity))
                is ComponentListDrawerBottomSheet -> fragment.setParentCallbacks(CommandInvokerBridgeTwo(activity))
                is InfoDrawerWithOptions -> fragment.setParentCallbacks(CommandInvokerBridgeThree(activity))
                is InfoDrawerWithOptionsV20Fragment -> fragment.setParentCallbacks(CommandInvokerBridgeFour(activity))
                else -> return
            }
        }
    }

    /**
     * clear() drops the subscriptions and dispose() closes the container. Setting it to null makes
     * the next startObservingCommandInvoker subscribe again instead of reusing a disposed
     * composite.
     */
    private fun clearCommandsCompositeDisposable() {
        commandsCompositeDisposable?.apply {
            clear()
            dispose()
        }
        commandsCompositeDisposable = null
    }

    private fun clearFragmentAttachedDisposable() {
        fragmentAttachedDisposable?.dispose()
        fragmentAttachedDisposable = null
    }

    /**
     * Clients are attached fragments that implement ComponentsCallbacks. A ReplaceComponentCommand
     * with a uuid goes to the first client holding a component with that uuid, and the search
     * stops there. Everything else goes to the first client whose ownerTag equals the event owner,
     * and that includes SwitchCardViewsCommand and replacements without a uuid. Example: uuid "a"
     * with clients [X, Y], where only Y has "a", means Y handles it and X is skipped.
     */
    private fun delegateCommandExecutionToClient(owner: String?, command: Command) {
        val clientsList = reference?.supportFragmentManager?.fragments?.filterIsInstance<ComponentsDelegate.ComponentsCallbacks>()
        val uuid = (command as? ReplaceComponentCommand)?.uuid
        if(uuid != null && clientsList != null) {
            for(client in clientsList) {
                if(client.hasComponentsWithUuid(uuid)) {
                    client.handleCommand(command)
                    break
                }
            }
        } else {
            clientsList?.firstOrNull {
                it.delegateForViewCallbacks.ownerTag == owner
            }?.handleCommand(command)
        }
    }

    /**
     * Only an ExploreShopsActivity has a hero banner to remove. In any other activity this does
     * nothing.
     */
    private fun dismissHeroBannerFromDiscovery() {
        (reference as? ExploreShopsActivity)?.removeHeroBanner()
    }

    /**
     * Closes the most recently shown drawer sheet, then runs command.success. If the top sheet is
     * still alive, the success commands run once it has been dismissed, with the sheet's tag as
     * owner. If the top sheet is gone, or the stack is empty, it falls back to a back press and
     * runs the success commands with no owner. Any exception logs and runs command.failure
     * instead.
     */
    private fun executeDismissCommand(command: DismissCommand) {
        reference?.let { activity ->
            try {
                val weakReference = invokedComponentsStack.lastOrNull()
                if(weakReference != null) {
                    // The entry is removed here before the sheet's on-dismissed callback is
                    // replaced below. The callback set by addToInvokedComponentsStack would have
                    // done that removal.
                    invokedComponentsStack.remove(weakReference)
                    val drawerBottomSheet = weakReference.get()
                    if(drawerBottomSheet != null) {
                        // Running success only after dismissal puts any follow-up UI after the
                        // sheet has closed.
                        drawerBottomSheet.setOnDismissed {
                            activity.commandInvoker.executeCommands(
                                CommandsContextWrapper(drawerBottomSheet.tag, command.success)
                            )
                        }
                        drawerBottomSheet.onSafeDismiss()
                    } else {
                        activity.onBackPressed()
                        // The success commands run 500 ms after the back press, on the main
                        // thread.
                        Handler(Looper.getMainLooper()).postDelayed({
                            activity.commandInvoker.executeCommands(
                                CommandsContextWrapper(null, command.success)
                            )
                        }, 500)
                    }
                } else {
                    activity.onBackPressed()
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.commandInvoker.executeCommands(
                            CommandsContextWrapper(null, command.success)
                        )
                    }, 500)
                }
            } catch (e: Exception){
                Timber.e(e, "Error while executing dismiss command")
                activity.commandInvoker.executeCommands(
                    CommandsContextWrapper(null, command.failure)
                )
            }
        }
    }

    /**
     * Each destination type goes to its own open or goTo method. Checkout uses the
     * CheckoutParameters overload of openShopProfileWith, and ShopProfile uses the
     * ShopProfileParameters one.
     */
    private fun executeNavigateCommand(destination: Destination) {
        reference?.let { activity ->
            when (destination) {
                is Destination.ShopProfile -> {
                    openShopProfileWith(parameters = destination.parameters)
                }
                is Destination.WebPage -> openWebPageWith(parameters = destination.parameters)
                is Destination.GlobalSearch -> openGlobalSearch(parameters = destination.parameters)
                is Destination.DynamicList -> openDynamicPage(parameters = destination.parameters)
                is Destination.Deeplink -> openFromDeepLink(parameters = destination.parameters)
                is Destination.OrderTracking -> openOrderTracking(parameters = destination.parameters)
                is Destination.UserOrders -> openUserOrders(parameters = destination.parameters)
                is Destination.Catalog -> openCatalog(parameters = destination.parameters)
                is Destination.Stories -> openStories(parameters = destination.parameters)
                is Destination.UserAccount -> goToUserAccount(parameters = destination.parameters)
                is Destination.ItemDetails -> goToItemDetails(component = destination.component)
                is Destination.Review -> goToReview(parameters = destination.parameters)
                is Destination.HelpCenter -> openHelpCenter(mapOf(
                    Destination.HelpCenter.QueryKey.VIEW.value to destination.view.orEmpty(),
                    Destination.HelpCenter.QueryKey.ORDER_ID.value to destination.orderId?.toString().orEmpty(),
                    Destination.HelpCenter.QueryKey.MODE.value to destination.mode.orEmpty()
                ))
                is Destination.UserOrder -> openUserOrderInfo(parameters = destination.parameters)
                is Destination.Dialer -> openDialerActivity(shopPhone = destination.shopPhone)
                is Destination.AddressList -> openAddressList()
                is Destination.Checkout -> openShopProfileWith(parameters = destination.parameters)
                is Destination.StudentPass -> {
                    goToStudentPass()
                }
                is Destination.Launcher -> goToLauncher(parameters = destination.parameters)
                is Destination.Splash -> goToSplash(parameters = destination.parameters)
                is Destination.CatalogSearch -> showShopSearchFragment()
                is Destination.ItemReplacement -> goToItemReplacement(parameters = destination.parameters)
            }
        }
    }

    /**
     * Runs a TriggerCommand action on the current activity. An action that does not fit the
     * activity, and any action not listed, is ignored.
     */
    private fun executeTriggerCommand(trigger: TriggerCommand) {

        reference?.let { activity ->
            when(val action = trigger.action) {
                is Action.Refresh -> {
                    // ShopActivity refreshes through an EventBus AddressRefreshState(false) event.
                    // Four other activity types refresh directly, and any other activity ignores
                    // the action.
                    when(activity) {
                        is ShopActivity -> {
                            EventBus.getDefault().post(
                                AddressRefreshState(false)
                            )
                        }
                        is ExploreShopsActivity -> activity.refresh()
                        is ThankYouActivity -> activity.refresh()
                        is SubscriptionActivity -> activity.refresh()
                        is CheckoutActivity -> activity.refresh()
                        else -> return
                    }
                }

                is Action.Authentication -> {
                    // The auth result is mapped back to the trigger's success or failure commands
                    // by the startActivityForResult helper, using request code 345.
                    startActivityForResult(
                        trigger,
                        AuthActivity.getIntent(
                            activity,
                            AuthAction.Auth(true, false)
                        ),
                        AUTHENTICATION_REQUEST_CODE
                    )
                }

                is Action.UserAddresses -> {
                    // Same success-or-failure mapping as authentication, with request code 346. An
                    // empty int array is passed to the address screen.
                    startActivityForResult(
                        trigger,
                        AddressActivity.getIntent(activity, AddressAction.Select(), intArrayOf()),
                        USER_ADDRESS_REQUEST_CODE
                    )
                }

                is Action.AddCreditCard -> {
                    activity.openFragment(
                        fragment = AddCreditCardFragment.newInstance(),
                        hasTransition = true
                    )
                }

                is Action.ShowLoader -> activity.showCancelableLoading()
                is Action.DismissLoader -> activity.dismissLoading()

                is Action.SelectCard -> {
                    // Finishes with a card only in PaymentActivity and only when the action
                    // carries a non-null card.
                    if(activity is PaymentActivity) {
                        action.creditCard?.let {
                            activity.finishWithCreditCard(it)
                        }
                    }
                }

                is Action.FilterAction -> {
                    handleFilterAction(action)
                }

                is Action.MaxQuantityReached -> {
                    // Two events are posted: a cart info update carrying the maximum-quantity
                    // error state, and a ProductItemMessage, where a null productId is sent as "".
                    EventBus.getDefault().post(
                        GroceriesCartInfoUpdate(
                            CartErrorState.PRODUCT_MAXIMUM_QUANTITY,
                            action.quantity,
                            action.productName
                        )
                    )
                    EventBus.getDefault().post(
                        ProductItemMessage(
                            action.productId.orEmpty(),
                            action.productName,
                            action.quantity
                        )
                    )

                }

                is Action.CartItemsBottomSheet -> {
                    // The sheet is shown only when the activity implements its ParentCallbacks.
                    // The tag is the one CartBottomSheetDelegate looks up to dismiss it.
                    if (activity is CartItemsBottomSheet.ParentCallbacks) {
                        CartItemsBottomSheet.newInstance(
                            action.productCode,
                            action.offerId,
                            action.comingFromDetails
                        ).apply {
                            setParentCallbacks(activity)
                        }.show(
                            activity.supportFragmentManager,
                            CartItemsBottomSheet::class.simpleName
                        )
                    }
                }

                is Action.ShowJalnetecShopList -> {
                    // Runs only when a jalnetec is loaded and the activity is ExploreShopsActivity.
                    // The section is "shop_list" for show-once actions. Otherwise a page type of
                    // "shop_list" is reported as "quick_filter", and any other page type is passed
                    // through unchanged.
                    JalnetecManager.getInstance().jalnetec?.let{
                        if (activity is ExploreShopsActivity) {
                            val section=
                                if (action.shouldBeShownOnce) "shop_list"
                                else if (activity.getPageType() == "shop_list") "quick_filter"
                                else activity.getPageType()
                            activity.openJalnetecBottomSheet(it, section)
                        }
                    }
                }

                is Action.Contact -> {
                    // All four values are passed on unchanged to the activity's contact delegate.
                    activity.contactDelegate.openContact(
                        action.orderId,
                        action.isOrderOwnDelivery,
                        action.isChatEnabled,
                        action.storePhone
                    )
                }

                is Action.StartCreditCardSelection -> {
                    // Starts PaymentActivity for credit card selection. The card result comes back
                    // through the callback in selectCreditCard.
                    selectCreditCard(action.mode)
                }

                is Action.Subscription -> {
                    goToSubscription(action.mode, action.eventOrigin)
                }

                is Action.SelectPaymentMethod -> goToPaymentMethodSelection()

                is Action.SubscriptionCancel -> goToSubscriptionCancel()

                is Action.HeroBannerDismissed -> dismissHeroBannerFromDiscovery()

                is Action.ItemReplacement -> {
                    (action.data["extra_order_id"] as? Long)?.apply {
                        // Runs only when "extra_order_id" holds a Long. Tracking is opened with
                        // the flag set for item replacement.
                        val eventOrigin = action.data["extra_event_origin"].toString()
                        openOrderTracking(OrderTrackingParameters(this, eventOrigin, true))
                    }
                }

                is Action.Search -> {
                    if(activity is ExploreShopsActivity) {
                        // A null metadata is replaced by "{}" before searching.
                        activity.search(action.term, action.selectedTab, action.metadata ?: "{}")
                    }
                }

                is Action.SaveRecentTerm -> {
                    if(activity is ExploreShopsActivity) {
                        activity.saveRecentTerm(action)
                    }
                }

                // A row's quick add: the product goes to the cart with the row's new quantity.
                is Action.QuantityUpdated -> ServiceAccessor.cartUseCaseAccessor.updateCartProduct(
                    Product(action.component), action.quantity, "quick_add"
                )

                is Action.StoreJalnetec -> JalnetecManager.getInstance().jalnetec = action.jalnetec

                is Action.StartJalnetecTimer -> JalnetecManager.getInstance().startTimer(action.remainingMillis)

                is Action.ZenleRoBottomSheet -> {
                    // Unlike AddCreditCard, this fragment may replace the current one and slides
                    // in from the bottom.
                    activity.openFragment(
                        fragment = ZenleRoComposeFragment.newInstance(action.zenleRoInfo),
                        isReplacable = true,
                        hasTransition = true,
                        transitionType = TransitionType.BOTTOM_TO_TOP
                    )
                }

                else -> return
            }
        }
    }

    /**
     * shouldFetch is false only when the top BaseFragment is already a ProductDetailsFragment.
     * Products go to the activity's onProductClicked with a Reminder whose id is the component's
     * eventClickOrigin and whose item and offer lists are empty. Offers open OfferFragment, except
     * in CheckoutActivity, which uses onOfferClicked. Activities other than these three ignore the
     * destination.
     */
    private fun goToItemDetails(component: CardProductComponent) {
        reference?.let { activity ->
            val topFragment = activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                .lastOrNull()
            val shouldFetch = topFragment !is ProductDetailsFragment

            when(activity) {
                is ShopActivity -> {
                    when (val type = component.type) {
                        is CardProductComponent.ProductType.Product -> {
                            activity.onProductClicked(
                                Product(component),
                                Reminder(id = component.eventClickOrigin, items = emptyList(), offers = emptyList()),
                                shouldFetch,
                                component.searchLogInfo
                            )
                        }
                        is CardProductComponent.ProductType.Offer -> {
                            activity.openFragment(
                                fragment = OfferFragment.newInstance(type.offerId),
                                hasTransition = true
                            )
                        }
                    }
                }

                is CheckoutActivity -> {
                    when (val type = component.type) {
                        is CardProductComponent.ProductType.Product -> {
                            activity.onProductClicked(
                                Product(component),
                                Reminder(id = component.eventClickOrigin, items = emptyList(), offers = emptyList()),
                                shouldFetch
                            )
                        }
                        is CardProductComponent.ProductType.Offer -> {
                            activity.onOfferClicked(
                                type.offerId,
                                component.eventClickOrigin
                            )
                        }
                    }
                }

                is UpsellReminderActivity -> {
                    when (val type = component.type) {
                        is CardProductComponent.ProductType.Product -> {
                            activity.onProductClicked(
                                Product(component),
                                Reminder(id = component.eventClickOrigin, items = emptyList(), offers = emptyList()),
                                shouldFetch
                            )
                        }
                        is CardProductComponent.ProductType.Offer -> {
                            activity.openFragment(
                                fragment = OfferFragment.newInstance(type.offerId),
                                hasTransition = true
                            )
                        }
                    }
                }

                else ->{}
            }
        }
    }

    /**
     * On RESULT_OK, ItemReplacementResultListener shows a success snackbar and runs a Refresh
     * trigger.
     */
    private fun goToItemReplacement(parameters: ItemReplacementParameters) {
        reference?.let { activity ->
            val intent =  ItemsReplacementActivity.newIntent(activity, parameters.orderId, parameters.eventOrigin)
            activity.activityResultDelegate.startActivityForResult(intent,ItemReplacementResultListener(activity))

        }
    }

    /**
     * The parameters become intent extras. FLAG_ACTIVITY_SINGLE_TOP allows an ExploreShopsActivity
     * already on top to be reused instead of stacked again.
     */
    private fun goToLauncher(parameters: Map<String, *>) {
        reference?.let { activity ->
            val intent = Intent(activity, ExploreShopsActivity::class.java)
            intent.putExtras(parameters.toBundle())
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }

    private fun goToPaymentMethodSelection() {
       (reference as? SubscriptionActivity)?.selectPaymentMethod()
    }

    /**
     * The review screen is tagged as coming from push notifications. Its result is handled by
     * ReviewResultListener with the same parameters.
     */
    private fun goToReview(parameters: ReviewParameters) {
        reference?.let { activity ->
            val intent = ReviewActivity.newIntent(
                activity,
                ReviewInfo(
                    parameters.order.toViewModel(),
                    parameters.rating,
                    TrackingSource.PUSH_NOTIFICATIONS
                )
            )
            activity.activityResultDelegate.startActivityForResult(
                intent = intent,
                activityResultCallback = ReviewResultListener(activity, parameters)
            )
        }
    }

    private fun goToShopProfile(options: ShopOptions) {
        // The trace is stopped even when no activity is attached and nothing is launched.
        ServiceAccessor.performanceTrackerAccessor.stopTrace(arrayOf(TraceEvent.ShopProfileLoadedEvent))
        reference?.let { activity ->
            val intent = Intent(activity, ShopActivity::class.java).apply {
                putExtra("options", options)
            }
            // The activity's languageResultCallback handles the result of the shop screen.
            activity.activityResultDelegate.startActivityForResult(
                intent = intent,
                activityResultCallback = activity.languageResultCallback
            )
        }
    }

    private fun goToSplash(parameters: Map<String, *>) {
        reference?.let { activity ->
            val intent = Intent(activity, SplashActivity::class.java).apply {
                val data = parameters["extra_navigation"] as? String
                // The "extra_navigation" string becomes the intent data. A missing or non-string
                // value leaves the data null.
                setData(data?.let { Uri.parse(it) })
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Uses request code 1. A Refresh trigger runs only for RESULT_OK with "extra_should_refresh"
     * set to true. Any other result does nothing.
     */
    private fun goToStudentPass() {
        reference?.let { activity ->
            val intent = StudentActivity.getIntent(activity)
            activity.activityResultDelegate.startActivityForResult(
                intent = intent,
                activityResultCallback = object : ActivityResultCallback {
                    override fun getRequestCode() = 1
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                            val shouldRefresh = data?.getBooleanExtra("extra_should_refresh", false) == true
                            if (shouldRefresh) {
                                this@ComponentCommandsDelegate.executeTriggerCommand(
                                    TriggerCommand(null, null, Action.Refresh())
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Plan management opens in place when the activity is already a SubscriptionActivity. Every
     * other case launches SubscriptionActivity with request code 1.
     */
    private fun goToSubscription(subscriptionType: SubscriptionType, eventOrigin: String?) {
        reference?.let { activity ->
            if (subscriptionType == SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT &&
                activity is SubscriptionActivity
            ) {
                activity.openPlanManagement(eventOrigin)
            } else {
                val intent = SubscriptionActivity.getIntent(activity, subscriptionType, eventOrigin)
                activity.activityResultDelegate.startActivityForResult(
                    intent = intent,
                    activityResultCallback = object : ActivityResultCallback {
                        override fun getRequestCode() = 1

                        override fun onActivityResult(
                            requestCode: Int,
                            resultCode: Int,
                            data: Intent?
                        ) {
                            // For RESULT_OK, the refresh depends on the extra, but
                            // CheckoutActivity updates its cart whatever the extra holds.
                            // RESULT_CANCELED with "extra_subscription_reject" notifies
                            // ShopActivity.
                            if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                                if(data?.getBooleanExtra("extra_should_refresh", false) == true) {
                                    executeTriggerCommand(
                                        TriggerCommand(null, null, Action.Refresh())
                                    )
                                }
                                (reference as? CheckoutActivity)?.updateCart()
                            } else if(requestCode == this.requestCode && resultCode == Activity.RESULT_CANCELED) {
                                if(data?.getBooleanExtra("extra_subscription_reject", false) == true) {
                                    (reference as? ShopActivity)?.onShopSubscriptionReject()
                                }
                            }
                        }
                    }
                )
            }

        }
    }

    private fun goToSubscriptionCancel() {
        (reference as? SubscriptionActivity)?.cancelSubscription()
    }

    private fun goToUserAccount(parameters: DeeplinkParameters) {
        val intent = Intent(reference, UserAccountActivity::class.java).apply {
            putExtra("extra_transition_type", TransitionType.RIGHT_TO_LEFT)
            // Extras are copied only when the deep link carries data. The transition type is
            // always set.
            if (parameters.data.isNotEmpty()) {
                putExtras(parameters.data.toBundle())
            }
        }
        reference?.let { activity ->
            activity.activityResultDelegate.startActivityForResult(
                intent = intent,
                activityResultCallback = activity.languageResultCallback
            )
        }
    }

    /**
     * Handles deep links that were parsed as in-app screens. The credit card screen opens only in
     * CheckoutActivity, with the link's "mode" query. Order tracking reads the parsed id as a
     * Long. The orders list uses tracking mode when the parsed mode is "tracking". Any other
     * screen is handed to the system as ACTION_VIEW.
     */
    private fun handleDeepLink(deeplink: Uri) {
        reference?.let { activity ->
            with(DeepLinkParser.parseUri(deeplink)) {
                when (screen) {
                    DeepLinkParser.DeepLinkAction.DeepLinkScreen.CREDIT_CARD -> {
                        (activity as? CheckoutActivity)?.openCreditCardsList(false, deeplink.getQueryParameter("mode"))
                    }
                    DeepLinkParser.DeepLinkAction.DeepLinkScreen.USER_ORDER_TRACKING_SCREEN -> {
                        openOrderTracking(OrderTrackingParameters(this.id.toLong()))
                    }
                    DeepLinkParser.DeepLinkAction.DeepLinkScreen.USER_ORDERS_SCREEN -> {
                        openUserOrders(UserOrdersParameters(mode == "tracking"))
                    }
                    DeepLinkParser.DeepLinkAction.DeepLinkScreen.HELP_CENTER -> {
                        openHelpCenter(query)
                    }
                    else -> openIntentActionView(deeplink)
                }
            }
        }
    }

    /**
     * The filter goes to the last attached fragment that implements FiltersDelegate.ViewCallbacks
     * and is resumed. If there is none, the action is dropped.
     */
    private fun handleFilterAction(action: Action) {
        if(action is Action.FilterAction) {
            reference?.let { activity ->
                activity.supportFragmentManager.fragments
                    .filterIsInstance<FiltersDelegate.ViewCallbacks>()
                    .lastOrNull { target ->
                        (target as? Fragment)?.isResumed == true
                    }?.let { target ->
                        when(action) {
                            is Action.RemoveFilter -> target.removeFilter(action.value)
                            is Action.SetFilter -> target.setFilter(action)
                        }
                    }
            }
        }
    }

    /**
     * Shows the command's component, then runs command.success at once, without waiting for the
     * user to act on the sheet. A null or unlisted component still runs success. The modal types
     * are pushed on invokedComponentsStack. Snack views are not pushed, so DismissCommand never
     * targets them.
     */
    private fun invokeComponent(command: InvokeComponentCommand) {
        reference?.let { activity ->
            command.component?.let { component ->
                when (component) {
                    is ModalRadioComponent -> addToInvokedComponentsStack(
                        RadioBottomSheet.newInstance(component, activity.commandInvoker)
                    ).show(activity.supportFragmentManager, null)

                    is ModalInfoComponent -> {
                        if (component.showOncePerSession) {
                            // Reads a list of component uuids from the session cache. A missing
                            // list means nothing has been shown yet.
                            val shownUuids = DeliveryCache.get(DeliveryCache.CacheKey.ONCE_PER_SESSION_COMPONENT_UUIDS) as List<*>?
                            // Already shown in this session: skip it and its success commands
                            if (shownUuids != null && shownUuids.contains(component.uuid)) {
                                // Returning here also skips the success commands at the end of
                                // this method.
                                return
                            }
                        }
                        addToInvokedComponentsStack(
                            InfoDrawerBottomSheet.newInstance(component)
                        ).show(activity.supportFragmentManager, null)
                    }

                    is ComponentListDrawerBottomSheetComponent -> addToInvokedComponentsStack(
                        ComponentListDrawerBottomSheet.newInstance(component)
                    ).show(activity.supportFragmentManager, null)

                    is ModalInfoWithOptionsComponent -> addToInvokedComponentsStack(
                        InfoDrawerWithOptions.newInstance(component)
                    ).show(activity.supportFragmentManager, null)

                    is ModalInfoWithOptionsV20Component -> addToInvokedComponentsStack(
                        InfoDrawerWithOptionsV20Fragment.newInstance(component)
                    ).show(activity.supportFragmentManager, null)

                    is SnackViewComponent -> {
                        // The snackbar goes on the topmost attached BaseFragment or
                        // BaseBottomSheet2. With neither, it goes on the activity.
                        val topFragment : Fragment? = activity.supportFragmentManager.fragments.lastOrNull {
                            it is BaseFragment || it is BaseBottomSheet2<*>
                        }
                        if(topFragment != null){
                            when(topFragment){
                                is BaseFragment -> {
                                    topFragment.showSnackBar(component.title, component.type)
                                }
                                is BaseBottomSheet2<*> -> {
                                    topFragment.showSnackBar(component.title, component.type)
                                }
                                else -> {
                                    val shown = activity.showSnackBar(component.title, component.type)
                                    if(shown == null){
                                        activity.showSnackBar(component.title, component.type)
                                    }
                                }
                            }
                        } else {
                            activity.showSnackBar(component.title, component.type)
                        }
                    }
                }
            }
            activity.commandInvoker.executeCommands(
                CommandsContextWrapper(null, command.success)
            )
        }
    }

    private fun openAddressList() {
        reference?.let { activity ->
            activity.startActivity(
                AddressActivity.getIntent(activity, AddressAction.List, intArrayOf())
            )
        }
    }

    /**
     * In ShopActivity, a category slug scrolls the top RestaurantFragment to that category.
     * Without a slug, or when the top BaseFragment is not a RestaurantFragment, it opens
     * ExploreCategoryFragmentNew. Outside ShopActivity, it goes through the shop profile, carrying
     * the catalog body, title and view.
     */
    private fun openCatalog(parameters: CatalogParameters) {
        if(reference is ShopActivity) {
            val restaurantFragment = reference?.supportFragmentManager?.fragments?.lastOrNull {
                it is BaseFragment
            } as? RestaurantFragment
            val categorySlug = parameters.categorySlug
            if(categorySlug != null && restaurantFragment != null) {
                restaurantFragment.scrollToCategory(categorySlug)
            } else {
                reference?.openFragment(
                    fragment = ExploreCategoryFragmentNew.newInstance(null, null, parameters.title, false, parameters.body),
                    hasTransition = true
                )
            }
        } else {
            openShopProfileWith(
                ShopProfileParameters(
                    parameters.shopId,
                    parameters.slug,
                    null,
                    null,
                    catalogBody = parameters.body,
                    title = parameters.title,
                    view = parameters.view
                )
            )
        }
    }

    private fun openDialerActivity(shopPhone: String) {
        reference?.let { activity ->
            AppUtils.startDialerActivity(activity, shopPhone)
        }
    }

    /**
     * ExploreShopsActivity opens the dynamic list as a fragment. Any other activity launches
     * ExploreShopsActivity with the parameters under "shop_list_parameters".
     */
    private fun openDynamicFragment(parameters: DynamicListParameters) {
        reference.let { activity ->
            if(activity is ExploreShopsActivity) {
                activity.openFragment(
                    fragment = DynamicFragment.newInstance(parameters),
                    hasTransition = true
                )
            } else {
                (reference as? BaseMvpActivity<*,*,*,*>)?.let { secondActivity ->
                    val intent = Intent(secondActivity, ExploreShopsActivity::class.java)
                    val data = Bundle().apply {
                        putParcelable("shop_list_parameters", parameters)
                    }
                    intent.putExtras(data)
                    secondActivity.startActivity(intent)
                }
            }
        }
    }

    private fun openDynamicPage(parameters: DynamicListParameters) {
        // EXPANDED and COVER_ASSET use the dynamic fragment. Every other navigation type goes
        // through openShopList.
        if(parameters.navigationType == NavigationType.EXPANDED.value || parameters.navigationType == NavigationType.COVER_ASSET.value) {
            openDynamicFragment(parameters)
        } else {
            openShopList(parameters)
        }
    }

    private fun openFromDeepLink(parameters: DeeplinkParameters) {
        val uri = Uri.parse(parameters.deepLinkUrl)
        // Only links with the "efoodgr" scheme are handled. Any other scheme, or a link without a
        // scheme, is ignored.
        if (uri != null && uri.scheme.equals("efoodgr")) {
            handleDeepLink(uri)
        }
    }

    private fun openGlobalSearch(parameters: GlobalSearchParameters?) {
        reference?.let { activity ->
            activity.openFragment(
                fragment = SearchV3Fragment.newInstance(
                    parameters?.vertical,
                    parameters?.area
                ),
                hasTransition = true
            )
        }
    }

    private fun openHelpCenter(parameters: Map<String, String>) {
        reference?.let { activity ->
            val intent = Intent(activity, HelpCenterActivity::class.java).apply {
                putExtras(parameters.toBundle())
            }
            activity.startActivity(intent)
        }
    }

    private fun openIntentActionView(deeplink: Uri) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setData(deeplink)
        }
        reference?.let { activity ->
            activity.startActivity(intent)
        }
    }

    private fun openOrderTracking(parameters: OrderTrackingParameters) {
        reference?.let {
            // A null eventOrigin is sent as "notification".
            val intent = ThankYouActivity.newIntent(it,  parameters.orderId,  parameters.eventOrigin ?: "notification", parameters.isForItemReplacement)
            it.startActivity(intent)
        }
    }

    /**
     * In ExploreShopsActivity, when a TabFragment is the top BaseFragment and a
     * TabsNavigationFragment exists, a vertical that matches the current tab pushes
     * ShopListFragment. So does a shops vertical with filters. Otherwise, some cases switch tab:
     * food with the DISCO_FOOD or SHOP_LIST view goes to FOOD, DISCO_NON_FOOD without filters goes
     * to SHOPS, and "supermarket" without filters goes to SUPERMARKETS. Anything else pushes the
     * fragment. Example: food vertical, current tab SHOPS, view DISCO_FOOD selects the FOOD tab
     * with these parameters.
     */
    private fun openShopList(parameters: DynamicListParameters) {
        ServiceAccessor.performanceTrackerAccessor.stopTrace(arrayOf(TraceEvent.ShopListLoadedEvent))
        val activity = reference
        if(activity is ExploreShopsActivity) {
            val topFragment = activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                .lastOrNull()
            val bottomFragment = activity.supportFragmentManager.fragments
                .lastOrNull { it is TabsNavigationFragment } as? TabsNavigationFragment
            if(topFragment is TabFragment && bottomFragment != null) {
                if((parameters.isShopsVertical() && bottomFragment.getCurrentTabIndex() == TabsNavigationFragment.Tab.SHOPS) ||
                    (parameters.isSupermarketsVertical() && bottomFragment.getCurrentTabIndex() == TabsNavigationFragment.Tab.SUPERMARKETS) ||
                    (parameters.isFoodVertical() && bottomFragment.getCurrentTabIndex() == TabsNavigationFragment.Tab.FOOD) ||
                    (parameters.isShopsVertical() && parameters.hasSelectedFilters())) {
                        activity.openFragment(
                            fragment = ShopListFragment.newInstance(parameters),
                            hasTransition = true
                        )
                } else if(parameters.isFoodVertical() && (parameters.view == ApiShopListRequest.ShopListType.DISCO_FOOD.value || parameters.view == ApiShopListRequest.ShopListType.SHOP_LIST.value)) {
                    bottomFragment.selectTabWithParams(TabsNavigationFragment.Tab.FOOD, parameters)
                } else if(parameters.view == ApiShopListRequest.ShopListType.DISCO_NON_FOOD.value && !parameters.hasSelectedFilters()) {
                    bottomFragment.selectTabWithParams(TabsNavigationFragment.Tab.SHOPS, parameters)
                } else if((parameters.vertical == "supermarket" && !parameters.hasSelectedFilters())) {
                    bottomFragment.selectTabWithParams(TabsNavigationFragment.Tab.SUPERMARKETS, parameters)
                } else {
                    activity.openFragment(
                        fragment = ShopListFragment.newInstance(parameters),
                        hasTransition = true
                    )
                }
            } else {
                activity.openFragment(
                    fragment = ShopListFragment.newInstance(parameters),
                    hasTransition = true
                )
            }
        } else {
            (reference as? BaseMvpActivity<*,*,*,*>)?.let { secondActivity ->
                val intent = Intent(secondActivity, ExploreShopsActivity::class.java)
                val data = Bundle().apply {
                    putBoolean("should_finish_affinity", false)
                    putParcelable("shop_list_parameters", parameters)
                }
                intent.putExtras(data)
                secondActivity.startActivity(intent)
            }
        }
    }

    /**
     * Checkout destinations open ShopActivity with the cart open. A missing cartConfirmResume
     * defaults to true.
     */
    private fun openShopProfileWith(parameters: CheckoutParameters?) {
        goToShopProfile(
            ShopOptions(
                restaurantId = parameters?.shopId,
                isOpenCart = true,
                view = parameters?.view,
                cartConfirmResume = parameters?.cartConfirmResume ?: true
            )
        )
    }

    /**
     * Inside ShopActivity or CheckoutActivity, an itemCode opens the product in place, with
     * fetching on. Failing that, an offerId opens the offer in place. itemCode wins when both are
     * set. In any other activity, both go into ShopOptions and ShopActivity is launched.
     * fetchJalnetec defaults to false and cartConfirmResume to true.
     */
    private fun openShopProfileWith(parameters: ShopProfileParameters?) {
        val activity = reference as? BaseMvpActivity<*, *, *, *> ?: return
        parameters?.itemCode?.let { itemCode ->
            if (activity is ShopActivity) {
                activity.onProductClicked(Product(itemCode), null, true, null)
                return
            }
            if (activity is CheckoutActivity) {
                activity.onProductClicked(Product(itemCode), null, true)
                return
            }
        }
        parameters?.offerId?.let { offerId ->
            if (activity is ShopActivity) {
                activity.openFragment(
                    fragment = OfferFragment.newInstance(offerId),
                    hasTransition = true
                )
                return
            }
            if (activity is CheckoutActivity) {
                activity.onOfferClicked(offerId, null)
                return
            }
        }
        goToShopProfile(
            ShopOptions(
                restaurantId = parameters?.shopId,
                restaurantSlug = parameters?.slug,
                offerId = parameters?.offerId,
                autoAcceptAvailableJalnetecOffer = parameters?.acceptJalnetec ?: false,
                eventOrigin = parameters?.eventOrigin,
                categoryCode = parameters?.categoryCode,
                catalogBody = parameters?.catalogBody,
                title = parameters?.title,
                view = parameters?.view,
                cartConfirmResume = parameters?.cartConfirmResume ?: true
            ).apply {
                // Set after construction. This point is reached only when the activity is neither
                // ShopActivity nor CheckoutActivity, or when itemCode is null.
                menuItemCode = parameters?.itemCode
            }
        )
    }

    private fun openStories(parameters: StoriesParameters) {
        reference?.let { activity ->
            val intent = Intent(activity, ProductListStoryActivity::class.java).apply {
                putExtra("featured_items", ViewFeaturedItemListStory(
                    parameters.components.map { it.toViewFeaturedItem() },
                    parameters.position,
                    false,
                    ShopItemView.DataModel.ShopType.LIST
                ))
            }
            // Starts the stories screen with a scene transition animation from this activity.
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
        }
    }

    private fun openUserOrderInfo(parameters: UserOrderParameters) {
        val activity = reference as? BaseActivity<*> ?: return
        val fragment = UserOrderFragment.newInstance(parameters.orderId, openFromThankYou = parameters.openFromThankYou)
        activity.openFragment(
            fragment = fragment,
            hasTransition = true
        )
    }

    private fun openUserOrders(parameters: UserOrdersParameters) {
        // Tracking mode only when isTrackingMode is exactly true. False and null both give a null
        // mode.
        val mode = if (parameters.isTrackingMode == true) "tracking" else null
        val activity = reference as? BaseActivity<*> ?: return
        activity.openFragment(
            fragment = UserOrdersListFragment.newInstance(mode)
        )
    }

    /**
     * A URL whose last "/" segment contains "rubies" opens RubiesInfoFragment, told whether the
     * host is UserAccountActivity. Example: ".../pages/rubies-info" ends in "rubies-info".
     * External URLs go to ACTION_VIEW, and failures such as no app to handle the link are logged.
     * Other pages open in ComponentWebViewActivity when a drawer sheet is still tracked or
     * shouldOpenActivity is true. Otherwise they open as a fragment with defaults: title "",
     * navigation bar shown, no script injection, not full screen.
     */
    private fun openWebPageWith(parameters: WebPageParameters?) {
        val activity = reference as? BaseMvpActivity<*, *, *, *> ?: return
        val model = parameters ?: return
        val url = model.url ?: return
        val urlEnd = url.split("/").lastOrNull()
        if (urlEnd?.contains("rubies") == true) {
            activity.openFragment(
                fragment = RubiesInfoFragment.newInstance(activity is UserAccountActivity)
            )
            return
        } else if (model.isExternalUrl) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(model.url)
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
            return
        }
        if (invokedComponentsStack.isNotEmpty() || model.shouldOpenActivity == true) {
            activity.startActivity(
                ComponentWebViewActivity.newIntent(activity, model)
            )
        } else {
            activity.openFragment(
                ComponentWebViewFragment.newInstance(
                    model.title?: "",
                    url,
                    model.showNavigationBar?: true,
                    model.injectContentScript ?: false,
                    model.isViewFullScreen ?: false
                ),
                true
            )
        }
    }

    /**
     * Asks PaymentActivity, with action 1 and the credit card payment type, for a card, using
     * request code 105. On RESULT_OK, a SubscriptionActivity receives the card, which may be null.
     * A PaymentMethodParams event is posted in every activity. Any other result is ignored.
     */
    private fun selectCreditCard(mode : String?) {
        val intent = Bundle().apply {
            putInt("extra_action", 1)
            putString("extra_mode", mode)
            putString("extra_payment_type", DomainPaymentMethod.CREDIT_CARD.apiKey)
        }

        reference?.let { activity ->
            val activityIntent = Intent(activity, PaymentActivity::class.java).apply {
                putExtras(intent)
            }
            activity.activityResultDelegate.startActivityForResult(
                intent = activityIntent,
                activityResultCallback = object : ActivityResultCallback {
                    override fun getRequestCode() = 105

                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        data: Intent?,
                    ) {
                        if (resultCode == Activity.RESULT_OK) {
                            @Suppress("DEPRECATION")
                            val card: DomainCreditCard? = data?.getParcelableExtra<DomainCreditCard>("result_data_credit_card")
                            (reference as? SubscriptionActivity)?.apply {
                                selectCreditCard(card)
                            }
                            EventBus.getDefault().post(PaymentMethodParams(DomainPaymentMethod.CREDIT_CARD))
                        }
                    }
                }
            )
        }
    }

    private fun showShopSearchFragment() {
        (reference as? BaseMvpActivity<*, *, *, *>)
            ?.let { activity ->
                if(activity is ShopActivity || activity is CheckoutActivity) {
                    // The search starts from the options of the first RestaurantFragment. They are
                    // null when there is no such fragment or no "arg_options" argument.
                    val shopOptions = activity.supportFragmentManager.fragments.filterIsInstance<RestaurantFragment>().firstOrNull()?.arguments?.getParcelable<ShopOptions>("arg_options")
                    activity.openFragment(
                        CatalogSearchFragment.newInstance(shopOptions),
                        true
                    )
                }
            }
    }

    /**
     * Shared launcher for trigger actions that need a result. RESULT_OK continues with the
     * trigger's success commands, and any other result with its failure commands. Both go through
     * startObservingCommandInvoker, which subscribes again first if onPause cleared the
     * subscription.
     */
    private fun startActivityForResult(
        trigger: TriggerCommand,
        intent: Intent,
        requestCode: Int
    ) {
        // Read outside the callback object, whose own requestCode would shadow the parameter.
        val callbackRequestCode = requestCode
        reference?.let { activity ->
            activity.activityResultDelegate.startActivityForResult(
                intent = intent,
                activityResultCallback = object : ActivityResultCallback {
                    override fun getRequestCode() = callbackRequestCode

                    override fun onActivityResult(
                        requestCode: Int,
                        resultCode: Int,
                        resultData: Intent?
                    ) {
                        if (resultCode == Activity.RESULT_OK) {
                            startObservingCommandInvoker(trigger.success)
                        } else {
                            startObservingCommandInvoker(trigger.failure)
                        }
                    }
                }
            )
        }
    }

    /**
     * Disposes any earlier subscription first, so fragment-attached events are never handled
     * twice. Errors are logged by FragmentAttachErrorLogger.
     */
    private fun startListeningForFragmentAttached() {
        reference?.let { activity ->
            clearFragmentAttachedDisposable()
            fragmentAttachedDisposable = activity.fragmentAttachedDelegate.getFragmentAttachedObservable()
                .subscribe(::checkAttachedFragment, FragmentAttachErrorLogger)
        }
    }

    /**
     * Subscribes to commandFlowable only when no composite exists, so repeated calls do not add
     * duplicate handlers. The fragment listener is restarted and the given commands are executed
     * on every call. The subscription is made before executeCommands so that commands it emits can
     * reach the onNext handler. Command types other than those listed are dropped.
     */
    private fun startObservingCommandInvoker(commands: List<Command>?) {
        reference?.let { activity ->
            startListeningForFragmentAttached()
            if(commandsCompositeDisposable == null) {
                commandsCompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
                commandsCompositeDisposable?.let { disposable ->
                    activity.commandInvoker.startObserving(activity::class.java.simpleName)
                    activity.commandInvoker.commandFlowable.subscribeBy(
                        onNext = { commandEvent ->
                            when(val command = commandEvent.command) {
                                is TriggerCommand -> {
                                    executeTriggerCommand(command)
                                }
                                is InvokeComponentCommand -> {
                                    invokeComponent(command)
                                }
                                is Destination -> {
                                    executeNavigateCommand(command)
                                }
                                is DismissCommand -> {
                                    executeDismissCommand(command)
                                }
                                is ReplaceComponentCommand -> {
                                    delegateCommandExecutionToClient(commandEvent.owner, command)
                                }

                                is SwitchCardViewsCommand ->{
                                    delegateCommandExecutionToClient(commandEvent.owner, command)
                                }
                                else -> return@subscribeBy
                            }
                        },
                        onError = { throwable ->
                            Timber.e(throwable, "Could not execute command")
                        }
                    ).addTo(disposable)
                }
            }
            activity.commandInvoker.executeCommands(
                CommandsContextWrapper(null, commands)
            )
        }
    }

    /**
     * Uses the same key as startObserving, the activity's simple class name.
     */
    private fun stopObservingCommandInvoker() {
        reference?.let { activity ->
            activity.commandInvoker.stopObserving(activity::class.java.simpleName)
        }
    }

    /**
     * Besides the base detach, removes the lifecycle observer and the fragment-attached
     * subscription. The command subscription is cleared by onPause and onDestroy.
     */
    override fun detach() {
        super.detach()
        reference?.lifecycle?.removeObserver(this)
        clearFragmentAttachedDisposable()
    }

    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { activity ->
            attach(activity)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes the command subscription before detach() releases the activity.
        clearCommandsCompositeDisposable()
        detach()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Commands are only handled while the activity is resumed. The next onResume subscribes
        // again, because the composite is now null.
        stopObservingCommandInvoker()
        clearCommandsCompositeDisposable()
    }

    override fun onResume(owner: LifecycleOwner) {
        startObservingCommandInvoker(null)
    }

    /**
     * Request codes 345 and 346 are used by trigger-based launches, and 348 by
     * ReviewResultListener.
     */
    companion object {
        private const val AUTHENTICATION_REQUEST_CODE = 345
        private const val USER_ADDRESS_REQUEST_CODE = 346
        private const val REVIEW_REQUEST_CODE = 348
    }


    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeOne(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        /**
         * Reads activity.commandInvoker on each call instead of keeping the value.
         */
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeTwo(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeThree(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    /**
     * Returns the functionality of @{link CommandInvokerProvider} which in the @{link BaseMvpActivity},
     * is named as commandInvoker.
     */
    class CommandInvokerBridgeFour(
        private val activity: BaseMvpActivity<*, *, *, *>
    ) : CommandInvokerProvider {
        override fun getCommandInvoker(): CommandInvoker = activity.commandInvoker
    }

    /**
     * An inner class, so that a successful replacement can run executeTriggerCommand on this
     * delegate.
     */
    inner class ItemReplacementResultListener(private val activity: BaseMvpActivity<*, *, *, *>) :
        ActivityResultCallback {

        override fun getRequestCode(): Int = ItemsReplacementActivity.REQUEST_CODE_ITEM_REPLACEMENT

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK) {
                val message = activity.getString(R.string.item_replacement_success_message_text)
                activity.showSnackBar(message, UiState.Outcome.SuccessOutcome)
                executeTriggerCommand(TriggerCommand(null, null, Action.Refresh()))
            }
        }
    }

    class ReviewResultListener(
        private val activity: BaseMvpActivity<*, *, *, *>,
        private val reviewParameters: ReviewParameters
    ) : ActivityResultCallback {

        override fun getRequestCode(): Int = REVIEW_REQUEST_CODE

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // A weak reference to the fragment manager is built for each result and handed to
            // RatingResultHandler.
            val activityWeakRef: WeakReference<FragmentManager> = WeakReference(activity.supportFragmentManager)
            val ratingResultHandler = RatingResultHandler(activityWeakRef)

            // The handler receives REVIEW_REQUEST_CODE as the expected code and does its own request code
            // matching.
            ratingResultHandler.onReviewResult(
                requestCode, resultCode, data, getRequestCode(), reviewParameters.order
            )
        }
    }

    /**
     * Passing an error consumer keeps fragment-attached stream errors out of RxJava's global error
     * handler. They are logged at debug level.
     */
    private object FragmentAttachErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Timber.d(throwable, "Error while listening for fragment attached events")
        }
    }
}
