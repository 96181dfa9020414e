/*
 * Carries an OrderInfo, a shop click origin string, a ratings context string and a review step,
 * and turns the step into a lowercase label when it is read.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class ReviewProgressEvent {

    private OrderInfo orderInfo;
    private String shopClickOrigin;
    private ReviewStepType reviewProgressStepType;
    private String ratingsContext;

    /**
     * The step is the last parameter and ratingsContext the third, which differs from the field
     * declaration order; the two Strings can be swapped without a compile error.
     */
    public ReviewProgressEvent(OrderInfo orderInfo, String shopClickOrigin, String ratingsContext, ReviewStepType reviewProgressStepType) {
        this.orderInfo = orderInfo;
        this.shopClickOrigin = shopClickOrigin;
        this.ratingsContext = ratingsContext;
        this.reviewProgressStepType = reviewProgressStepType;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public String getRatingsContext() {
        return ratingsContext;
    }

    /**
     * Returns the enum's overridden toString, so BASIC yields "basic" and BONUS yields "bonus"; a
     * null step throws NullPointerException here rather than at construction.
     */
    public String getReviewProgressStep() {
        return reviewProgressStepType.toString();
    }

    public String getShopClickOrigin() {
        return shopClickOrigin;
    }

    /**
     * Each constant overrides toString, while name() still gives the upper-case constant name, so
     * code that needs the lowercase label must use toString.
     */
    public enum ReviewStepType {
        BASIC {
            @Override
            public String toString() {
                return "basic";
            }
        },
        BONUS {
            @Override
            public String toString() {
                return "bonus";
            }
        }
    }
}
