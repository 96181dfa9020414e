/*
 * Carries six strings, the intern id, content, campaign, source, term and medium, in final fields
 * that the constructor sets once.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class UtmParameters {
  private final String internId;
  private final String internContent;
  private final String internCampaign;
  private final String internSource;
  private final String internTerm;
  private final String internMedium;

  /**
   * All six parameters are Strings, taken in the order id, content, campaign, source, term,
   * medium, which differs from the alphabetical order of the getters. A swapped pair still
   * compiles.
   */
  public UtmParameters(String internId, String internContent, String internCampaign,
      String internSource, String internTerm, String internMedium) {
    this.internId = internId;
    this.internContent = internContent;
    this.internCampaign = internCampaign;
    this.internSource = internSource;
    this.internTerm = internTerm;
    this.internMedium = internMedium;
  }

  public String getInternCampaign() {
    return internCampaign;
  }

  public String getInternContent() {
    return internContent;
  }

  public String getInternId() {
    return internId;
  }

  public String getInternMedium() {
    return internMedium;
  }

  public String getInternSource() {
    return internSource;
  }

  public String getInternTerm() {
    return internTerm;
  }
}
