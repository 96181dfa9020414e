/*
 * Implemented by the fragment component; Hilt_UpsellReminderBottomSheet casts its component to
 * this.
 */
package gr.bribenor.com.clickdelivery.presentation.views.reminder;

/**
 * An injector for {@link UpsellReminderBottomSheet}.
 */
public interface UpsellReminderBottomSheetInjector {
  void injectUpsellReminderBottomSheet(UpsellReminderBottomSheet upsellReminderBottomSheet);
}
