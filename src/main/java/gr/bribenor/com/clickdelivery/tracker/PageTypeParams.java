/*
 * Wraps one page-type string in a final field; its getter returns it unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeParams {

    private final String pageType;

    public PageTypeParams(String pageType) {
        this.pageType = pageType;
    }

    public String getPageType() {
        return pageType;
    }
}
