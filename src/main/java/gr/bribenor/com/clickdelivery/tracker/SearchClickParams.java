/*
 * Describes one search click: the matched term, the section, the position and the click type.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SearchClickParams {
  private String matchTerm;
  private String searchSection;
  private int position;
  private String searchClickedType;

  /**
   * position is a primitive int, so it is always set. The String arguments may be null, and the
   * three adjacent Strings can be swapped silently.
   */
  public SearchClickParams(String matchTerm, String searchSection, int position,
                           String searchClickedType) {
    this.matchTerm = matchTerm;
    this.searchSection = searchSection;
    this.position = position;
    this.searchClickedType = searchClickedType;
  }

  public String getMatchTerm() {
    return matchTerm;
  }

  public int getPosition() {
    return position;
  }

  public String getSearchClickedType() {
    return searchClickedType;
  }

  public String getSearchSection() {
    return searchSection;
  }
}
