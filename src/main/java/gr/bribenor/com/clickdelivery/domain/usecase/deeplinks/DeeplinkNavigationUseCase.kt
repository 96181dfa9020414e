/*
 * Turns an incoming deep link URI into a NavigationTarget. Each step is an RxJava Single, so
 * network lookups and logins can run before the target is chosen. getDeeplinkActionFromUri parses
 * the URI into a DeepLinkAction first. For some screens it resolves the action further: it fetches
 * a delivery area by slug, swaps a UDL link for the address the configuration service returns, or
 * logs in with a magic link. getDeeplinkNavigation then maps the action's screen to a target and
 * its extras map, and uses the authentication state where the screen requires a signed-in or
 * verified user.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.deeplinks

import android.net.Uri
import api.command.ApiCommand
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import app.navigation.Destination
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser
import gr.bribenor.com.clickdelivery.presentation.helper.deeplink.DeepLinkParser.DeepLinkAction.DeepLinkScreen
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.utils.extensions.decodeBase64
import io.reactivex.rxjava3.core.Single
import json.GsonFactory
import app.navigation2.NavigationTarget
import subscription.SubscriptionType
import deeplink.DeeplinkUseCase

/**
 * Holds no state of its own; every lookup goes through the three injected use cases, so the same
 * instance can serve repeated links.
 */
class DeeplinkNavigationUseCase(
        private val configurationUseCase: ConfigurationUseCase,
        private val authenticationUseCase: AuthenticationUseCase,
        private val addressUseCase: AddressUseCase) : DeeplinkUseCase {

    /**
     * Any exception thrown inside the flatMap lambda is delivered by RxJava as an error of the
     * returned Single, not thrown to the caller. So a screen without a target, a failed area
     * lookup or malformed command JSON all reach the subscriber's error path.
     */
    override fun getDeeplinkNavigation(uri: Uri?): Single<NavigationTarget> {
        return getDeeplinkActionFromUri(uri).flatMap { deepLink ->
            when (deepLink.screen) {
                // deepLink.area may already hold the area that getDeeplinkActionFromUri fetched
                // for this slug. A non-empty slug still triggers a second getArea call, and its
                // result replaces extra_area.
                DeepLinkScreen.RESTAURANT_LIST_SCREEN -> {
                    val extras = mutableMapOf<String, Any>().apply {
                        deepLink.category?.let {
                            if (it.isNotEmpty()) {
                                put("extra_category_slug", it)
                            }
                        }
                        deepLink.area?.let {
                            put("extra_area", it)
                        }
                        deepLink.slug?.let {
                            if (it.isNotEmpty()) {
                                // return@flatMap works from inside apply and let because both are
                                // inline. The Launcher is built only after the area arrives;
                                // `this` is the extras map, which already holds the category slug.
                                return@flatMap getArea(slug = it).map { area ->
                                    put("extra_area", area)
                                    NavigationTarget.Launcher(data = this)
                                }
                            }
                        }
                    }
                    // Reached when the slug is null or empty, so the target carries only the
                    // category and any area set on the action.
                    Single.just(NavigationTarget.Launcher(data = extras))
                }

                DeepLinkScreen.HOME_SCREEN -> {
                    Single.just(NavigationTarget.Launcher())
                }

                DeepLinkScreen.CUISINE_SCREEN -> {
                    val extras = mutableMapOf<String, Any>().apply {
                        deepLink.category?.let {
                            if (it.isNotEmpty()) {
                                put("extra_category_slug", it)
                            }
                        }
                    }
                    Single.just(NavigationTarget.Launcher(data = extras))
                }

                DeepLinkScreen.CAMPAIGN_PAGE -> {
                    // With a null uri, the safe call yields null, and toString on that produces
                    // the text "null".
                    val uriToString = uri?.toString().toString()
                    val nativeNavigationTarget =
                            if (uri?.getQueryParameter("proceed") == "false") {
                                NavigationTarget.Splash(
                                        data =
                                                mapOf(
                                                        "extra_navigation" to uriToString))
                            } else {
                                val extras =
                                        mutableMapOf<String, Any?>().apply {
                                            // The query is stored even when it is null, which is
                                            // why this map is typed Any?.
                                            put(
                                                    "extra_deeplink_parameters",
                                                    deepLink.query)
                                        }
                                deepLink.slug?.let {
                                    if (it.isNotEmpty()) {
                                        // This early return skips the Single.just below. The
                                        // launcher is emitted only once the area lookup succeeds,
                                        // and a failed lookup fails the whole navigation.
                                        return@flatMap getArea(slug = it).map { area ->
                                            extras.put("extra_area", area)
                                            NavigationTarget.Launcher(data = extras as Map<String, Any>)
                                        }
                                    }
                                }
                                // The cast to a non-null value type is not checked at runtime
                                // because of generic erasure, so a null query travels in the map
                                // unchanged.
                                NavigationTarget.Launcher(data = extras as Map<String, Any>)
                    }
                    Single.just(nativeNavigationTarget)
                }

                DeepLinkScreen.SHOP_LIST_SCREEN -> {
                    // Each key is added only for a non-null, non-empty value, so the shop list
                    // receives only the parameters the link actually set.
                    val extras = mutableMapOf<String, Any?>().apply {
                        deepLink.view?.let {
                            if (it.isNotEmpty()) {
                                put("extra_view", it)
                            }
                        }
                        deepLink.vertical?.let {
                            if (it.isNotEmpty()) {
                                put("extra_vertical", it)
                            }
                        }
                        deepLink.navigationTitle?.let {
                            if (it.isNotEmpty()) {
                                put("navigation_title", it)
                            }
                        }
                    }
                    Single.just(NavigationTarget.ShopList(data = extras as Map<String, Any>))
                }

                DeepLinkScreen.RESTAURANT_SCREEN -> {
                    // An id takes priority over a slug. Within each, a category slug takes
                    // priority over an offer id, and then over menu item and product details. For
                    // example, a link with an id, an offer id and a category slug opens the
                    // category, and the offer id is ignored.
                    if (deepLink.hasId()) {
                        if (deepLink.hasCategorySlug()) {
                            return@flatMap getCategorySlugObservable(deepLink.id.toLong(), deepLink.categorySlug)
                        } else if (deepLink.hasOfferId()) {
                            val offerOption = ShopOptions(deepLink.id)
                            offerOption.offerId = deepLink.offerId
                            // Only the offer id is set on this path; a menu item code or product
                            // slug in the same link is not passed on.
                            return@flatMap Single.just(NavigationTarget.Shop(mapOf("options" to offerOption)))
                        } else {
                            val options = ShopOptions(deepLink.id)
                            options.menuItemCode = deepLink.menuItemCode
                            options.productSlug = deepLink.productSlug
                            return@flatMap Single.just(NavigationTarget.Shop(mapOf("options" to options)))
                        }
                    } else if (deepLink.hasSlug()) {
                        if (deepLink.hasCategorySlug()) {
                            return@flatMap getCategorySlugObservable(deepLink.slug, deepLink.categorySlug)
                        } else {
                            val slugOption = ShopOptions(restaurantSlug = deepLink.slug)
                            slugOption.menuItemCode = deepLink.menuItemCode
                            // A null result from isChainModel is treated as not a chain.
                            slugOption.isChainModel = deepLink.isChainModel() ?: false
                            slugOption.productSlug = deepLink.productSlug
                            return@flatMap Single.just(NavigationTarget.Shop(mapOf("options" to slugOption)))
                        }
                    }
                    // A restaurant link with neither an id nor a slug becomes an error of the
                    // returned Single.
                    throw IllegalStateException("")
                }

                DeepLinkScreen.ITEM_REPLACEMENT -> {
                    val extras = buildMap<String, Any?> {
                        // The order id is put even when null, while the event origin is added only
                        // when present.
                        put("extra_order_id", deepLink.orderId)
                        deepLink.eventOrigin?.let { put("extra_event_origin", it) }
                    }
                    return@flatMap Single.just(NavigationTarget.ItemReplacement(extras as Map<String, Any>))
                }

                DeepLinkScreen.HELP_CENTER -> {
                    return@flatMap Single.just(NavigationTarget.HelpCenter(deepLink.query))
                }

                DeepLinkScreen.REGIONS_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.Regions())
                }

                DeepLinkScreen.NAVIGATE_COMMAND -> {
                    // The decoded parameters are wrapped as the payload of a navigate command
                    val apiCommand = GsonFactory.build().fromJson("{\"\$navigate\": ${deepLink.getBase64Params().decodeBase64()} }", ApiCommand::class.java)
                    // A command that does not convert to a Destination falls back to the launcher
                    // rather than failing.
                    val commandDestination = apiCommand.toDomainCommand() as? Destination
                    if (commandDestination != null) {
                        return@flatMap Single.just(NavigationTarget.NavigateCommand(commandDestination))
                    } else {
                        return@flatMap Single.just(NavigationTarget.Launcher())
                    }
                }

                DeepLinkScreen.USER_ACCOUNT_SCREEN -> {
                    // Signed-out users are sent to authentication here. The inbox and rubies
                    // screens instead fall back to the launcher.
                    return@flatMap if (authenticationUseCase.isLoggedIn()) {
                        Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 11)))
                    } else {
                        Single.just(NavigationTarget.UserAuthentication())
                    }
                }

                DeepLinkScreen.STUDENT_SCREEN -> {
                    // This check uses verification, not login, so a signed-in but unverified user
                    // lands on the launcher.
                    return@flatMap if (authenticationUseCase.isVerified()) {
                        Single.just(NavigationTarget.Student(mapOf("user_account_action" to 17)))
                    } else {
                        Single.just(NavigationTarget.Launcher())
                    }
                }

                DeepLinkScreen.INBOX -> {
                    return@flatMap if (authenticationUseCase.isLoggedIn()) {
                        Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 14)))
                    } else {
                        Single.just(NavigationTarget.Launcher())
                    }
                }

                DeepLinkScreen.USER_LOGIN_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.UserAuthentication())
                }

                DeepLinkScreen.USER_ORDER_SCREEN -> {
                    // Without an id, this takes the same "user_account_action" code as
                    // USER_ORDERS_SCREEN, opening the orders list rather than a single order.
                    return@flatMap if (deepLink.id != null) {
                        Single.just(NavigationTarget.UserAccount(mapOf<String, Any>("user_account_action" to 7, "extra_order_id" to (deepLink.id ?: 0L))))
                    } else {
                        Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 2)))
                    }
                }

                DeepLinkScreen.USER_ORDERS_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 2)))
                }

                DeepLinkScreen.USER_ORDER_RATING_SCREEN -> {
                    // A missing id is passed as 0L instead of failing, and the same applies to
                    // order tracking below.
                    return@flatMap Single.just(NavigationTarget.UserAccount(mapOf<String, Any>("user_account_action" to 8, "extra_order_id" to (deepLink.id ?: 0L))))
                }

                DeepLinkScreen.USER_ORDER_TRACKING_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.UserAccount(mapOf<String, Any>("user_account_action" to 15, "extra_order_id" to (deepLink.id ?: 0L))))
                }

                DeepLinkScreen.USER_RATINGS_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 3)))
                }

                DeepLinkScreen.USER_FAVOURITES_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 12)))
                }

                DeepLinkScreen.USER_ADDRESSES_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 13)))
                }

                DeepLinkScreen.USER_PASSWORD_RESET_SCREEN -> {
                    return@flatMap Single.just(NavigationTarget.ResetPassword(mapOf("extra_password_reset_key" to deepLink.key)))
                }

                DeepLinkScreen.USER_RUBIES -> {
                    return@flatMap if (authenticationUseCase.isLoggedIn()) {
                        Single.just(NavigationTarget.UserAccount(mapOf("user_account_action" to 16)))
                    } else {
                        Single.just(NavigationTarget.Launcher())
                    }
                }

                DeepLinkScreen.SUBSCRIPTION -> {
                    // A null or unrecognised mode falls back to SUBSCRIPTION, which goes to the
                    // Subscription target.
                    val mode = SubscriptionType.fromValue(deepLink.mode)?: SubscriptionType.SUBSCRIPTION
                    return@flatMap when(mode) {
                        SubscriptionType.QUICK_SUBSCRIPTION,
                        SubscriptionType.SUBSCRIPTION_RE_ENROLMENT,
                        SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT -> {
                           Single.just(
                                   NavigationTarget.Launcher(
                                           buildMap<String, Any> {
                                               // The launcher gets the mode's raw value, while the
                                               // Subscription target below gets the enum itself.
                                               put("extra_subscription_mode", mode.value)
                                               deepLink.eventOrigin?.let { put("extra_event_origin", it) }
                                           }
                                   )
                           )
                        }
                        else -> {
                          Single.just(
                                  NavigationTarget.Subscription(
                                          mapOf(
                                             "extra_mode" to mode
                                          )
                                  )
                          )
                        }
                    }
                }

                else -> throw IllegalStateException("")
            }
        }
    }

    /**
     * Asks the configuration use case for the link stored under the action's path. A returned
     * address is parsed and resolved again through getDeeplinkActionFromUri, so it can trigger an
     * area lookup, a login or another UDL fetch.
     */
    private fun fetchUDLPath(deepLink: DeepLinkParser.DeepLinkAction?): Single<DeepLinkParser.DeepLinkAction> {
        return configurationUseCase.getDeeplink(deepLink?.path).flatMap {
            val data = it.data
            if (data != null) {
                // The data is cast to String without a check; a value of another type throws
                // inside flatMap and fails the Single.
                return@flatMap getDeeplinkActionFromUri(Uri.parse(data as String))
            }
            // A response without data resolves to the parser's default action instead of an error.
            Single.just(DeepLinkParser.DEFAULT_ACTION)
        }
    }

    /**
     * Unwraps the area response: data is cast to DomainArea and emitted. When data is null, the
     * Single fails with a Throwable carrying the response message.
     */
    private fun getArea(slug: String): Single<DomainArea> {
        return addressUseCase.getArea(slug).flatMap { apiError ->
            apiError.data?.let {
                return@flatMap Single.just(it as DomainArea)
            }
            return@flatMap Single.error(Throwable(apiError.message))
        }
    }

    /**
     * Builds a shop target that opens a restaurant, chosen by slug, on the given category. The
     * Single completes at once, with no lookup.
     */
    private fun getCategorySlugObservable(slug: String, categorySlug: String): Single<NavigationTarget.Shop> {
        val options = ShopOptions(restaurantSlug = slug, categoryCode = categorySlug)
        return Single.just(NavigationTarget.Shop(mapOf("options" to options)))
    }

    /**
     * Same as the slug overload, but the restaurant is chosen by id.
     */
    private fun getCategorySlugObservable(id: Long, categorySlug: String): Single<NavigationTarget.Shop> {
        val options = ShopOptions(restaurantId = id, categoryCode = categorySlug)
        return Single.just(NavigationTarget.Shop(mapOf("options" to options)))
    }

    /**
     * Whatever the login returns is discarded; on success, navigation continues with the default
     * action. A failed login fails the Single, so no target is produced.
     */
    private fun loginWithMagicLink(key: String?): Single<DeepLinkParser.DeepLinkAction> {
        return authenticationUseCase.magicLinkLogin(key, true).map { DeepLinkParser.DEFAULT_ACTION }
    }

    /**
     * First of the two stages: parses the URI, then resolves only the screens that need
     * asynchronous work. Any other action is emitted unchanged.
     */
    private fun getDeeplinkActionFromUri(uri: Uri?): Single<DeepLinkParser.DeepLinkAction> {
        val deepLink = DeepLinkParser.parseUri(uri)
        return when (deepLink.screen) {
            DeepLinkScreen.RESTAURANT_LIST_SCREEN -> {
                deepLink.slug?.let {
                    if (it.isNotEmpty()) {
                        // Stores the fetched area on the action itself, so the later navigation
                        // step can read it as deepLink.area.
                        getArea(slug = it).map { area ->
                            deepLink.area = area
                            deepLink
                        }
                    } else {
                        // An empty slug skips the lookup; a null slug reaches the elvis branch
                        // below, with the same result.
                        return@let Single.just(deepLink)
                    }
                } ?: Single.just(deepLink)
            }
            DeepLinkScreen.UDL -> fetchUDLPath(deepLink)
            DeepLinkScreen.USER_MAGIC_LINK -> loginWithMagicLink(deepLink.key)
            else -> Single.just(deepLink)
        }
    }
}
