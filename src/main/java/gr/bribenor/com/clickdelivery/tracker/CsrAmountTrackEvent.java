/*
 * Has the same id and amount fields as CsrAmountEvent but is a separate type with no relation to
 * it.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CsrAmountTrackEvent {
    private String mCsrId;
    private Double mCsrAmount;

    public CsrAmountTrackEvent(String csrId, Double csrAmount) {
        this.mCsrId = csrId;
        this.mCsrAmount = csrAmount;
    }

    public Double getCsrAmount() {
        return mCsrAmount;
    }

    public String getCsrId() {
        return mCsrId;
    }
}
