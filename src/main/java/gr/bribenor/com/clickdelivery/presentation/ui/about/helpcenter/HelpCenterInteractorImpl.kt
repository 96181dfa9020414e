/*
 * Builds the JSON bridge messages exchanged with the help center web chat, and fetches the help
 * center URL together with the order it concerns. getTicket must run first: it zips the order
 * lookup with the URL request and stores the order. The chat config message, getOrderId and
 * updateHelpCenterParams then read that stored order. Each outgoing message turns a payload into a
 * JSON tree with one shared lazy Gson, wraps it in a Message tagged with a HostEvent value and
 * serialises it to a string. Incoming JsonElement payloads are parsed back into payload classes
 * with the same Gson.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import app.domain.result.ApiError
import app.messaging.HostEvent
import app.messaging.ItemState
import app.navigation.Destination
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import gr.bribenor.com.clickdelivery.BuildConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.global.AppSession
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.Message
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload.ChatConfigPayload
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload.ChatStartedPayload
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload.Delivery
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload.HostReadyPayload
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload.LocationDataPayload
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload.PhoneCallingType
import gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter.model.payload.Translation
import gr.bribenor.com.clickdelivery.utils.AppUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

class HelpCenterInteractorImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val thankYouUseCase: OrderUseCase,
    private val appState: AppSession
) : HelpCenterInteractor {

    /**
     * Set only by getTicket, after both of its requests succeed, and null until then.
     */
    private var order: DomainUserOrder? = null
    private val gson by lazy { Gson() }

    /**
     * Rebuilt from the stored order on each read. With no order, orderId becomes the string
     * "null", address and phone become empty, and the amount is the formatted 0.0.
     */
    private val chatConfigPayload: ChatConfigPayload
        get() {
            val delivery = Delivery(
                orderId = order?.id.toString(),
                address = order?.deliveryAddress?.street.orEmpty(),
                totalAmountInCurrency = AppUtils.formatPrice(order?.price ?: 0.0),
                phoneNumber = order?.contactPhone.orEmpty(),
            )
            val translation = Translation(appState.language.getBrandLanguageCode())
            return ChatConfigPayload(delivery, translation, PhoneCallingType.MASKED)
        }

    override val chatConfigMessage: String
        get() {
            val data: Any = chatConfigPayload
            val message = Message(
                type = HostEvent.HOST_APP_PROVIDES_CHAT_CONFIG.value,
                payload = gson.toJsonTree(data)
            )
            return gson.toJson(message).toString()
        }

    override val hostIsReadyMessage: String
        get() {
            // Lists every HostEvent value, in enum order, in the ready payload.
            val data: Any = HostReadyPayload(HostEvent.entries.map { it.value }, true)
            val message = Message(
                type = HostEvent.HOST_IS_READY.value,
                payload = gson.toJsonTree(data)
            )
            return gson.toJson(message).toString()
        }

    /**
     * Reads lat and lng from the chat's location payload into a ViewLocation.
     */
    override fun getLocation(json: JsonElement?): ViewLocation {
        val locationDataPayload = gson.fromJson(json, LocationDataPayload::class.java)
        return ViewLocation(locationDataPayload.lat, locationDataPayload.lng)
    }

    /**
     * Wraps the confirmed coordinates and the source state's value, tagged
     * HOST_APP_PROVIDES_LOCATION_DATA.
     */
    override fun getLocationDataMessage(location: ViewLocation, source: ItemState): String {
        val locationDataPayload = LocationDataPayload(location.latitude, location.longitude, source.value)
        val message = Message(
            type = HostEvent.HOST_APP_PROVIDES_LOCATION_DATA.value,
            payload = gson.toJsonTree(locationDataPayload)
        )
        val messageAsString = gson.toJson(message)
        return messageAsString
    }

    override fun getOrderId(): Long {
        // -1 signals that no order has been stored yet.
        return order?.id ?: -1
    }

    override fun getTicket(view: String, params: Map<String, String>): Single<String> {
        // zipWith subscribes to both requests and emits only when both succeed. The order is
        // stored as a side effect and only the URL is passed on, so if either request fails, the
        // previously stored order stays.
        return getOrder(params).zipWith(getHelpCenterUrl(view, params), { order, url ->
            this.order = order
            return@zipWith url
        })
    }

    override fun updateHelpCenterParams(json: JsonElement?): Completable {
        val chatStartedPayload = gson.fromJson(json, ChatStartedPayload::class.java)
        // Reports the chat id from the chat-started payload against the stored order id, always on
        // the rider chat channel, so getTicket must have stored the order first.
        return configurationUseCase.updateHelpCenterParams(chatStartedPayload.chatId, order?.id.toString(), Destination.HelpCenter.ChatChannel.RIDER_CHAT.value)
    }

    override fun detach() {
        super.detach()
    }

    private fun getHelpCenterUrl(view: String, params: Map<String, String>): Single<String> {
        // Every URL request carries the app's version name in the X-core-version header.
        val headers = mapOf(Pair(HEADER_X_CORE_VERSION, BuildConfig.VERSION_NAME))

        return configurationUseCase.getHelpCenterUrl(view, params, headers).map(UrlDataExtractor)
    }

    /**
     * A null data field makes the mapping throw, and the Single delivers that as an error.
     */
    private object UrlDataExtractor : Function<ApiError, String> {
        override fun apply(it: ApiError): String {
            return it.data as String? ?: throw IllegalStateException("Help Center > empty data")
        }
    }

    private fun getOrder(params: Map<String, String>): Single<DomainUserOrder> {
        // Only rider chat mode needs a real order, and its id is read from the same params map.
        if (params[Destination.HelpCenter.QueryKey.MODE.value] == Destination.HelpCenter.ChatChannel.RIDER_CHAT.value) {
            // A missing or non-numeric id yields a failed Single.
            // The error therefore reaches the subscriber's onError.
            return params[Destination.HelpCenter.QueryKey.ORDER_ID.value]?.toLongOrNull()?.let {
                // This non-local return exits getOrder with the lookup, so the elvis branch below
                // runs only when let was skipped.
                return thankYouUseCase.getOrder(it).map(OrderDataExtractor)
            }
                ?: Single.error<DomainUserOrder>(IllegalStateException("Rider Chat > orderId not found"))
        } else {
            // Outside of rider chat an empty order stands in
            return Single.just(DomainUserOrder())
        }
    }

    /**
     * Applies the same null check as UrlDataExtractor to the order response.
     */
    private object OrderDataExtractor : Function<ApiError, DomainUserOrder> {
        override fun apply(it: ApiError): DomainUserOrder {
            return it.data as DomainUserOrder?
                ?: throw IllegalStateException("Rider Chat > empty data")
        }
    }

    companion object {
        private const val HEADER_X_CORE_VERSION = "X-core-version"
    }
}
