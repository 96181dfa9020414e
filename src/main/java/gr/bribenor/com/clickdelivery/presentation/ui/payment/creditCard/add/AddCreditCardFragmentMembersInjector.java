/*
 * Sets the injectable fields of an AddCreditCardFragment from four providers. create wraps the
 * providers, and each injectMembers call pulls one instance from every provider and writes it to
 * the fragment. The presenter goes through the base fragment's injector, then the video player
 * pool, remote config flags and event logger go through the static setters here. Those setters
 * assign package-visible fields directly and can be called alone to set a single field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.add;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.video.VideoPlayerPool;

import dagger.internal.Provider;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.observability.EventLogger;

public final class AddCreditCardFragmentMembersInjector implements MembersInjector<AddCreditCardFragment> {
    private final Provider<EventLogger> eventLoggerProvider;
    /**
     * Supplies the VideoPlayerPool that ends up in the fragment's mediaPlayerProvider field.
     */
    private final Provider<VideoPlayerPool> mediaPlayerProvider;
    private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;
    private final Provider<AddCreditCardPresenter2> presenterProvider;

    /**
     * Private, so instances come only from create, which takes the providers in this same order.
     */
    private AddCreditCardFragmentMembersInjector(Provider<AddCreditCardPresenter2> presenterProvider, Provider<VideoPlayerPool> mediaPlayerProvider, Provider<RemoteConfigFlags> remoteConfigManagerProvider, Provider<EventLogger> eventLoggerProvider) {
        this.presenterProvider = presenterProvider;
        this.mediaPlayerProvider = mediaPlayerProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    public static MembersInjector<AddCreditCardFragment> create(Provider<AddCreditCardPresenter2> presenterProvider, Provider<VideoPlayerPool> mediaPlayerProvider, Provider<RemoteConfigFlags> remoteConfigManagerProvider, Provider<EventLogger> eventLoggerProvider) {
        return new AddCreditCardFragmentMembersInjector(presenterProvider, mediaPlayerProvider, remoteConfigManagerProvider, eventLoggerProvider);
    }

    public static void injectEventLogger(AddCreditCardFragment addCreditCardFragment, EventLogger eventLogger) {
        addCreditCardFragment.eventLogger = eventLogger;
    }

    public static void injectMediaPlayerProvider(AddCreditCardFragment addCreditCardFragment, VideoPlayerPool videoPlayerPool) {
        addCreditCardFragment.mediaPlayerProvider = videoPlayerPool;
    }

    public static void injectRemoteConfigManager(AddCreditCardFragment addCreditCardFragment, RemoteConfigFlags remoteConfigFlags) {
        addCreditCardFragment.remoteConfigManager = remoteConfigFlags;
    }

    /**
     * Calls get() on each provider on every run, so whether the fragment shares an instance with
     * others depends on how each provider is bound. The presenter is handed to the base fragment's
     * injector rather than set here.
     */
    @Override
    public void injectMembers(AddCreditCardFragment addCreditCardFragment) {
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(addCreditCardFragment, this.presenterProvider.get());
        injectMediaPlayerProvider(addCreditCardFragment, this.mediaPlayerProvider.get());
        injectRemoteConfigManager(addCreditCardFragment, this.remoteConfigManagerProvider.get());
        injectEventLogger(addCreditCardFragment, this.eventLoggerProvider.get());
    }
}
