/*
 * Component contract whose single method injects a VideoPlaybackActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

public interface VideoPlaybackActivityComponent {
  void injectVideoPlaybackActivity(VideoPlaybackActivity activity);
}
