/*
 * Records a parent and a selected category name with a vendorIds value, each final and exposed
 * only through its getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CategorySelectionEvent {

    /**
     * Holds a single boxed Long, not a collection, and may be null because the constructor does no
     * check.
     */
    private final Long vendorIds;
    private final String parentCategoryName;
    private final String selectedCategoryName;

    public CategorySelectionEvent(Long vendorIds, String parentCategoryName, String selectedCategoryName) {
        this.vendorIds = vendorIds;
        this.parentCategoryName = parentCategoryName;
        this.selectedCategoryName = selectedCategoryName;
    }

    public String getParentCategoryName() {
        return parentCategoryName;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    public Long getVendorIds() {
        return vendorIds;
    }
}
