/*
 * Turns notification navigation targets into navigation commands and runs them. handleNavigation
 * reads each target's data map, parses ids or options from it, and calls a private goTo method
 * that builds a Destination or a TriggerCommand. Every command goes through execute, which posts
 * it to the main thread and passes it to CommandInvoker, tagged with this class's name as owner.
 * goToWebView is the other public entry and takes the same path.
 */
package navigation.handler

import android.os.Handler
import android.os.Looper
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.DeeplinkParameters
import app.navigation.Destination
import app.navigation.OrderTrackingParameters
import app.navigation.ShopProfileParameters
import app.navigation.TriggerCommand
import app.navigation2.NavigationTarget
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.component.command.WebPageParameters
import com.bribenor.domain.repository.CartManagerRepository
import subscription.SubscriptionType

/**
 * cartManagerRepository is used only to clear the selected address before a shop profile opens.
 */
class NotificationNavigator(
    private val commandInvoker: CommandInvoker,
    private val cartManagerRepository: CartManagerRepository
) {
    /**
     * Simple class name sent as the owner of every command batch.
     */
    private val owner = this::class.java.simpleName
    /**
     * Reported as the event origin for order tracking and shop profile navigation.
     */
    private val eventOrigin = "notification"

    private fun execute(command: Command) {
        // Posting to the main looper lets callers on any thread navigate; the command runs later,
        // not before this method returns.
        Handler(Looper.getMainLooper()).post {
            val commandsContext = CommandsContextWrapper(owner, listOf(command))
            commandInvoker.executeCommands(commandsContext)
        }
    }

    /**
     * shortAddresstoSubmit is passed as showNavigationBar and closeOnPause as injectContentScript.
     */
    fun goToWebView(url: String, title: String?, shortAddresstoSubmit: Boolean, closeOnPause: Boolean) {
        val parameters = WebPageParameters(
            title = title,
            url = url,
            showNavigationBar = shortAddresstoSubmit,
            injectContentScript = closeOnPause)
        return execute(Destination.WebPage(parameters))
    }

    private fun goToAddresses() = execute(Destination.AddressList)

    private fun goToHelpCenter(orderId: Long?, source: String?) = execute(Destination.HelpCenter(orderId, source))

    /**
     * Item replacement, review and subscription are sent as actions in a TriggerCommand whose
     * first two arguments are null, not as destinations.
     */
    private fun goToItemReplacement(params: Map<String, Any>) = execute(TriggerCommand(null, null, Action.ItemReplacement(params)))

    private fun goToLauncher(params: Map<String, Any>) = execute(Destination.Launcher(params))

    /**
     * A null orderId makes this a no-op; no command is sent.
     */
    private fun goToOrderTracking(orderId: Long?) {
        orderId?.also {
            val parameters = OrderTrackingParameters(orderId = it, eventOrigin = eventOrigin)
            return execute(Destination.OrderTracking(parameters))
        }
    }

    /**
     * Like goToOrderTracking, this does nothing when orderId is null.
     */
    private fun goToReview(orderId: Long?) {
        orderId?.also { execute(TriggerCommand(null, null, Action.Review(orderId))) }
    }

    /**
     * Copies the ShopOptions fields into ShopProfileParameters and tags them with the notification
     * origin.
     */
    private fun goToShop(options: ShopOptions) {
        cartManagerRepository.clearSelectedAddress()
        execute(
            Destination.ShopProfile(
                ShopProfileParameters(
                    shopId = options.restaurantId,
                    slug = options.restaurantSlug,
                    itemCode = options.menuItemCode,
                    offerId = options.offerId,
                    acceptJalnetec = options.autoAcceptAvailableJalnetecOffer,
                    title = options.title,
                    view = options.view,
                    eventOrigin = eventOrigin,
                    categoryCode = options.categoryCode
                )
            )
        )
    }

    private fun goToShopList(parameters: DynamicListParameters) = execute(Destination.DynamicList(parameters))

    private fun goToSplashScreen(params: Map<String, Any>) = execute(Destination.Splash(params))

    private fun goToStudent() = execute(Destination.StudentPass)

    private fun goToSubscription() = execute(TriggerCommand(null, null, Action.Subscription(SubscriptionType.SUBSCRIPTION)))

    /**
     * Copies params so the caller's map stays unchanged, then sets extra_add_and_clear_stack to
     * false before the user account screen opens.
     */
    private fun goToUserAccount(params: Map<String, Any>) {
        val data = params.toMutableMap()
        data["extra_add_and_clear_stack"] = false
        val parameters = DeeplinkParameters(deepLinkUrl = "", data = data)
        execute(Destination.UserAccount(parameters))
    }

    /**
     * Picks the screen from the integer in user_account_action: 8 opens review and 15 order
     * tracking, both using extra_order_id; 13 opens addresses; any other value, a missing key or a
     * non-integer goes to the user account screen with all params. For example, action "15" with
     * order id "42" tracks order 42, and without an order id nothing happens.
     */
    private fun handleDeepLinkAction(params: Map<String, Any>) {
        // toString then toLongOrNull accepts a Long or a numeric string; anything unparsable gives
        // null.
        val orderId = params["extra_order_id"]?.toString()?.toLongOrNull()
        when (params["user_account_action"]?.toString()?.toIntOrNull()) {
            8 -> goToReview(orderId)
            15 -> goToOrderTracking(orderId)
            13 -> goToAddresses()
            else -> goToUserAccount(params)
        }
    }

    /**
     * Targets without a branch fall to else and are ignored. HelpCenter casts its order id and
     * view values to String?, so a non-String value under those keys throws ClassCastException.
     */
    fun handleNavigation(navigation: NavigationTarget) {
        when (navigation) {
            is NavigationTarget.HelpCenter -> goToHelpCenter(
                orderId = (navigation.data[Destination.HelpCenter.QueryKey.ORDER_ID.value] as String?)?.toLongOrNull(),
                source = (navigation.data[Destination.HelpCenter.QueryKey.VIEW.value] as String?)
            )

            is NavigationTarget.Shop -> {
                (navigation.data["options"] as? ShopOptions)?.also {
                    // Skipped silently when options is missing or is not a ShopOptions.
                    goToShop(it)
                }
            }

            is NavigationTarget.ShopList -> {
                // Missing keys give null here, and the string template below then writes the text
                // null inside the quotes.
                val vertical = navigation.data["extra_vertical"]?.toString()
                val view = navigation.data["extra_view"]?.toString()
                val title = navigation.data["navigation_title"]?.toString()

                // The JSON puts vertical both at the top level and under filters, with an empty
                // vertical_title; vertical "food" and view "list" give
                // {"vertical":"food","vertical_title":"","filters":{"vertical":"food"},"view":"list"}.
                goToShopList(
                    DynamicListParameters(
                        vertical = vertical,
                        parameters = "{\"vertical\":\"${vertical}\",\"vertical_title\":\"\",\"filters\":{\"vertical\":\"${vertical}\"},\"view\":\"${view}\"}",
                        view = view,
                        verticalName = title
                    )
                )
            }

            is NavigationTarget.Student -> goToStudent()
            is NavigationTarget.Subscription -> goToSubscription()
            is NavigationTarget.UserAccount -> handleDeepLinkAction(navigation.data)
            is NavigationTarget.Launcher -> goToLauncher(navigation.data)
            is NavigationTarget.ItemReplacement -> goToItemReplacement(navigation.data)
            is NavigationTarget.Splash -> goToSplashScreen(navigation.data)
            else -> Unit
        }
    }


}
