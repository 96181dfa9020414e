/*
 * Holds one page type string in a final field, with a getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeData {
  private final String pageType;

  public PageTypeData(String pageType) {
    this.pageType = pageType;
  }

  public String getPageType() {
    return pageType;
  }
}
