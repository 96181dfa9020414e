/*
 * Fills the storageRepository field of a NotificationDismissReceiver from a provider supplied at
 * creation. Each injectMembers call asks the provider again, so whether receivers share one
 * repository depends on that provider.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler;

import com.bribenor.domain.repository.StorageRepository;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class NotificationDismissReceiverMembersInjector implements MembersInjector {
  private final Provider storageRepositoryProvider;

  private NotificationDismissReceiverMembersInjector(Provider storageRepositoryProvider) {
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  public static MembersInjector create(
      Provider storageRepositoryProvider) {
    return new NotificationDismissReceiverMembersInjector(storageRepositoryProvider);
  }

  public static void injectStorageRepository(NotificationDismissReceiver instance,
      StorageRepository storageRepository) {
    // Writes the field directly, so storageRepository must stay visible to this package in the
    // receiver.
    instance.storageRepository = storageRepository;
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped override casts and delegates; an object of another type throws
    // ClassCastException.
    injectMembers((NotificationDismissReceiver) instance);
  }

  public void injectMembers(NotificationDismissReceiver instance) {
    injectStorageRepository(instance, (StorageRepository) storageRepositoryProvider.get());
  }
}
