package gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing;

import dt.a_2;

import m20.c_2;

import app.provider.d_2;

public final class StudentLandingFragmentMembersInjector implements a_2<StudentLandingFragment> {
  private final d_2<c_2> eventBusProvider;

  private StudentLandingFragmentMembersInjector(d_2<c_2> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static a_2<StudentLandingFragment> create(
      d_2<c_2> eventBusProvider) {
    return new StudentLandingFragmentMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(StudentLandingFragment instance) {
    // Reads the provider again on every call. Nothing is cached here.
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static so the bus can be set directly, without going through a provider.
   */
  public static void injectEventBus(StudentLandingFragment instance, c_2 eventBus) {
    instance.eventBus = eventBus;
  }
}
