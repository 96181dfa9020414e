/*
 * Passes video playback events and their tracking parameters on to the event interactor, and logs
 * and drops any event that has no parameters.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import timber.log.Timber

class VideoPlaybackPresenter2(interactor: VideoEventPresenterImpl) : BasePresenter2<VideoPlaybackView, VideoEventPresenter>(interactor), VideoPlaybackPresenter {
    override fun onVideoEventTriggered(eventType: String, params: VideoPlaybackActivity.VideoTrackingParams?) {
        // Null params end here, so postVideoEvent never receives null.
        if (params == null) {
            Timber.e("VideoPlaybackActivity >> onVideoEventTriggered: videoTrackingParams is null")
            return
        }

        (interactor as VideoEventPresenter).postVideoEvent(eventType, params)
    }
}
