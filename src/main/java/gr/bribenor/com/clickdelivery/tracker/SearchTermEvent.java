/*
 * Holds a screen type, a matched term, a tab category size and a tab category name, and turns a
 * missing tab name into an empty string when it is read.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchTermEvent {

    private String mScreenType;

    private String mMatchedTerm;
    /**
     * A primitive int, so it cannot be null; it is stored as given, with no range check.
     */
    private int mTabCategorySize;
    private String mTabCategoryName;

    public SearchTermEvent(String screenType, String machedTerm, int tabCategorySize, String tabCategoryName) {
        this.mScreenType = screenType;
        this.mMatchedTerm = machedTerm;
        this.mTabCategorySize = tabCategorySize;
        this.mTabCategoryName = tabCategoryName;
    }

    public String getMachedTerm() {
        return mMatchedTerm;
    }

    public String getScreenType() {
        return mScreenType;
    }
    
    /**
     * Returns "" for both null and empty names, so this getter never returns null. For example,
     * null gives "", "" gives "", and "Drinks" is returned as is.
     */
    public String getTabCategoryName() {
        if (mTabCategoryName != null && !mTabCategoryName.isEmpty()) {
            return mTabCategoryName;
        } else {
            return "";
        }
    }

    public int getTabCategorySize() {
        return mTabCategorySize;
    }
}
