package gr.bribenor.com.clickdelivery.presentation.ui.order.help;

/** Injects the members of {@link ZenleRoComposeFragment}. */
public interface ZenleRoComposeFragmentComponent {
  /**
   * Hilt_ZenleRoComposeFragment.inject() casts its generated component to this type.
   */
  void injectZenleRoComposeFragment(ZenleRoComposeFragment zenleRoComposeFragment);
}
