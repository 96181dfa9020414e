/*
 * Holds one page type string, set by the constructor and returned unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeEvent {
    private String pageType;

    public PageTypeEvent(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
