/*
 * Presenter contract for the video playback screen. It redeclares the BasePresenter lifecycle and
 * tag methods and adds onVideoEventTriggered, which takes an event name and the activity's
 * VideoTrackingParams.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView;

public interface VideoPlaybackPresenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detach();

    @Override
    String getTag();

    void onVideoEventTriggered(String event, VideoPlaybackActivity.VideoTrackingParams videoTrackingParams);

    @Override
    void setTag(String tag);
}
