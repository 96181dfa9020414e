/*
 * Defines the serializable navigation destinations, each one a NavArg subclass that carries the
 * arguments its screen needs plus a fixed screenName. The nested sealed interfaces only group
 * related destinations. Every concrete entry extends NavArg directly, so a when over NavArg can
 * cover all groups exhaustively. Complex data is passed as JSON strings or as NavigationCache
 * keys, so most arguments stay simple serializable values.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.navigation

import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewState
import kotlinx.serialization.Serializable

@Serializable
sealed class NavArg(val screenName: String) {

    companion object {
        /**
         * The value matches the screenName property name, so code that reads that field by string
         * key can refer to this constant.
         */
        const val SCREEN_NAME = "screenName"
    }

    @Serializable
    sealed interface ItemReplacement {

        /**
         * The cart item is referenced through a NavigationCache key rather than embedded in the
         * arguments.
         */
        @Serializable
        data class ProductDetails(
            val itemCode: String,
            val shopId: Long,
            val shopName: String,
            val shopType: String,
            val isAlreadySelectedReplacement: Boolean,
            val cartItemNavigationKey: NavigationCache.Key
        ) : NavArg(screenName = "product_details")

        @Serializable
        data object Initial : NavArg(screenName = "item_replacement")
    }

    @Serializable
    sealed interface Reviews {

        /**
         * Initial, OptionalReview and ThankYouReview all use the "user_order_rating" screen name,
         * so screenName alone cannot tell these destinations apart; compare the class instead.
         */
        @Serializable
        data class Initial(
            val orderInfoJson: String
        ) : NavArg(screenName = "user_order_rating")

        @Serializable
        data class OptionalReview(
            val orderInfoJson: String,
            val options: String
        ) : NavArg(screenName = "user_order_rating")

        @Serializable
        data class AddReview(
            val orderInfoJson: String,
            val scaleAttributesJson: String,
            val ownDelivery: Boolean,
            val editMode: Boolean
        ) : NavArg(screenName = "reviews_info")

        @Serializable
        data class ThankYouReview(val state: ThankYouReviewState) : NavArg("user_order_rating")
    }

    @Serializable
    sealed interface Address {
        @Serializable
        data class Add(
            val showBackButton: Boolean,
            val eventOrigin: String
        ) : NavArg("address_search")

        @Serializable
        data class Verification(
            val addressJson: String?,
            val checkoutFlow: Boolean,
            val eventOrigin: String
        ) : NavArg("address_verification")

        /**
         * checkoutFlow defaults to false here and in EditMapPin, while Verification and Map
         * require callers to pass it.
         */
        @Serializable
        data class Details(
            val addressJson: String,
            val showEditPin: Boolean,
            val checkoutFlow: Boolean = false
        ) : NavArg("address_details")

        @Serializable
        data class Map(
            val addressJson: String,
            val fromUserLocation: Boolean,
            val checkoutFlow: Boolean,
            val eventOrigin: String
        ) : NavArg("address_map")

        @Serializable
        data class EditMapPin(
            val addressJson: String,
            val checkoutFlow: Boolean = false
        ) : NavArg("address_map_verification")

        @Serializable
        data class CachedList(
            val addressesNavigationKey: NavigationCache.Key,
            val nonServingBadgeTitle: Int
        ) : NavArg("checkout")

        /**
         * shopId defaults to null, so List() with no arguments is a valid destination.
         */
        @Serializable
        data class List(val shopId: Long? = null) : NavArg("user_addresses")

        @Serializable
        data class RegionSelect(
            val type: RegionType,
            val regionsJson: String
        ) : NavArg("other")
    }
}
