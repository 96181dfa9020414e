/*
 * Pairs a page type with an item name, both final Strings returned as given.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageItemParams {
  private final String pageType;
  private final String itemName;

  public PageItemParams(String pageType, String itemName) {
    this.pageType = pageType;
    this.itemName = itemName;
  }

  public String getItemName() {
    return itemName;
  }

  public String getPageType() {
    return pageType;
  }
}
