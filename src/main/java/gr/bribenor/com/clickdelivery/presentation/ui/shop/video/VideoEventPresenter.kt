package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import gr.bribenor.com.clickdelivery.presentation.ui.shop.video.VideoPlaybackActivity.VideoTrackingParams
import interactor.Interactor

/**
 * Missing from the tree; written from its implementation (VideoEventPresenterImpl) and its caller
 * (VideoPlaybackPresenter2, which names it VideoPlaybackInteractor). Posts the video events.
 */
interface VideoEventPresenter : Interactor {
    fun postVideoEvent(eventType: String, videoTrackingParams: VideoTrackingParams)
}
