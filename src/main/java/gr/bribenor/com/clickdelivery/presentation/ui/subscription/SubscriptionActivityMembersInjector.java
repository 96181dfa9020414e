/*
 * Fills a SubscriptionActivity's dependency fields from three providers. injectMembers takes one
 * value from each provider in order. The command invoker and the presenter go to the base activity
 * through BaseMvpActivityMembersInjector, and the event bus is assigned by this class's setter.
 * The private constructor leaves create() as the only way to build one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription;

import dagger.MembersInjector;
import dagger.internal.Provider;

import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpActivityMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.components.CommandInvoker;

public final class SubscriptionActivityMembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<CommandInvoker> commandInvokerProvider;

  private final Provider<SubscriptionPresenter2> presenterProvider;

  private final Provider<EventBus> eventBusProvider;

  private SubscriptionActivityMembersInjector(
      Provider<CommandInvoker> commandInvokerProvider,
      Provider<SubscriptionPresenter2> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    this.commandInvokerProvider = commandInvokerProvider;
    this.presenterProvider = presenterProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    BaseMvpActivityMembersInjector.injectCommandInvoker(instance, commandInvokerProvider.get());
    // The presenter is supplied as a SubscriptionPresenter2 and handed to the base-class presenter
    // setter.
    BaseMvpActivityMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<CommandInvoker> commandInvokerProvider,
      Provider<SubscriptionPresenter2> presenterProvider,
      Provider<EventBus> eventBusProvider) {
    return new SubscriptionActivityMembersInjector(commandInvokerProvider, presenterProvider, eventBusProvider);
  }

  public static void injectEventBus(SubscriptionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
