/*
 * Wraps one final page type string, set at construction and read back unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeEvent2 {
    private final String pageType;

    public PageTypeEvent2(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
