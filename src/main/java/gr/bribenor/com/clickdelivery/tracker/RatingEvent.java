/*
 * Describes a rating for an order: the OrderInfo, the shop click origin, a sentiment, whether a
 * review comment exists, a ratings context string and a perfect-rating flag. The sentiment is kept
 * as an enum and turned into its label only when getRatingSentiment is called.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class RatingEvent {

    public enum RatingSentiment {
        GOOD("Good"),
        BAD("Bad"),
        ;

        private final String value;

        RatingSentiment(String value) {
            this.value = value;
        }

        /**
         * Returns the enum's label, so GOOD gives "Good" and BAD gives "Bad"; package-private
         * access limits callers to this package.
         */
        static String toLabel(RatingSentiment ratingSentiment) {
            return ratingSentiment.value;
        }
    }

    private final OrderInfo orderInfo;
    private final String shopClickOrigin;
    private final RatingSentiment ratingSentimentType;
    /**
     * Read through hasReviewComment, not a getter named after the field.
     */
    private final boolean reviewComment;
    private final String ratingsContext;
    private final boolean isPerfectRatingEvent;

    public RatingEvent(OrderInfo orderInfo,
                       String shopClickOrigin,
                       RatingSentiment ratingSentimentType,
                       boolean reviewComment,
                       String ratingsContext,
                       boolean isPerfectRatingEvent) {
        this.orderInfo = orderInfo;
        this.shopClickOrigin = shopClickOrigin;
        this.ratingSentimentType = ratingSentimentType;
        this.reviewComment = reviewComment;
        this.ratingsContext = ratingsContext;
        this.isPerfectRatingEvent = isPerfectRatingEvent;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getRatingSentiment() {
        // A null ratingSentimentType reaches toLabel, which dereferences it and throws
        // NullPointerException.
        return RatingSentiment.toLabel(ratingSentimentType);
    }

    public String getRatingsContext() {
        return ratingsContext;
    }

    public String getShopClickOrigin() {
        return shopClickOrigin;
    }

    public boolean hasReviewComment() {
        return reviewComment;
    }

    public boolean isPerfectRatingEvent() {
        return isPerfectRatingEvent;
    }
}
