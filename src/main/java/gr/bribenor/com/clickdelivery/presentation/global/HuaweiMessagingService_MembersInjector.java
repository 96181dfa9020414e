/*
 * Dagger members injector that sets the pushNotificationUseCase field of a HuaweiMessagingService
 * from a SessionUseCase provider. create wraps the provider. injectMembers takes one instance from
 * the provider on each call and writes it into the field through the static
 * injectPushNotificationUseCase.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import com.bribenor.domain.usecase.SessionUseCase;

import dagger.internal.Provider;

import dagger.MembersInjector;

public final class HuaweiMessagingService_MembersInjector implements MembersInjector<HuaweiMessagingService> {
    private final Provider<SessionUseCase> pushNotificationUseCaseProvider;

    private HuaweiMessagingService_MembersInjector(Provider<SessionUseCase> pushNotificationUseCaseProvider) {
        this.pushNotificationUseCaseProvider = pushNotificationUseCaseProvider;
    }

    public static MembersInjector<HuaweiMessagingService> create(Provider<SessionUseCase> pushNotificationUseCaseProvider) {
        return new HuaweiMessagingService_MembersInjector(pushNotificationUseCaseProvider);
    }

    /**
     * Static and writes the field directly, so the field must be visible from this package; it can
     * be used without an injector instance.
     */
    public static void injectPushNotificationUseCase(HuaweiMessagingService instance, SessionUseCase pushNotificationUseCase) {
        instance.pushNotificationUseCase = pushNotificationUseCase;
    }

    @Override
    public void injectMembers(HuaweiMessagingService instance) {
        // Asks the provider on every call, so whether services share one SessionUseCase depends on
        // the provider's scope.
        injectPushNotificationUseCase(instance, pushNotificationUseCaseProvider.get());
    }
}
