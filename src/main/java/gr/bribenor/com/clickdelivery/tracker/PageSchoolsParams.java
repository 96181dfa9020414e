/*
 * Holds a page type and a school count. The count is a boxed Integer and may be null, so unboxing
 * it into an int throws.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageSchoolsParams {
  private final String pageType;
  private final Integer totalSchools;

  public PageSchoolsParams(String pageType, Integer totalSchools) {
    this.pageType = pageType;
    this.totalSchools = totalSchools;
  }

  public String getPageType() {
    return pageType;
  }

  public Integer getTotalSchools() {
    return totalSchools;
  }
}
