/*
 * Holds one search result's list text, matched term, section, shop id and position. The fields are
 * not final but have no setters, so they stay fixed.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchResultParams {

  private String mSearchList;
  private String mMatchedTerm;
  private String mSearchSection;
  private Long mShopId;
  private int mPosition;

  /**
   * searchList is a single String, not a collection. shopId is a nullable Long, while position is
   * a primitive int.
   */
  public SearchResultParams(String searchList, String matchedTerm, String searchSection,
                            Long shopId, int position) {
    mSearchList = searchList;
    mMatchedTerm = matchedTerm;
    mSearchSection = searchSection;
    mShopId = shopId;
    mPosition = position;
  }

  public String getMatchedTerm() {
    return mMatchedTerm;
  }

  public int getPosition() {
    return mPosition;
  }

  public String getSearchList() {
    return mSearchList;
  }

  public String getSearchSection() {
    return mSearchSection;
  }

  public Long getShopId() {
    return mShopId;
  }
}
