/*
 * Sets MessagingService's pushNotificationUseCase field, which is typed SessionUseCase, from the
 * provider passed to create. The field is written directly, so it cannot be private in
 * MessagingService.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import com.bribenor.domain.usecase.SessionUseCase;

import dagger.internal.Provider;

import dagger.MembersInjector;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
    private final Provider<SessionUseCase> pushNotificationUseCaseProvider;

    private MessagingService_MembersInjector(Provider<SessionUseCase> pushNotificationUseCaseProvider) {
        this.pushNotificationUseCaseProvider = pushNotificationUseCaseProvider;
    }

    public static MembersInjector<MessagingService> create(Provider<SessionUseCase> pushNotificationUseCaseProvider) {
        return new MessagingService_MembersInjector(pushNotificationUseCaseProvider);
    }

    public static void injectPushNotificationUseCase(MessagingService instance, SessionUseCase pushNotificationUseCase) {
        instance.pushNotificationUseCase = pushNotificationUseCase;
    }

    @Override
    public void injectMembers(MessagingService instance) {
        // Asks the provider on each call, so each injection gets whatever instance that provider
        // hands out.
        injectPushNotificationUseCase(instance, pushNotificationUseCaseProvider.get());
    }
}
