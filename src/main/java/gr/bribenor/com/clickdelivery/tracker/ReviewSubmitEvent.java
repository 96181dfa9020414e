/*
 * Holds a submitted review: order and shop ids as primitive longs, plus review id and value
 * strings. Passing a null Long to the constructor throws NullPointerException during unboxing,
 * before the object exists.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ReviewSubmitEvent {
    private long orderId;
    private long shopId;
    private String reviewId;
    private String reviewValue;

    public ReviewSubmitEvent(long orderId, long shopId, String reviewId, String reviewValue) {
        this.orderId = orderId;
        this.shopId = shopId;
        this.reviewId = reviewId;
        this.reviewValue = reviewValue;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getReviewValue() {
        return reviewValue;
    }

    public long getShopId() {
        return shopId;
    }
}
