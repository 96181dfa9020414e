/*
 * Defines a closed set of command actions, each a value type that carries only the data for one
 * request, such as a search, a cart change, a payment step or a bottom sheet. Because the root is
 * sealed and implements CommandAction, a `when` over Action2 can be checked for exhaustiveness.
 * Adding a subclass then makes every exhaustive match handle it. None of these types runs any
 * logic; they only hold fields.
 */
package app.navigation

import app.component.CardProductComponent
import app.component.CardShopComponent
import app.component.PriorityDeliveryComponent
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import com.bribenor.domain.model.order.help.ZenleRoInfo
import com.bribenor.domain.model.payments.DomainCreditCard
import subscription.SubscriptionType

sealed class Action2 : CommandAction {
    /**
     * metadata defaults to the string "{}" when omitted, but an explicit null is still accepted.
     */
    data class Search(val term: String, val selectedTab: String?, val metadata: String? = "{}") : Action2()
    data class DeleteCart(val shopId: Long) : Action2()
    data class SetFavorite(val shopComponent: CardShopComponent, val isFavorite: Boolean) : Action2()
    data class MaxQuantityReached(val quantity: Int, val productName: String, val productId: String?) : Action2()
    /**
     * cartProduct and cartOffer both default to null, and nothing here requires either one to be
     * set.
     */
    data class QuantityUpdated(val component: CardProductComponent, val cartProduct: CartProduct? = null, val cartOffer: CartOffer? = null, val quantity: Int) : Action2()
    data class Review(val orderId: Long) : Action2()
    data class Contact(val orderId: Long, val isOrderOwnDelivery: Boolean, val isChatEnabled: Boolean, val storePhone: String?) : Action2()
    data class Subscription(val mode: SubscriptionType, val eventOrigin: String? = null) : Action2()
    /**
     * This and several later actions carry only an optional string defaulting to null, so they can
     * be built with no arguments. Two such instances are then equal.
     */
    data class AddCreditCard(val type:String? = null ) : Action2()
    data class Authentication(val type:String? = null ) : Action2()
    data class UserAddresses(val type:String? = null ) : Action2()
    data class ResetAddress(val type:String? = null ) : Action2()
    data class SelectPaymentMethod(val mode:String? = null ) : Action2()
    data class SelectCard(val creditCard: DomainCreditCard) : Action2()
    data class Refresh(val type:String? = null ) : Action2()
    data class DismissLoader(val type:String? = null ) : Action2()
    data class ShowLoader(val type:String? = null ) : Action2()
    data class SubscriptionCancel(val type:String? = null ) : Action2()
    data class SaveRecentTerm(val term: String, val description: String?, val selectedTab: String?) : Action2()
    data class SaveRecentShop(val shopId: Long, val slug: String?, val title: String?, val logo: String?) : Action2()
    /**
     * Equality compares map contents, and values may be of any non-null type.
     */
    data class ItemReplacement(val data: Map<String, Any>) : Action2()
    data class ZenleRoBottomSheet(val zenleRoInfo: ZenleRoInfo) : Action2()
    data class PriorityDeliveryAction(val id: String, val key: String, val value: String, val tracking: PriorityDeliveryComponent.Choice.ChoiceTracking?) : Action2()
    data class StartCreditCardSelection(val mode: String) : Action2()
    data class ShowSponsoredBottomSheet(val shopId: Long) : Action2()
    data class GetDeliveryCostTiers(val type:String? = null ) : Action2()
    data class TargetAction(val action: String) : Action2()
    data class CartItemsBottomSheet(
        val productCode: String?,
        val offerId: Long?,
        val comingFromDetails: Boolean
    ) : Action2()
    data class ShowInfoFromAction(val action: String) : Action2()
    data class ShowJalnetecShopList(val shouldBeShownOnce: Boolean = false) : Action2()
    data class StoreJalnetec(val jalnetec: Jalnetec) : Action2()
    data class StartJalnetecTimer(val remainingMillis: Double) : Action2()
    /**
     * A data object is a single instance with no payload, and its toString prints just the name.
     */
    data object HeroBannerDismissed : Action2()

    /**
     * This nested sealed type lets a match cover every filter action in one branch.
     */
    sealed class FilterAction : Action2()
    /**
     * SetFilter and RemoveFilter are named Action2.SetFilter and Action2.RemoveFilter, yet both
     * are FilterAction instances.
     */
    data class SetFilter(val key: String, val value: String) : FilterAction()
    /**
     * Only the value is carried, with no key.
     */
    data class RemoveFilter(val value: String) : FilterAction()

}
