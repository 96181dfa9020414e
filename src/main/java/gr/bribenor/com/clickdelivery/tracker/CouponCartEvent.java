/*
 * Pairs a coupon string with a cart map model; both are final and the model is held by reference
 * rather than copied.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;

public class CouponCartEvent {
    private final String coupon;
    private final CartMapModel cartMapModel;

    public CouponCartEvent(String coupon, CartMapModel cartMapModel) {
        this.coupon = coupon;
        this.cartMapModel = cartMapModel;
    }

    public CartMapModel getCartMapModel() {
        return cartMapModel;
    }

    public String getCoupon() {
        return coupon;
    }
}
