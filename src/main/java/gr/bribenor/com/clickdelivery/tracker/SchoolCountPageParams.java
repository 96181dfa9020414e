/*
 * Holds a page type and a nullable Integer school count in final fields.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SchoolCountPageParams {
  private final String pageType;
  private final Integer totalSchools;

  public SchoolCountPageParams(String pageType, Integer totalSchools) {
    this.pageType = pageType;
    this.totalSchools = totalSchools;
  }

  public String getPageType() {
    return pageType;
  }

  /**
   * Returns the boxed Integer. If it is null, auto-unboxing at the caller throws.
   */
  public Integer getTotalSchools() {
    return totalSchools;
  }
}
