/*
 * Dagger members injector that sets StudentLandingFragment's eventBus field, taking a value from
 * the provider on each injectMembers call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Provider;

public final class StudentLandingFragmentMembersInjector implements MembersInjector<StudentLandingFragment> {
  private final Provider<EventBus> eventBusProvider;

  private StudentLandingFragmentMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<StudentLandingFragment> create(
      Provider<EventBus> eventBusProvider) {
    return new StudentLandingFragmentMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(StudentLandingFragment instance) {
    // Calls the provider anew for each fragment passed in.
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static, so a caller that already holds an EventBus can set the field without a provider; it
   * writes the field directly.
   */
  public static void injectEventBus(StudentLandingFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
