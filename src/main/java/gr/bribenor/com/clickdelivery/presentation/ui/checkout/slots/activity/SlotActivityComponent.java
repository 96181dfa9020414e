package gr.bribenor.com.clickdelivery.presentation.ui.checkout.slots.activity;

/**
 * Injection entry for SlotActivity; ActivityComponent implements it. Missing from the tree;
 * written like CheckoutActivityComponent.
 */
public interface SlotActivityComponent {
  /**
   * Called at most once per activity, from Hilt_SlotActivity.inject(), guarded by the injected flag.
   */
  void injectSlotActivity(SlotActivity activity);
}
