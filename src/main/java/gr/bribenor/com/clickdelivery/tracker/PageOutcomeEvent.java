/*
 * Records whether a page, identified by its type and an event origin string, ended in success. The
 * flag is a primitive boolean, so it is always true or false, and all three fields are final.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageOutcomeEvent{

    private final String pageType;
    private final String eventOrigin;
    private final boolean isSuccess;

    public PageOutcomeEvent(String pageType,
                            String eventOrigin,
                            boolean isSuccess) {
        this.pageType = pageType;
        this.eventOrigin = eventOrigin;
        this.isSuccess = isSuccess;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getPageType() {
        return pageType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
