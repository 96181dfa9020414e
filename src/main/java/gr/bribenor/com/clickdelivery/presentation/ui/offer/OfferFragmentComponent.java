package gr.bribenor.com.clickdelivery.presentation.ui.offer;

/** Injects the members of {@link OfferFragment}. */
public interface OfferFragmentComponent {
  /**
   * Hilt_OfferFragment.inject() casts its generated component to this type.
   */
  void injectOfferFragment(OfferFragment offerFragment);
}
