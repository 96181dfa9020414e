/*
 * Routes commands from the host activity's command invoker to screens, bottom sheets,
 * activities-for-result and event-bus posts, picking each target by the activity's concrete type
 * and the fragments it holds. Observation follows the activity lifecycle: it is subscribed on
 * resume (or at construction if the activity is already resumed), unsubscribed on pause, and torn
 * down on destroy. Each subscription also listens for attached fragments, so that certain bottom
 * sheets are wired back to the same invoker. Bottom sheets shown from commands are pushed onto a
 * weak-reference stack so that a dismiss command closes the most recent one. Command handlers can
 * run further success or failure commands through the invoker, which feeds them back into the same
 * dispatch.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.component.commands

import Aa.Tracer.TraceName
import Gc.TransitionType
import Ge.EventBus
import Hc.HelpCenter
import La.InfoComponent
import La.ItemDetailsCommand
import La.ListComponent
import La.OptionsComponent
import La.RadioComponent
import La.SnackBarComponent
import Ma.CatalogParams
import Ma.ClientCommand
import Ma.Command
import Ma.CommandRequest
import Ma.DeepLinkParams
import Ma.DismissCommand
import Ma.GlobalSearchParams
import Ma.InvokeComponentCommand
import Ma.NavigateCommand
import Ma.OpenWebPageParams
import Ma.OrderTrackingCommand
import Ma.ReviewParams
import Ma.ShopListParams
import Ma.ShopListType
import Ma.ShopProfileFromParams
import Ma.ShopProfileParams
import Ma.StoriesParams
import Ma.TriggerAction
import Ma.TriggerCommand
import Ma.UserOrderInfoParams
import Ma.UserOrdersParams
import Ma.UuidCommand

import Oa.ProductClickParams

import Pc.ReferenceDelegate

import Qc.ActivityResultCallback

import Ue.ErrorReporter

import dd.EventType

import ed.ProductMaxQuantityEvent

import id.ShopOptions

import la.ListViewType

import lb.ProductItem

import qc.FeaturedItems
import qc.toViewFeaturedItem

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import gr.bribenor.com.clickdelivery.data.model.ReviewParameters
import gr.bribenor.com.clickdelivery.data.model.toViewModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.LocalManager
import gr.bribenor.com.clickdelivery.presentation.global.AppConfig
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.StudentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountResultHandler
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.FragmentHost
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.CheckoutActivity
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvokerOwner
import gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet.ComponentListDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_bottom_sheet.InfoDrawerBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options.InfoDrawerWithOptions
import gr.bribenor.com.clickdelivery.presentation.ui.components.radio_bottom_sheet.RadioBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsRefreshable
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet.CartItemsBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant.ProductDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.ProductListStoryActivity
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.payment.PaymentActivity
import gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add.AddCreditCardFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.ShopRefreshEvent
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore.ExploreCategoryFragmentNew
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.rubies.RubiesInfoFragment
import gr.bribenor.com.clickdelivery.presentation.ui.search.SearchFragment
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.v3.ComponentWebViewFragment
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import gr.bribenor.com.clickdelivery.presentation.views.reminder.UpsellReminderActivity
import gr.bribenor.com.clickdelivery.tracker.TrackingSource
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTracker
import gr.bribenor.com.clickdelivery.utils.Dialer
import gr.bribenor.com.clickdelivery.utils.extensions.showSnackBar
import gr.bribenor.com.clickdelivery.utils.extensions.toBundle

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy

import java.lang.ref.WeakReference

/**
 * Holds the activity through the reference delegate and registers itself as that activity's
 * lifecycle observer, so every handler first checks that the reference is still present and does
 * nothing when it is gone.
 */
class CommandConsumerDelegate(activity: BaseActivity) :
    ReferenceDelegate<BaseActivity>(activity),
    DefaultLifecycleObserver {

    companion object {
        /**
         * Request codes that tag the results of the login, address and review activities; the
         * activity result delegate matches each result to its callback by these values.
         */
        private const val AUTHENTICATION_REQUEST_CODE = 345
        private const val USER_ADDRESS_REQUEST_CODE = 346
        private const val REVIEW_REQUEST_CODE = 348
    }

    /* Keeps the order in which the components were invoked, so that a dismiss
    command closes the last one */
    private val invokedComponentsStack = mutableListOf<WeakReference<BaseBottomSheet<*>>>()

    /**
     * A null value means there is no live subscription to the command flowable.
     * startObservingCommandInvoker uses this to subscribe at most once between pauses.
     */
    private var commandsCompositeDisposable: CompositeDisposable? = null
    /**
     * Holds the single fragment-attached subscription; it is replaced each time observation starts
     * and disposed on detach.
     */
    private var fragmentAttachedDisposable: Disposable? = null

    /**
     * Registers for lifecycle callbacks first, so that later resume, pause and destroy events
     * reach this delegate.
     */
    init {
        reference?.lifecycle?.addObserver(this)

        // onResume is not replayed for an activity that is already resumed when the delegate is
        // built, so the subscription is started here directly in that case.
        reference?.lifecycle?.currentState?.run {
            if (isAtLeast(Lifecycle.State.RESUMED)) {
                startObservingCommandInvoker()
            }
        }
    }

    /**
     * Wraps the sheet in a WeakReference and appends it, so the stack never keeps a dismissed
     * sheet alive. The sheet is returned unchanged, which allows chaining a show call.
     */
    private fun <T : BaseBottomSheet<*>> addToInvokedComponentsStack(component: T): T {
        val invokedComponentEntry = WeakReference<BaseBottomSheet<*>>(component)

        invokedComponentsStack += invokedComponentEntry
        // WeakReference does not override equals, so this removes exactly this entry by identity,
        // even when the same sheet was added twice. executeDismissCommand later replaces this
        // callback with its own.
        component.setOnDismissed { invokedComponentsStack -= invokedComponentEntry }

        return component
    }

    /**
     * Runs for every fragment attached to the activity. The three drawer types receive a
     * CommandInvokerOwner that returns the activity's invoker, so commands they emit reach this
     * delegate's subscription; all other fragments are ignored.
     */
    private fun checkAttachedFragment(fragment: Fragment) {
        reference?.let { activity ->
            when (fragment) {
                is InfoDrawerBottomSheet -> {
                    fragment.setParentCallbacks(object : CommandInvokerOwner {
                        override fun getCommandInvoker(): CommandInvoker {
                            return activity.commandInvoker
                        }
                    })
                }

                is ComponentListDrawerBottomSheet -> {
                    fragment.setParentCallbacks(object : CommandInvokerOwner {
                        override fun getCommandInvoker(): CommandInvoker {
                            return activity.commandInvoker
                        }
                    })
                }

                is InfoDrawerWithOptions -> {
                    fragment.setParentCallbacks(object : CommandInvokerOwner {
                        override fun getCommandInvoker(): CommandInvoker {
                            return activity.commandInvoker
                        }
                    })
                }

                else -> return
            }
        }
    }

    /**
     * Clears the subscriptions, disposes the container, then nulls the field, so the next
     * startObservingCommandInvoker call creates a fresh container and subscribes again.
     */
    private fun clearCommandsCompositeDisposable() {
        commandsCompositeDisposable?.clear()
        commandsCompositeDisposable?.dispose()
        commandsCompositeDisposable = null
    }

    private fun clearFragmentAttachedDisposable() {
        fragmentAttachedDisposable?.dispose()
        fragmentAttachedDisposable = null
    }

    /**
     * Passes the command to the host fragment that contains a component with the command's UUID,
     * or otherwise to the host whose owner tag matches [ownerTag].
     */
    private fun delegateCommandExecutionToClient(ownerTag: String?, command: Command) {
        // Only fragments that implement ComponentHolder.Host are candidates, in the fragment
        // manager's order; with no activity, the list is empty and nothing is handled.
        val fragments: List<ComponentHolder.Host> = reference?.supportFragmentManager?.fragments
            ?.filterIsInstance<ComponentHolder.Host>().orEmpty()

        (command as? UuidCommand)?.uuid?.let { uuid ->
            fragments.forEach { holder ->
                if (holder.hasComponentsWithUuid(uuid)) {
                    holder.handleCommand(command)
                    // Only the first host that holds the UUID receives the command, even if
                    // several hosts hold it.
                    return
                }
            }
            // A UUID command whose UUID no host holds is dropped here; it never falls back to the
            // owner-tag match below.
            return
        }

        // Used for commands without a UUID. Equality works on nullable strings, so a null ownerTag
        // matches the first host whose tag is also null.
        fragments.firstOrNull { host: ComponentHolder.Host ->
            host.delegateForViewCallbacks.ownerTag == ownerTag
        }?.handleCommand(command)
    }

    /**
     * Closes the most recently invoked bottom sheet and then runs the success commands. With no
     * tracked sheet, it presses back instead. Any exception thrown along the way is reported and
     * the failure commands run in place of the success ones.
     */
    private fun executeDismissCommand(command: DismissCommand) {
        val activity = reference ?: return

        try {
            invokedComponentsStack.lastOrNull()?.let { invokedComponent ->
                invokedComponentsStack -= invokedComponent

                // The entry was already removed above, so the dismiss callback is overwritten to
                // run the success commands, with the sheet's tag as the source id. If the weak
                // reference has been cleared, only the entry is removed and no commands run.
                invokedComponent.get()?.let { bottomSheet ->
                    bottomSheet.setOnDismissed {
                        // Execute commands after the bottom sheet has been dismissed.

                        activity.commandInvoker.executeCommands(
                            CommandRequest(
                                sourceId = bottomSheet.tag,
                                commands = command.success
                            )
                        )
                    }

                    // The success commands run from the dismissal callback set above, so they
                    // execute only once the sheet has actually been dismissed.
                    bottomSheet.onSafeDismiss()
                }
            } ?: run {
                // With an empty stack, the dismissal falls to the activity's back handling, and
                // the success commands run right away with no source id.
                activity.onBackPressed()

                activity.commandInvoker.executeCommands(
                    CommandRequest(
                        sourceId = null,
                        commands = command.success
                    )
                )
            }
        } catch (e: Exception) {
            // Failure commands run with a null source id, whichever branch threw.
            ErrorReporter.report(e, "Error while executing dismiss command")

            activity.commandInvoker.executeCommands(
                CommandRequest(
                    sourceId = null,
                    commands = command.failure
                )
            )
        }
    }

    /**
     * Maps each NavigateCommand subtype to its opener. ShopProfile and ShopProfileFromParams call
     * different overloads of openShopProfileWith, chosen by the parameter type.
     */
    private fun executeNavigateCommand(command: NavigateCommand) {
        reference ?: return

        when (command) {
            is NavigateCommand.ShopProfile -> openShopProfileWith(command.parameters)
            is NavigateCommand.OpenWebPage -> openWebPageWith(command.parameters)
            is NavigateCommand.GlobalSearch -> openGlobalSearch(command.parameters)
            is NavigateCommand.DynamicPage -> openDynamicPage(command.parameters)
            is NavigateCommand.DeepLink -> openFromDeepLink(command.parameters)
            is NavigateCommand.OrderTracking -> openOrderTracking(command.parameters)
            is NavigateCommand.UserOrders -> openUserOrders(command.parameters)
            is NavigateCommand.Catalog -> openCatalog(command.parameters)
            is NavigateCommand.Stories -> openStories(command.parameters)
            is NavigateCommand.UserAccount -> goToUserAccount(parameters = command.parameters)
            is NavigateCommand.ItemDetails -> goToItemDetails(command.component)
            is NavigateCommand.Review -> goToReview(command.parameters)
            is NavigateCommand.HelpCenter -> {
                // A null orderId is sent as an empty string rather than left out, so the ORDER_ID
                // key is always present in the map; the VIEW value may still be null.
                val params: MutableMap<String, String?> = hashMapOf(
                    NavigateCommand.HelpCenter.Param.VIEW.value to command.view,
                    NavigateCommand.HelpCenter.Param.ORDER_ID.value to command.orderId?.toString().orEmpty()
                )

                openHelpCenter(params)
            }

            is NavigateCommand.UserOrderInfo -> openUserOrderInfo(command.parameters)
            is NavigateCommand.Dialer -> openDialerActivity(command.shopPhone)
            is NavigateCommand.AddressList -> openAddressList()
            is NavigateCommand.ShopProfileFromParams -> openShopProfileWith(command.parameters)
            is NavigateCommand.StudentPass -> goToStudentPass()
        }
    }

    /**
     * Runs the action carried by a TriggerCommand. Several actions apply only in specific activity
     * types and are silently ignored elsewhere; actions not listed fall into the empty else
     * branch.
     */
    private fun executeTriggerCommand(command: TriggerCommand) {
        val activity = reference ?: return

        when (val action = command.action) {
            is TriggerAction.Refresh -> {
                // In a ShopActivity, the refresh goes out as an event-bus post. In an
                // ExploreShopsActivity, the activity is refreshed directly through its
                // ExploreShopsRefreshable interface; any other activity ignores the action.
                if (activity is ShopActivity) {
                    EventBus.instance.post(ShopRefreshEvent(true))
                } else if (activity is ExploreShopsActivity) {
                    (activity as ExploreShopsRefreshable).refresh()
                }
            }

            is TriggerAction.Login -> {
                // Login is always started as if from a deep link and never from checkout, whatever
                // the command's origin.
                val intent = AuthActivity.getIntent(
                    activity,
                    AuthActivity.Params(isFromDeepLink = true, isFromCheckout = false)
                )

                // Uses the TriggerCommand extension below, so the command's success or failure
                // list runs depending on the result code.
                command.startActivityForResult(
                    intent,
                    AUTHENTICATION_REQUEST_CODE
                )
            }

            is TriggerAction.Address -> {
                // Address selection also reports back through the command's success or failure
                // commands, under its own request code.
                command.startActivityForResult(
                    AddressActivity.getIntent(activity, AddressActivity.Params()),
                    USER_ADDRESS_REQUEST_CODE
                )
            }

            is TriggerAction.AddCreditCard -> {
                // The credit card form is pushed as a fragment, with true passed to openFragment,
                // rather than started as an activity.
                activity.openFragment(
                    AddCreditCardFragment.newInstance(),
                    true
                )
            }

            is TriggerAction.ShowLoading -> {
                activity.showCancelableLoading()
            }

            is TriggerAction.DismissLoading -> {
                activity.dismissLoading()
            }

            is TriggerAction.CreditCard -> {
                // Applies only inside a PaymentActivity and only when the action carries a card,
                // which is then handed to the activity to finish with.
                if (activity is PaymentActivity) {
                    action.creditCard?.let {
                        activity.finishWithCreditCard(it)
                    }
                }
            }

            is TriggerAction.Filter -> {
                handleFilterAction(action)
            }

            is TriggerAction.Quantity -> {
                // Posts an event with the action's quantity and product name for any subscriber;
                // this delegate does not show anything itself.
                EventBus.instance.post(
                    ProductMaxQuantityEvent(
                        eventType = EventType.PRODUCT_MAXIMUM_QUANTITY,
                        quantity = action.quantity,
                        product = action.productName
                    )
                )
            }

            is TriggerAction.Cart -> {
                (reference as? CartItemsBottomSheet.Host)?.let { host ->
                    val cartItemsBottomSheet = CartItemsBottomSheet.newInstance(
                        productCode = action.productCode,
                        offerId = action.offerId,
                        comingFromDetails = action.comingFromDetails
                    )

                    // The activity, cast as CartItemsBottomSheet.Host, becomes the sheet's parent
                    // callbacks, so the cart action does nothing unless the activity implements
                    // that interface. The sheet uses its class name as its tag and is not pushed
                    // on the invoked stack, so a dismiss command does not close it.
                    cartItemsBottomSheet.setParentCallbacks(host)
                    cartItemsBottomSheet.show(
                        activity.supportFragmentManager,
                        CartItemsBottomSheet::class.simpleName
                    )
                }
            }

            is TriggerAction.Jalnetec -> {
                // Needs a stored jalnetec and an ExploreShopsActivity. The source is shop_list when
                // shouldBeShownOnce is set and quick_filter otherwise.
                LocalManager.instance.jalnetec?.let { jalnetec ->
                    (activity as? ExploreShopsActivity)?.openJalnetecBottomSheet(
                        jalnetec = jalnetec,
                        source = if (action.shouldBeShownOnce) {
                            "shop_list"
                        } else {
                            "quick_filter"
                        }
                    )
                }
            }

            is TriggerAction.Contact -> {
                // Passes the order and contact flags straight to the activity's contact delegate,
                // which decides how contact is offered.
                reference?.contactDelegate?.openContact(
                    orderId = action.orderId,
                    isOwnDelivery = action.isOrderOwnDelivery,
                    isChatEnabled = action.isChatEnabled,
                    shopPhone = action.storePhone
                )
            }

            else -> {
            }
        }
    }

    /**
     * Opens a product or offer, in a way that depends on the activity type; only ShopActivity,
     * CheckoutActivity and UpsellReminderActivity handle it, and other activities do nothing.
     */
    private fun goToItemDetails(component: ItemDetailsCommand) {
        val activity = reference ?: return
        // True when the topmost BaseFragment is not a ProductDetailsFragment, or when there is
        // none. The value is passed as shouldScrollToShowMore to every product click below.
        val userIsInProductDetails = activity.supportFragmentManager.fragments
            .filterIsInstance<BaseFragment>()
            .lastOrNull() !is ProductDetailsFragment

        // Products always go through onProductClicked, with empty item and offer lists. Offers
        // open an OfferFragment, except in CheckoutActivity, which has its own onOfferClicked.
        when (activity) {
            is ShopActivity -> when (val type = component.type) {
                is ItemDetailsCommand.Type.Product -> {
                    activity.onProductClicked(
                        product = ProductItem(component),
                        productClickParams = ProductClickParams(
                            component.eventClickOrigin,
                            items = emptyList(),
                            offers = emptyList()
                        ),
                        shouldScrollToShowMore = userIsInProductDetails
                    )
                }

                is ItemDetailsCommand.Type.Offer -> {
                    activity.openFragment(
                        OfferFragment.newInstance(
                            offerId = type.offerId
                        ),
                        true
                    )
                }
            }

            is CheckoutActivity -> when (val type = component.type) {
                is ItemDetailsCommand.Type.Product -> {
                    activity.onProductClicked(
                        product = ProductItem(component),
                        productClickParams = ProductClickParams(
                            component.eventClickOrigin,
                            items = emptyList(),
                            offers = emptyList()
                        ),
                        shouldScrollToShowMore = userIsInProductDetails
                    )
                }

                is ItemDetailsCommand.Type.Offer -> {
                    activity.onOfferClicked(
                        offerId = type.offerId,
                        offerClickOrigin = component.eventClickOrigin
                    )
                }
            }

            is UpsellReminderActivity -> when (val type = component.type) {
                is ItemDetailsCommand.Type.Product -> {
                    activity.onProductClicked(
                        product = ProductItem(component),
                        productClickParams = ProductClickParams(
                            component.eventClickOrigin,
                            items = emptyList(),
                            offers = emptyList()
                        ),
                        shouldScrollToShowMore = userIsInProductDetails
                    )
                }

                is ItemDetailsCommand.Type.Offer -> {
                    activity.openFragment(
                        OfferFragment.newInstance(
                            offerId = type.offerId
                        ),
                        true
                    )
                }
            }
        }
    }

    /**
     * Starts the review screen with the order converted to its view model, always tagged with the
     * push-notifications tracking source.
     */
    private fun goToReview(parameters: ReviewParams) {
        reference?.let { activity ->
            activity.activityResultDelegate.startActivityForResult(
                ReviewActivity.newIntent(
                    activity,
                    ReviewParameters(
                        trackingOrder = parameters.order.toViewModel(),
                        rating = parameters.rating,
                        trackingSource = TrackingSource.PUSH_NOTIFICATIONS
                    )
                ),
                object : ActivityResultCallback {
                    // REVIEW_REQUEST_CODE identifies this callback's result to the activity result
                    // delegate.
                    override val requestCode: Int
                        get() = REVIEW_REQUEST_CODE

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // The result, together with this callback's own request code and the
                        // original order, is forwarded to UserAccountResultHandler, which gets a
                        // weak reference to the fragment manager.
                        UserAccountResultHandler(WeakReference(activity.supportFragmentManager))
                            .onReviewResult(requestCode, resultCode, data, this.requestCode, parameters.order)
                    }
                }
            )
        }
    }

    /**
     * The trace is started before the activity check, so it starts even when the activity
     * reference is gone and nothing is launched.
     */
    private fun goToShopProfile(options: ShopOptions) {
        FirebaseTracker.startTrace(TraceName.ACTION_TO_SHOP_PROFILE_LOADED)

        reference?.let { activity ->
            val intent = Intent(activity, ShopActivity::class.java)
            // ShopActivity receives the options under this extra key; the key must match what that
            // activity reads.
            intent.putExtra("options", options)

            // The result is handled by the activity's shared languageResultCallback rather than by
            // a callback created here.
            activity.activityResultDelegate.startActivityForResult(
                intent,
                activity.languageResultCallback
            )
        }
    }

    /**
     * Opens the student screen. When it returns RESULT_OK with extra_should_refresh set to true,
     * it runs the same Refresh trigger as a command would; a missing extra counts as false.
     */
    private fun goToStudentPass() {
        reference?.let { activity ->
            activity.activityResultDelegate.startActivityForResult(
                StudentActivity.getIntent(activity),
                object : ActivityResultCallback {
                    // A fixed request code of 1, checked again in onActivityResult below before
                    // the result is acted on.
                    override val requestCode: Int
                        get() = 1

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // Both the request code and RESULT_OK are required. A cancelled result, or
                        // one without the refresh flag, does nothing.
                        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
                            if (data?.getBooleanExtra(
                                    "extra_should_refresh",
                                    false
                                ) == true) {
                                executeTriggerCommand(TriggerCommand(action = TriggerAction.Refresh()))
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Opens the user account with a right-to-left transition and copies any deep-link data into
     * the intent extras.
     */
    private fun goToUserAccount(parameters: DeepLinkParams) {
        val intent = Intent(reference, UserAccountActivity::class.java).apply {
            putExtra("extra_transition_type", TransitionType.RIGHT_TO_LEFT)

            // The data map is turned into a bundle only when it is non-empty, so an empty map adds
            // no extras.
            if (parameters.data.isNotEmpty()) {
                putExtras(parameters.data.toBundle())
            }
        }

        reference?.let { activity ->
            activity.activityResultDelegate.startActivityForResult(
                intent,
                activity.languageResultCallback
            )
        }
    }

    /**
     * Dispatches on the screen that DeepLinkParser finds in the URI. Screens not listed are handed
     * to the system as an ACTION_VIEW intent.
     */
    private fun handleDeepLink(uri: Uri) {
        reference?.let {
            val deepLink = DeepLinkParser.parseUri(uri)
            when (deepLink.screen) {
                // The credit card screen opens only inside CheckoutActivity, using the URI's mode
                // query parameter, which may be null; in other activities the link is ignored.
                DeepLinkParser.Screen.CREDIT_CARD -> {
                    (it as? CheckoutActivity)?.openCreditCardsList(
                        false,
                        uri.getQueryParameter("mode")
                    )
                }

                DeepLinkParser.Screen.USER_ORDER_TRACKING_SCREEN -> {
                    // The parsed id is converted with toLong. For example, an id of "123" opens
                    // tracking for order 123, with the default event origin.
                    openOrderTracking(
                        OrderTrackingCommand(orderId = deepLink.id.toLong())
                    )
                }

                DeepLinkParser.Screen.USER_ORDERS_SCREEN -> {
                    // Tracking mode is chosen only when the parsed mode is exactly "tracking".
                    openUserOrders(
                        UserOrdersParams(deepLink.mode == "tracking")
                    )
                }
                DeepLinkParser.Screen.HELP_CENTER -> {
                    // The deep link's query map is passed to the help center as is.
                    openHelpCenter(deepLink.query)
                }
                else -> {
                    // Anything this switch does not handle is offered to other apps through
                    // ACTION_VIEW.
                    openIntentActionView(uri)
                }
            }
        }
    }

    /**
     * Applies the filter action to the topmost resumed [Fragment] that implements the
     * [FiltersDelegate.Host] interface.
     */
    private fun handleFilterAction(action: TriggerAction) {
        // The parameter type is TriggerAction, so this guard ensures only filter actions go on.
        if (action !is TriggerAction.Filter) {
            return
        }

        val activity = reference ?: return

        val fragments =
            activity.supportFragmentManager.fragments.filterIsInstance<FiltersDelegate.Host>()
        // Of the fragments that implement FiltersDelegate.Host, the last one that is a resumed
        // Fragment is chosen, which skips paused fragments further down the back stack.
        val host = fragments.lastOrNull { host -> host is Fragment && host.isResumed }

        host ?: return

        when (action) {
            is TriggerAction.RemoveFilter -> {
                host.removeFilter(action.value)
            }

            is TriggerAction.SetFilter -> {
                host.setFilter(action)
            }
        }
    }

    /**
     * Shows the command's component as a bottom sheet or snackbar, then runs the success commands
     * straight away. They also run when the component is null or of a type not handled here.
     */
    private fun invokeComponent(command: InvokeComponentCommand) {
        reference?.run {
            command.component?.let { component ->
                when (component) {
                    is RadioComponent -> {
                        // RadioBottomSheet receives the invoker at creation. The other three
                        // drawer types get it through checkAttachedFragment when they attach. All
                        // four are shown with a null tag and tracked for dismissal.
                        addToInvokedComponentsStack(
                            RadioBottomSheet.newInstance(
                                radioComponent = component,
                                commandInvoker = commandInvoker
                            )
                        ).show(supportFragmentManager, null)
                    }

                    is InfoComponent -> {
                        addToInvokedComponentsStack(InfoDrawerBottomSheet.newInstance(component))
                            .show(supportFragmentManager, null)
                    }

                    is ListComponent -> {
                        addToInvokedComponentsStack(ComponentListDrawerBottomSheet.newInstance(component))
                            .show(supportFragmentManager, null)
                    }

                    is OptionsComponent -> {
                        addToInvokedComponentsStack(InfoDrawerWithOptions.newInstance(component))
                            .show(supportFragmentManager, null)
                    }

                    is SnackBarComponent -> {
                        // Consider the last added fragment to the stack (either [BaseFragment] or
                        // [BaseBottomSheet]) to be the one that will contain the snackbar.
                        val lastFragment = supportFragmentManager.fragments.lastOrNull {
                            // Bottom sheets are fragments too, so an open bottom sheet above the
                            // current screen gets the snackbar. Without any such fragment, it is
                            // shown on the activity.
                            it is BaseFragment || it is BaseBottomSheet<*>
                        }
                        lastFragment?.let {
                            if (it is BaseFragment) {
                                it.showSnackBar(
                                    message = component.title,
                                    type = component.type,
                                )
                            } else if (it is BaseBottomSheet<*>) {
                                it.showSnackBar(
                                    message = component.title,
                                    type = component.type,
                                )
                            } else {
                                showSnackBar(
                                    message = component.title,
                                    type = component.type,
                                )
                            }
                        } ?: showSnackBar(
                            message = component.title,
                            type = component.type,
                        )
                    }

                    else -> {
                    }
                }
            }

            // These success commands do not wait for the sheet to be shown or closed; only
            // executeDismissCommand delays its commands until after dismissal.
            commandInvoker.executeCommands(
                CommandRequest(
                    sourceId = null,
                    commands = command.success
                )
            )
        }
    }

    /**
     * Opens the address list in list mode as a plain activity start, so no result or commands come
     * back.
     */
    private fun openAddressList() {
        reference?.let { activity ->
            activity.startActivity(AddressActivity.getIntent(activity, AddressActivity.ListMode))
        }
    }

    /**
     * Inside a shop, opens a category in place; outside a shop, opens the shop profile first,
     * carrying the catalog title, body and view.
     */
    private fun openCatalog(parameters: CatalogParams) {
        if (reference is ShopActivity) {
            // Takes the topmost BaseFragment and accepts it only if it is a RestaurantFragment.
            // For example, with an OfferFragment on top, this is null and the explore fragment
            // opens instead.
            val fragment = reference?.supportFragmentManager?.fragments?.lastOrNull {
                it is BaseFragment
            } as? RestaurantFragment
            val categorySlug = parameters.categorySlug

            // Scrolling needs both a category slug and a visible restaurant screen. Otherwise,
            // ExploreCategoryFragmentNew is pushed with the catalog title and body.
            if (categorySlug != null && fragment != null) {
                fragment.scrollToCategory(slug = categorySlug)
            } else {
                reference?.openFragment(
                    ExploreCategoryFragmentNew.newInstance(
                        null,
                        null,
                        parameters.title,
                        false,
                        parameters.body
                    ),
                    true
                )
            }
        } else {
            // Item code and offer are cleared, so openShopProfileWith goes straight to
            // goToShopProfile with the catalog fields.
            openShopProfileWith(
                parameters = ShopProfileParams(
                    shopId = parameters.shopId,
                    slug = parameters.slug,
                    itemCode = null,
                    offerId = null,
                    title = parameters.title,
                    catalogBody = parameters.body,
                    view = parameters.view
                )
            )
        }
    }

    private fun openDialerActivity(phone: String) {
        reference?.let { activity ->
            Dialer.startDialerActivity(activity, phone)
        }
    }

    /**
     * An ExploreShopsActivity pushes DynamicFragment in place. Any other activity starts an
     * ExploreShopsActivity with the parameters parcelled under shop_list_parameters.
     */
    private fun openDynamicFragment(parameters: ShopListParams) {
        (reference as? ExploreShopsActivity)?.also { activity ->
            activity.openFragment(
                DynamicFragment.newInstance(params = parameters),
                true
            )
        } ?: run {
            reference?.let { activity ->
                val intent = Intent(activity, ExploreShopsActivity::class.java)
                val extras = Bundle()

                extras.putParcelable(
                    "shop_list_parameters",
                    parameters
                )

                intent.putExtras(extras)

                activity.startActivity(intent)
            }
        }
    }

    private fun openDynamicPage(parameters: ShopListParams) {
        // Only the EXPANDED navigation type opens the dynamic fragment; every other value, null
        // included, opens the shop list.
        if (parameters.navigationType == ShopListType.EXPANDED.value) {
            openDynamicFragment(parameters)
        } else {
            openShopList(parameters)
        }
    }

    /**
     * Handles a deep link only when its URL parses to a URI with this app scheme; other schemes
     * are ignored rather than opened externally.
     */
    private fun openFromDeepLink(parameters: DeepLinkParams) {
        val uri = Uri.parse(parameters.deepLinkUrl)

        // The scheme comparison is exact and case-sensitive, so a URI with no scheme is not
        // handled either.
        if (uri != null && uri.scheme == "efoodgr") {
            handleDeepLink(uri)
        }
    }

    /**
     * With null parameters, the search opens with no vertical and no area.
     */
    private fun openGlobalSearch(parameters: GlobalSearchParams?) {
        reference?.let { activity ->
            activity.openFragment(SearchFragment.newInstance(parameters?.vertical, parameters?.area), true)
        }
    }

    /**
     * Starts the help center with the given map and the chat type from the global AppConfig.
     */
    private fun openHelpCenter(map: MutableMap<String, String?>) {
        reference?.let { activity ->
            HelpCenter.startHelpCenter(
                activity,
                map,
                AppConfig.instance.contactChatType
            )
        }
    }

    /**
     * Leaves it to the system to pick a handler for the URI.
     */
    private fun openIntentActionView(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri

        reference?.let { activity ->
            activity.startActivity(intent)
        }
    }

    private fun openOrderTracking(parameters: OrderTrackingCommand) {
        // A missing event origin defaults to "notification".
        reference?.let { activity ->
            val intent = ThankYouActivity.newIntent(
                context = activity,
                displayId = parameters.orderId,
                eventOrigin = parameters.eventOrigin ?: "notification"
            )

            activity.startActivity(intent)
        }
    }

    /**
     * Chooses between pushing a ShopListFragment and switching a tab of the
     * TabsNavigationFragment. Outside an ExploreShopsActivity, it starts that activity with the
     * parameters and should_finish_affinity set to false.
     */
    private fun openShopList(parameters: ShopListParams) {
        FirebaseTracker.startTrace(TraceName.ACTION_TO_SHOP_LIST_LOADED)

        (reference as? ExploreShopsActivity)?.also { activity ->
            val currentFragment =
                activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
                    .lastOrNull()

            if (currentFragment != null) {
                val dynamicFragment = activity.supportFragmentManager.fragments
                    .lastOrNull { it is TabsNavigationFragment } as? TabsNavigationFragment

                // Switching tabs is possible only when the topmost BaseFragment is a TabFragment
                // and a TabsNavigationFragment exists. In every other case, the list is pushed as
                // a new fragment.
                if (currentFragment is TabFragment && dynamicFragment != null) {
                    // If the requested vertical is the tab already showing, or a shops vertical
                    // with filters selected, the list is pushed over it. For example, shops
                    // vertical on the SHOPS tab pushes ShopListFragment.
                    if ((parameters.isShopsVertical && dynamicFragment.currentTabIndex == TabsNavigationFragment.Tab.SHOPS) ||
                        (parameters.isSupermarketsVertical && dynamicFragment.currentTabIndex == TabsNavigationFragment.Tab.SUPERMARKETS) ||
                        (parameters.isFoodVertical && dynamicFragment.currentTabIndex == TabsNavigationFragment.Tab.FOOD) ||
                        (parameters.isShopsVertical && parameters.hasSelectedFilters())
                    ) {
                        activity.openFragment(ShopListFragment.newInstance(parameters), true)
                    } else if (parameters.isFoodVertical && (parameters.view == ListViewType.DISCO_FOOD.value || parameters.view == ListViewType.SHOP_LIST.value)) {
                        // A food list requested while another tab is showing selects the FOOD tab
                        // with these parameters. For example, view DISCO_FOOD while on SHOPS
                        // switches to FOOD.
                        dynamicFragment.selectTabWithParams(TabsNavigationFragment.Tab.FOOD, parameters)
                    } else if (parameters.view == ListViewType.DISCO_NON_FOOD.value && !parameters.hasSelectedFilters()) {
                        // A non-food discovery view without filters selects the SHOPS tab instead
                        // of pushing a new list.
                        dynamicFragment.selectTabWithParams(TabsNavigationFragment.Tab.SHOPS, parameters)
                    } else if (parameters.vertical == "supermarket" && !parameters.hasSelectedFilters()) {
                        // A supermarket vertical without filters selects the SUPERMARKETS tab; the
                        // vertical is matched against the literal "supermarket".
                        dynamicFragment.selectTabWithParams(TabsNavigationFragment.Tab.SUPERMARKETS, parameters)
                    } else {
                        // No tab matched, so the list is pushed over the tabs.
                        activity.openFragment(ShopListFragment.newInstance(parameters), true)
                    }
                } else {
                    // The top screen is not a tab of a TabsNavigationFragment, so the list is
                    // pushed.
                    activity.openFragment(ShopListFragment.newInstance(parameters), true)
                }
            } else {
                // With no BaseFragment on screen at all, the list is still pushed.
                activity.openFragment(ShopListFragment.newInstance(parameters), true)
            }
        } ?: run {
            // should_finish_affinity is set to false here, while openDynamicFragment sends no such
            // extra.
            reference?.let { activity ->
                val intent = Intent(activity, ExploreShopsActivity::class.java)
                val extras = Bundle()

                extras.putBoolean("should_finish_affinity", false)
                extras.putParcelable("shop_list_parameters", parameters)

                intent.putExtras(extras)

                activity.startActivity(intent)
            }
        }
    }

    /**
     * Builds options only from the shop id and view, marks them as coming from a component, and
     * defaults cart-confirm-resume to true when it is not given.
     */
    private fun openShopProfileWith(parameters: ShopProfileFromParams?) {
        goToShopProfile(
            options = ShopOptions(
                shopId = parameters?.shopId,
                isFromComponent = true,
                view = parameters?.view,
                withCartConfirmResume = parameters?.cartConfirmResume ?: true
            )
        )
    }

    /**
     * Opens the story viewer for the featured items, starting at the given position.
     */
    private fun openStories(parameters: StoriesParams) {
        reference?.let { activity ->
            val intent = Intent(activity, ProductListStoryActivity::class.java)

            // Each component is converted to its view form; an empty list yields a FeaturedItems
            // with no items.
            val viewFeaturedItems = parameters.components.map { it.toViewFeaturedItem() }
            intent.putExtra(
                "featured_items",
                FeaturedItems(
                    items = viewFeaturedItems,
                    position = parameters.position,
                    accentBackgroundLight = false,
                    type = ShopItemView.Type.LIST
                )
            )

            // Passes a scene transition bundle built from the activity, so the story opens with an
            // activity transition.
            activity.startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
            )
        }
    }

    /**
     * Opens the order details only when the activity is a FragmentHost; otherwise nothing happens.
     */
    private fun openUserOrderInfo(parameters: UserOrderInfoParams) {
        (reference as? FragmentHost)?.also { activity ->
            activity.openFragment(
                UserOrderFragment.newInstance(
                    orderDisplayId = parameters.orderId,
                    openFromThankYou = parameters.openFromThankYou
                ),
                true
            )
        }
    }

    private fun openUserOrders(parameters: UserOrdersParams) {
        // isTrackingMode is nullable, and only true selects "tracking"; false and null both give a
        // null mode.
        val mode = if (parameters.isTrackingMode == true) "tracking" else null
        (reference as? FragmentHost)?.also { activity ->
            activity.openFragment(
                UserOrdersListFragment.newInstance(mode)
            )
        }
    }

    /**
     * Opens a web page in one of three ways. A URL whose last path segment contains "rubies" opens
     * the native rubies screen. With no tracked bottom sheet, a web view fragment is pushed;
     * otherwise, a separate web view activity starts.
     */
    private fun openWebPageWith(parameters: OpenWebPageParams?) {
        val activity = reference ?: return
        parameters ?: return

        parameters.url?.let { url ->
            val lastSegment = url.split("/").lastOrNull()

            when {
                // Only the text after the last slash is checked. For example, "info/rubies-faq"
                // matches, while a URL ending in a slash has an empty last segment and does not.
                lastSegment?.contains("rubies") == true -> {
                    activity.openFragment(
                        RubiesInfoFragment.newInstance(
                            isFromUserAccount = activity is UserAccountActivity
                        )
                    )
                }

                // The unset flags default to showing the navigation bar, no script injection, and
                // no popup window; a null title becomes an empty string.
                invokedComponentsStack.isEmpty() -> {
                    activity.openFragment(
                        ComponentWebViewFragment.newInstance(
                            title = parameters.title ?: "",
                            url = url,
                            showNavigationBar = parameters.showNavigationBar ?: true,
                            injectDeviceIdScript = parameters.injectContentScript ?: false,
                            enablePopupWindow = parameters.isViewFullScreen ?: false
                        ),
                        true
                    )
                }

                else -> {
                    // While a bottom sheet from a command is tracked, the page starts as an
                    // activity with the raw parameters rather than as a fragment.
                    activity.startActivity(ComponentWebViewActivity.newIntent(activity, parameters))
                }
            }
        }
    }

    /**
     * Starts the given [intent] for a result through the activity result delegate of the activity.
     *
     * When the activity returns with [Activity.RESULT_OK], the success commands of this command
     * are executed, otherwise its failure commands.
     */
    private fun TriggerCommand.startActivityForResult(
        intent: Intent,
        code: Int
    ) {
        reference?.let { activity ->
            activity.activityResultDelegate.startActivityForResult(
                intent,
                object : ActivityResultCallback {
                    override val requestCode: Int
                        get() = code

                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        // Any result code other than RESULT_OK, including a cancel, selects the
                        // failure list. Observation is started again first, so that a subscription
                        // exists when these commands run, then the list is executed.
                        if (resultCode == Activity.RESULT_OK) {
                            startObservingCommandInvoker(commands = this@startActivityForResult.success)
                        } else {
                            startObservingCommandInvoker(commands = this@startActivityForResult.failure)
                        }
                    }
                }
            )
        }
    }

    /**
     * Listens for every fragment that gets attached and sets the parent callbacks of the
     * [ComponentListDrawerBottomSheet], [InfoDrawerBottomSheet] and [InfoDrawerWithOptions]
     * classes.
     */
    private fun startListeningForFragmentAttached() {
        // Does nothing without an activity. Any earlier subscription is disposed first, so
        // repeated starts keep a single listener.
        reference?.let { activity ->
            clearFragmentAttachedDisposable()

            // An error is only logged, and the listener then stays inactive until the next start.
            fragmentAttachedDisposable = activity.fragmentAttachedDelegate
                .fragmentAttachedObservable
                .subscribe(
                    { fragment ->
                        checkAttachedFragment(fragment)
                    },
                    { error ->
                        ErrorReporter.log(error, "Error while listening for fragment attached events")
                    }
                )
        }
    }

    /**
     * Starts observing the command invoker of the activity, dispatching every received command to
     * its handler, and then executes the given [commands].
     */
    private fun startObservingCommandInvoker(commands: List<Command>? = null) {
        // Can be called many times, from onResume, from init and from result callbacks; the
        // commands argument is optional.
        reference?.run {
            // The fragment-attached listener is renewed on every call, even when the command
            // subscription already exists.
            startListeningForFragmentAttached()

            // The subscription is created only when none is live. It is dropped in onPause and
            // onDestroy, so a later resume subscribes anew.
            if (commandsCompositeDisposable == null) {
                commandsCompositeDisposable = CompositeDisposable()
                // Registers with the invoker under the activity's class name;
                // stopObservingCommandInvoker uses the same key.
                commandInvoker.startObserving(javaClass.simpleName)

                commandInvoker.commandFlowable.subscribeBy(
                    onError = { error ->
                        ErrorReporter.report(error, "Could not execute command")
                    },
                    onNext = { commandEvent ->
                        when (val command = commandEvent.command) {
                            is TriggerCommand -> {
                                executeTriggerCommand(command = command)
                            }

                            is InvokeComponentCommand -> {
                                invokeComponent(command = command)
                            }

                            is NavigateCommand -> {
                                executeNavigateCommand(command = command)
                            }

                            is DismissCommand -> {
                                executeDismissCommand(command = command)
                            }

                            is UuidCommand -> {
                                // UuidCommand and ClientCommand are both handed to the fragment
                                // hosts. A command matching an earlier type in this when is not
                                // passed on, and types not listed are ignored.
                                delegateCommandExecutionToClient(commandEvent.owner, command)
                            }

                            is ClientCommand -> {
                                delegateCommandExecutionToClient(commandEvent.owner, command)
                            }
                        }
                    }
                ).addTo(commandsCompositeDisposable!!)
            }

            // Runs even when the subscription already existed. A null list is passed through to
            // the invoker as is.
            commandInvoker.executeCommands(
                CommandRequest(
                    sourceId = null,
                    commands = commands
                )
            )
        }
    }

    /**
     * Unregisters under the same class-name key used in startObservingCommandInvoker. The command
     * subscription itself is cleared separately by the callers.
     */
    private fun stopObservingCommandInvoker() {
        reference?.let { activity ->
            activity.commandInvoker.stopObserving(activity.javaClass.simpleName)
        }
    }

    /**
     * Stops receiving lifecycle callbacks and fragment-attached events, in addition to the base
     * detach.
     */
    override fun detach() {
        super.detach()
        reference?.lifecycle?.removeObserver(this)
        clearFragmentAttachedDisposable()
    }

    /**
     * Attaches the current reference again on create through the base delegate's attach.
     */
    override fun onCreate(owner: LifecycleOwner) {
        reference?.let { activity -> attach(activity) }
    }

    /**
     * The command subscription is cleared before detaching.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        clearCommandsCompositeDisposable()
        detach()
    }

    /**
     * Unregisters from the invoker and drops the subscription, so commands emitted while paused
     * are not handled by this delegate.
     */
    override fun onPause(owner: LifecycleOwner) {
        stopObservingCommandInvoker()
        clearCommandsCompositeDisposable()
    }

    /**
     * Subscribes again and runs an empty command request, since no commands are passed.
     */
    override fun onResume(owner: LifecycleOwner) {
        startObservingCommandInvoker()
    }

    /**
     * In ShopActivity or CheckoutActivity, an item code opens the product and an offer id opens
     * the offer, in that order of priority. In any other case, the shop profile is launched with
     * the full options.
     */
    private fun openShopProfileWith(parameters: ShopProfileParams?) {
        reference?.let { fragmentActivity ->
            when (fragmentActivity) {
                is ShopActivity -> {
                    // The product is built from the item code alone, with no click params, and the
                    // view scrolls to show more. The return ends the whole function, so offers and
                    // the shop profile are skipped.
                    parameters?.itemCode?.let { itemCode ->
                        val product = ProductItem(code = itemCode)
                        fragmentActivity.onProductClicked(
                            product = product,
                            productClickParams = null,
                            shouldScrollToShowMore = true
                        )
                        return
                    }
                }
                is CheckoutActivity -> {
                    parameters?.itemCode?.let { itemCode ->
                        val product = ProductItem(code = itemCode)
                        fragmentActivity.onProductClicked(
                            product = product,
                            productClickParams = null,
                            shouldScrollToShowMore = true
                        )
                        return
                    }
                }
            }

            // Reached only when no item code was handled. In other activities, the offer id is not
            // opened here and is passed along in the options below.
            parameters?.offerId?.let { offerId ->
                when (fragmentActivity) {
                    is ShopActivity -> {
                        fragmentActivity.openFragment(OfferFragment.newInstance(offerId = offerId), true)
                        return
                    }
                    is CheckoutActivity -> {
                        fragmentActivity.onOfferClicked(offerId = offerId, offerClickOrigin = null)
                        return
                    }
                }
            }

            // Both the item code and the offer id are kept in the options. Jalnetec acceptance is
            // false unless it is explicitly true, and cart-confirm-resume defaults to true.
            goToShopProfile(
                options = ShopOptions(
                    shopId = parameters?.shopId,
                    title = parameters?.title,
                    slug = parameters?.slug,
                    offerId = parameters?.offerId,
                    acceptJalnetec = parameters?.acceptJalnetec == true,
                    eventOrigin = parameters?.eventOrigin,
                    view = parameters?.view,
                    catalogBody = parameters?.catalogBody,
                    withCartConfirmResume = parameters?.cartConfirmResume ?: true
                ).also {
                    // The item code is set on the options after construction, through
                    // menuItemCode.
                    it.menuItemCode = parameters?.itemCode
                }
            )
        }
    }
}
