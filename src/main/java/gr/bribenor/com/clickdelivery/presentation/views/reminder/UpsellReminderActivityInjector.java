package gr.bribenor.com.clickdelivery.presentation.views.reminder;

/**
 * An injector for {@link UpsellReminderActivity}.
 */
public interface UpsellReminderActivityInjector {
  /**
   * The activity's Hilt component implements this; inject() casts to it.
   */
  void injectUpsellReminderActivity(UpsellReminderActivity upsellReminderActivity);
}
