package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import app.messaging.ItemState
import com.google.gson.JsonElement
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Help center data for the web chat bridge (HelpCenterInteractorImpl): the messages sent to the
 * web client, the ticket url and the order the chat is about. Written from its implementer.
 */
interface HelpCenterInteractor : Interactor {
    val chatConfigMessage: String
    val hostIsReadyMessage: String
    fun getLocation(json: JsonElement?): ViewLocation
    fun getLocationDataMessage(location: ViewLocation, source: ItemState): String
    fun getOrderId(): Long
    fun getTicket(view: String, params: Map<String, String>): Single<String>
    fun updateHelpCenterParams(json: JsonElement?): Completable
}
