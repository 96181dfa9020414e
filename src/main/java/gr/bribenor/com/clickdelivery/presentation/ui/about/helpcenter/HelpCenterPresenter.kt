package gr.bribenor.com.clickdelivery.presentation.ui.about.helpcenter

import app.messaging.ItemState
import com.google.gson.JsonElement
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import java.io.File

/**
 * Presenter side of the help center screen (HelpCenterPresenter2): the web client's bridge events
 * and the photo file for attachments. Written from its implementer and HelpCenterFragment.
 */
interface HelpCenterPresenter : BasePresenter {
    fun createImageFile(storageDir: File): File
    fun onClientAsksForChatConfig()
    fun onClientChatAsksForLocationData()
    fun onClientChatLocationMessageClicked(json: JsonElement?)
    fun onClientChatStarted(json: JsonElement?)
    fun onInitStarted()
    fun onLocationConfirmed(location: ViewLocation, source: ItemState)
    fun setup(map: Map<String, String>)
}
