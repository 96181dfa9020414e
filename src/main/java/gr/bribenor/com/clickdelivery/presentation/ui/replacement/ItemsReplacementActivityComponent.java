/*
 * Hook through which Hilt_ItemsReplacementActivity.inject delivers the activity for injection.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.replacement;

public interface ItemsReplacementActivityComponent {
    void injectItemsReplacementActivity(ItemsReplacementActivity itemsReplacementActivity);
}
