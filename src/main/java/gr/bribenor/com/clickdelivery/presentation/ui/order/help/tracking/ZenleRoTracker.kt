/*
 * Turns rider-chat help drawer interactions into ChatOverlayEventParams objects and posts them on
 * the injected EventBus to whoever subscribes to that type. Each public method picks an event
 * type, reads the origin and order id from the given ZenleRoInfo, and passes them to the one
 * private poster. Only the loaded and chat-clicked events carry a chat status, which is derived
 * from the info's first RIDER_CHAT option.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.help.tracking

import com.bribenor.domain.model.order.help.ZenleRoInfo
import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.tracker.ChatOverlayEventParams

class ZenleRoTracker(private val eventBus: EventBus) {

    fun postDrawerLoadedEvent(zenleRoInfo: ZenleRoInfo) {
        postZenleRoDrawerEvent(
            zenleRoInfo.tracking?.eventOrigin,
            getChatStatus(zenleRoInfo),
            zenleRoInfo.orderId,
            ChatOverlayEventParams.RiderChatEventType.DRAWER_LOADED
        )
    }

    fun postFindOrderInfoClickedEvent(zenleRoInfo: ZenleRoInfo) {
        postZenleRoDrawerEvent(
            zenleRoInfo.tracking?.eventOrigin,
            null,
            zenleRoInfo.orderId,
            ChatOverlayEventParams.RiderChatEventType.FIND_ORDER_INFO_CLICKED
        )
    }

    fun postChatWithRiderClickedEvent(zenleRoInfo: ZenleRoInfo) {
        postZenleRoDrawerEvent(
            zenleRoInfo.tracking?.eventOrigin,
            getChatStatus(zenleRoInfo),
            zenleRoInfo.orderId,
            ChatOverlayEventParams.RiderChatEventType.CHAT_WITH_RIDER_CLICKED
        )
    }

    fun postDrawerRejectedEvent(zenleRoInfo: ZenleRoInfo) {
        postZenleRoDrawerEvent(
            zenleRoInfo.tracking?.eventOrigin,
            null,
            zenleRoInfo.orderId,
            ChatOverlayEventParams.RiderChatEventType.DRAWER_REJECTED
        )
    }

    /**
     * Only the first RIDER_CHAT option is checked, and caption text wins over the enabled flag. An
     * option with a non-empty titleFloating gives "messaged" even if it is disabled. An enabled
     * option with a null or empty titleFloating gives "available". A disabled option, or no such
     * option, gives "unavailable".
     */
    private fun getChatStatus(info: ZenleRoInfo): String {
        val option = info.options.firstOrNull {
            it.type == ZenleRoInfo.HelpOption.HelpOptionType.RIDER_CHAT
        }
        val chatCaptionWithMessage = option?.titleFloating
        return when {
            !chatCaptionWithMessage.isNullOrEmpty() -> ChatStatus.MESSAGED.value
            option?.isEnabled == true -> ChatStatus.AVAILABLE.value
            else -> ChatStatus.UNAVAILABLE.value
        }
    }
    private fun postZenleRoDrawerEvent(eventOrigin: String?, chatStatus: String?, orderId: Long, eventType: ChatOverlayEventParams.RiderChatEventType) {
        val params = ChatOverlayEventParams(eventOrigin, chatStatus, orderId, eventType)
        eventBus.post(params)
    }

    private enum class ChatStatus(val value: String) {
        UNAVAILABLE("unavailable"),
        AVAILABLE("available"),
        MESSAGED("messaged")
    }
}
