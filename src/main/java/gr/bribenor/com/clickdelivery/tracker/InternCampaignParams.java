/*
 * Groups six campaign-attribution strings (id, content, campaign, source, term and medium) into
 * one value object with final fields. The constructor stores each argument unchanged, so nulls
 * pass straight through to the getters, which apply no defaulting or formatting.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class InternCampaignParams {

    private final String internId;
    private final String internContent;
    private final String internCampaign;
    private final String internSource;
    private final String internTerm;
    private final String internMedium;

    /**
     * All six parameters are Strings and are taken by position as id, content, campaign, source,
     * term, medium, so swapping two at a call site compiles without error.
     */
    public InternCampaignParams(String internId, String internContent,
                                String internCampaign, String internSource,
                                String internTerm, String internMedium) {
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
