/*
 * Pairs a page type with one of three event kinds: clicked, submitted or canceled.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageEventParams {
  private final PageEventKind eventType;
  private final String pageType;

  /**
   * pageType comes first in the arguments, and either value may be null.
   */
  public PageEventParams(String pageType, PageEventKind eventType) {
    this.pageType = pageType;
    this.eventType = eventType;
  }

  public PageEventKind getEventType() {
    return eventType;
  }

  public String getPageType() {
    return pageType;
  }

  public enum PageEventKind {
    CLICKED, SUBMITTED, CANCELED
  }

}
