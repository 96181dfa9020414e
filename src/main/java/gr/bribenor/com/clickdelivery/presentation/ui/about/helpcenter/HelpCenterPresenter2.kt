/*
 * Connects the help center web view's bridge callbacks to interactor calls and sends the resulting
 * messages back through the view. setup starts the flow by fetching the ticket URL, which also
 * stores the order that later chat callbacks depend on. The ticket request and the chat-started
 * update are both added to compositeDisposable from BasePresenter2. The presenter also creates
 * timestamped temporary JPEG files in a given folder.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import android.annotation.SuppressLint
import app.messaging.ItemState
import app.navigation.Destination
import com.google.gson.JsonElement
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import gr.bribenor.com.clickdelivery.events.screen.ScreenType
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class HelpCenterPresenter2(interactor: HelpCenterInteractorImpl) :
    BasePresenter2<HelpCenterView, HelpCenterInteractor>(interactor),
    HelpCenterPresenter {

    @Throws(IOException::class)
    override fun createImageFile(storageDir: File): File {
        // Missing folders, parents included, are created before the temp file is placed in
        // storageDir.
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        @SuppressLint("SimpleDateFormat") val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val prefix = "JPEG_" + timeStamp + "_"
        val suffix = ".jpg"
        // createTempFile inserts a generated number between prefix and suffix, so two calls in the
        // same second still get distinct names of the form JPEG_yyyyMMdd_HHmmss_<digits>.jpg.
        return File.createTempFile(prefix, suffix, storageDir)
    }

    override fun onClientAsksForChatConfig() {
        view?.sendBridgeMessage(interactor!!.chatConfigMessage)
    }

    override fun onClientChatAsksForLocationData() {
        // The view receives -1 when no order has been stored.
        val orderId = interactor!!.getOrderId()
        view?.askForLocationData(orderId)
    }

    override fun onClientChatLocationMessageClicked(json: JsonElement?) {
        val location: ViewLocation = interactor!!.getLocation(json)
        view?.locationMessageClicked(location.latitude, location.longitude)
    }

    override fun onClientChatStarted(json: JsonElement?) {
        // The outcome is only logged, and nothing is sent to the view.
        interactor!!.updateHelpCenterParams(json).subscribeBy(
            onError = { throwable ->
                Timber.e(throwable, "Could not update help center params")
            },
            onComplete = {
                Timber.d("Successfully updated help center params")
            }
        )
            .addTo(compositeDisposable)
    }

    override fun onInitStarted() {
        view?.sendBridgeMessage(interactor!!.hostIsReadyMessage)
    }

    override fun onLocationConfirmed(location: ViewLocation, source: ItemState) {
        val messageAsString = interactor!!.getLocationDataMessage(location, source)
        view?.sendBridgeMessage(messageAsString)
    }

    override fun setup(map: Map<String, String>) {
        // Falls back to the HOME screen type's name when the map has no view key.
        val viewName = map[Destination.HelpCenter.QueryKey.VIEW.value] ?: ScreenType.HOME.toString()
        // doOnSubscribe sits after observeOn, so showLoading runs on the subscribing thread. The
        // URL and any error are delivered on the main thread, and every failure shows the view's
        // generic error.
        interactor!!.getTicket(viewName, map)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .subscribeBy(
                onError = { error: Throwable ->
                    Timber.e(error)
                    view?.onError(null, "")
                },
                onSuccess = { url ->
                    view?.onTicket(url)
                }
            )
            .addTo(compositeDisposable)
    }
}
