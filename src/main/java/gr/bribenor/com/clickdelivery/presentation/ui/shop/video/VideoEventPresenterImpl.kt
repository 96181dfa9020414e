/*
 * Turns a video event type and its tracking params into a shop video event and posts it on the
 * injected EventBus for subscribers to receive.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import org.greenrobot.eventbus.EventBus
import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity.VideoTrackingParams
import javax.inject.Inject

class VideoEventPresenterImpl @Inject constructor(
    private val eventBus: EventBus,
) : VideoEventPresenter {

    override fun postVideoEvent(
        eventType: String,
        videoTrackingParams: VideoTrackingParams
    ) {
        eventBus.post(videoTrackingParams.toShopVideoEvent(eventType))
    }
}
