package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

/** Injects the members of {@link ReorderDrawerFragment}. */
public interface ReorderDrawerFragmentComponent {
  /**
   * Hilt_ReorderDrawerFragment.inject() casts its component to this type.
   */
  void injectReorderDrawerFragment(ReorderDrawerFragment reorderDrawerFragment);
}
