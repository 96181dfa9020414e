/*
 * Holds a csrId and a boxed Double csrAmount, both set once in the constructor and only read
 * afterwards, so the amount can be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class CsrAmountInfo {
    private Double mCsrAmount;
    private String mCsrId;

    /**
     * The id comes first here, the reverse of the field declaration order.
     */
    public CsrAmountInfo(String csrId, Double csrAmount) {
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
