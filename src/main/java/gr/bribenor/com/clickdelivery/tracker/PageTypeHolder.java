/*
 * Holds one page type string. The field is not final, but nothing reassigns it.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageTypeHolder {
  private String mPageType;

  public PageTypeHolder(String pageType) {
    this.mPageType = pageType;
  }

  public String getPageType() {
    return mPageType;
  }
}
