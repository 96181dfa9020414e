/*
 * Fills a VideoPlaybackActivity's dependency fields from four providers. injectMembers takes one
 * value from each provider, in declaration order. The command invoker and presenter go through
 * BaseMvpActivityMembersInjector, because those fields belong to the base activity. The player
 * pool and event bus are written by this class's static setters. Instances come only from
 * create(), since the constructor is private.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.shop.video;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

public final class VideoPlaybackActivityMembersInjector implements MembersInjector<VideoPlaybackActivity> {
  private final Provider<CommandInvoker> commandInvokerProvider;

  private final Provider<VideoPlaybackPresenter2> presenterProvider;

  private final Provider<VideoPlayerPool> mediaPlayerProvider;

  private final Provider<EventBus> eventBusProvider;

  private VideoPlaybackActivityMembersInjector(
      Provider<CommandInvoker> commandInvokerProvider,
      Provider<VideoPlaybackPresenter2> presenterProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<EventBus> eventBusProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(VideoPlaybackActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
    // The presenter is supplied as a VideoPlaybackPresenter2 and handed to the base-class
    // presenter setter.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    // The VideoPlayerPool value is stored in the activity field named mediaPlayerProvider.
    injectMediaPlayerProvider(instance, mediaPlayerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static MembersInjector<VideoPlaybackActivity> create(
      Provider<CommandInvoker> commandInvokerProvider,
      Provider<VideoPlaybackPresenter2> presenterProvider,
      Provider<VideoPlayerPool> mediaPlayerProvider,
      Provider<EventBus> eventBusProvider) {
    return new VideoPlaybackActivityMembersInjector(commandInvokerProvider, presenterProvider, mediaPlayerProvider, eventBusProvider);
  }

  /**
   * The static setters assign fields directly, which works because this class shares the
   * activity's package.
   */
  public static void injectEventBus(VideoPlaybackActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMediaPlayerProvider(VideoPlaybackActivity instance,
      VideoPlayerPool mediaPlayerProvider) {
    instance.mediaPlayerProvider = mediaPlayerProvider;
  }
}
