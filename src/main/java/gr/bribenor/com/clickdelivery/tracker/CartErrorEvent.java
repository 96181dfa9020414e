/*
 * Bundles a CartMapModel with an error code and an error message. The constructor takes the model
 * first, then the code, then the message; the two String parameters are adjacent, so a call that
 * swaps them still compiles.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;

public class CartErrorEvent {

    private String mErrorCode;
    private CartMapModel mCartMapModel;
    private String mErrorMessage;

    public CartErrorEvent(CartMapModel cartMapModel, String errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mCartMapModel = cartMapModel;
        mErrorMessage = errorMessage;
    }

    public CartMapModel getCartMapModel() {
        return mCartMapModel;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

}
