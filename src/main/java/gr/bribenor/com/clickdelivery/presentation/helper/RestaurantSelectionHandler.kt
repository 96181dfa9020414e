/*
 * Listens on the default EventBus while bound to an activity and turns selection events into
 * ShopOptions that open ShopActivity. Three subscribers handle restaurant-and-offer picks,
 * restaurant selections and offer picks from search. Each uses slug-based options for chain shops
 * and id-based options otherwise, sets tracking origins, and may post tracking events back onto
 * the bus. bind registers and unbind unregisters, so events arrive only between those two calls.
 * Opening starts a performance trace and goes through BaseActivity's result delegate when the
 * bound activity is a BaseActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import app.di2.ServiceAccessor
import app.offers.OfferSelectedEvent
import app.offers.RestaurantSelectedEvent
import app.tracing.TraceEvent
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.RestaurantAndOffer
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.ui.shop.ShopActivity
import gr.bribenor.com.clickdelivery.tracker.RestaurantListClickEvent
import gr.bribenor.com.clickdelivery.tracker.SearchProductEvent2
import gr.bribenor.com.clickdelivery.tracker.ShopItemClickParams
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RestaurantSelectionHandler : ActivityBoundHelper() {
    /**
     * Maps search origins to product-choice origins; for example, "recent_term" becomes
     * "recent_search_dishes". Null and unlisted values pass through unchanged.
     */
    private fun getProductChoiceEventOrigin(eventOrigin: String?): String? {
        var productChoiceEventOrigin = eventOrigin
        if (productChoiceEventOrigin != null) productChoiceEventOrigin =
            when (productChoiceEventOrigin) {
                "autocomplete_manual" -> "manual_dishes"
                "autocomplete_term" -> "autocomplete_dishes"
                "recent_term" -> "recent_search_dishes"
                "cuisine_term" -> "cuisine_search_dishes"
                else -> productChoiceEventOrigin
            }
        return productChoiceEventOrigin
    }

    private fun openRestaurant(options: ShopOptions?) {
        // The trace tied to ShopProfileLoadedEvent starts before the screen is launched and uses
        // the same label for every caller.
        ServiceAccessor.performanceTrackerAccessor.startTrace(
            arrayOf<TraceEvent>(TraceEvent.ShopProfileLoadedEvent),
            "shop_list_search")
        val restaurantIntent = Intent(activity, ShopActivity::class.java)
        restaurantIntent.putExtra("options", options)

        // A BaseActivity receives the result in its languageResultCallback. Any other activity
        // starts the shop without expecting a result.
        val baseActivity = activity as? BaseActivity<*>
        if (baseActivity != null){
            baseActivity.activityResultDelegate.startActivityForResult(
                restaurantIntent,
                baseActivity.languageResultCallback)
        } else {
            startActivity(restaurantIntent)
        }
    }

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        // Must be paired with unbind, because EventBus rejects registering the same subscriber
        // twice.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onOfferSelectedEvent(event: RestaurantAndOffer) {
        // Events without a restaurant are ignored; an offer alone never opens a shop.
        if (event.restaurant == null) {
            return
        }
        val options: ShopOptions
        // Chain shops are addressed by slug and other shops by id; both branches tag the origin
        // quick_filter_landing.
        if (event.restaurant?.isChainModel == true) {
            options = ShopOptions(restaurantSlug = event.restaurant?.slug)
            options.isChainModel = true
            options.shopType = event.restaurant?.getShopType()
            options.eventOrigin = "quick_filter_landing"
        } else {
            options = ShopOptions(event.restaurant?.id)
            options.isChainModel = false
            options.shopType = event.restaurant?.getShopType()
            options.eventOrigin = "quick_filter_landing"
        }
        // offerId is set only when an offer is present; otherwise it keeps the ShopOptions
        // default.
        if (event.offer != null) {
            options.offerId = event.offer?.id
        }
        openRestaurant(options)
    }

    @Subscribe
    fun onRestaurantSelectedEvent(event: RestaurantSelectedEvent) {
        var options: ShopOptions? = null

        // A full restaurant object takes priority; restaurantId is used only when restaurant is
        // null.
        event.restaurant?.let {
            options = if (it.isChainModel) {
                ShopOptions(restaurantSlug = it.slug)
            } else {
                ShopOptions(it.id)
            }
            options?.isChainModel = it.isChainModel
            options?.shopType = it.getShopType()
        } ?: run {
            // With neither a restaurant nor an id, options stays null and nothing opens or is
            // tracked.
            event.restaurantId?.let {
                when {
                    // Without a menu item code, only the shop id is passed. With one, the item
                    // code and the add-to-basket flag travel in the options, and a product search
                    // tracking event is posted before the shop opens.
                    TextUtils.isEmpty(event.menuItemCode) -> options = ShopOptions(it)
                    else -> {
                        options = ShopOptions(it)
                        options?.menuItemCode = event.menuItemCode
                        options?.addProductToBasketIfSimple = event.addProductToBasketIfSimple
                        EventBus.getDefault().post(
                            SearchProductEvent2(
                                event.pageType,
                                event.searchTerm,
                                getProductChoiceEventOrigin(event.eventOrigin),
                                event.verticalType,
                                event.menuItemPrice,
                                event.menuItemName,
                                event.trackingProductId,
                                event.restaurantId,
                                event.shopDataModel?.name,
                                ""
                            ))
                    }
                }
            }
        }

        //           Tracker
        if (event.pageType == "shop_list_search" && options != null) {
            // The global search product origin applies only to the shop_list_search page.
            options?.productEventOrigin = "global_search"
        }

        // On every path through this handler, eventOrigin is overwritten with the page type.
        options?.eventOrigin = event.pageType

        if (options != null) {
            openRestaurant(options)
            // A missing position counts as 0 and a missing filter flag as false.
            val position = event.position ?: 0

            val isFilteredList = event.isFromFilterdList ?: false

            EventBus.getDefault().post(RestaurantListClickEvent(
                event.restaurant,
                position,
                event.restaurantList,
                isFilteredList,
                event.pageType,
                event.shopDataModel,
                event.searchTerm,
                event.vendorClickOrigin,
                event.eventOrigin,
                event.searchRequestId,
                event.ncrRequestToken
            ))

            // ShopItemClickParams is posted only when position is above 0 and organicShopPosition
            // is 0 or more. For example, position 3 with organic 2 posts, while position 0 never
            // does.
            event.position?.let {
                if (it > 0) {
                    event.organicShopPosition?.let { position ->
                        if (position > -1) {
                            EventBus.getDefault().post(ShopItemClickParams(event.shopDataModel,
                                position,
                                event.pageType))
                        }
                    }
                }
            }
        }
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)
        // The activity is cleared before unregistering, and no events arrive afterwards.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shares its name with the handler above; EventBus dispatches by the parameter type, so the
     * two never clash.
     */
    @Subscribe
    fun onOfferSelectedEvent(event: OfferSelectedEvent) {
        val options: ShopOptions
        if (event.isChain) {
            options = ShopOptions(restaurantSlug = event.slug)
            options.isChainModel = true
            options.shopType = event.shopType
            options.eventOrigin = "shop_list_search"
        } else {
            options = ShopOptions(event.shopId)
            options.isChainModel = false
            options.shopType = event.shopType
            options.eventOrigin = "shop_list_search"
        }
        // Copied even when null, unlike the restaurant-and-offer handler.
        options.offerId = event.offerId

        // The tracking event is posted before the shop opens, and its product id slot is null
        // here.
        EventBus.getDefault().post(
            SearchProductEvent2(
                event.pageType,
                event.searchTerm,
                getProductChoiceEventOrigin(event.eventOrigin),
                event.verticalType,
                event.offerPrice,
                event.offerName,
                null,
                event.shopId,
                event.shopName,
                "",
            )
        )

        openRestaurant(options)
    }
}
