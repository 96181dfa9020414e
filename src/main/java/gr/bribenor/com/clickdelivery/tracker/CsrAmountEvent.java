/*
 * Pairs a csr id string with a boxed Double amount that may be null; both are set only by the
 * constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CsrAmountEvent {
    private String mCsrId;
    private Double mCsrAmount;

    public CsrAmountEvent(String csrId, Double csrAmount) {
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
