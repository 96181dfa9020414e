/*
 * Holds a payment endpoint's JSON reply as Gson maps it: an error code, a message, a typed data
 * payload, a status and an action, each read through its getter. The status enum can be turned
 * into the checkout SCA web result type.
 */
package gr.bribenor.com.clickdelivery.presentation.payment;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType;

public class PaymentResponse<T extends Object> {

    @SerializedName("error_code")
    String mCode;
    @SerializedName("message")
    String mMessage;
    @SerializedName("data")
    T data;
    @SerializedName("status")
    PaymentStatus status;
    @SerializedName("action")
    PaymentAction mAction;

    public PaymentAction getAction() {
        return mAction;
    }

    public String getCode() {
        return mCode;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return mMessage;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public enum PaymentStatus {
        @SerializedName("success")
        SUCCESS,
        @SerializedName("error")
        ERROR,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("expire")
        EXPIRE;


        /**
         * SUCCESS, CANCEL and EXPIRE map to their matching result; ERROR, and any other constant,
         * falls to the default branch and yields ScaWebResultType.ERROR.
         */
        public ScaWebResultType mapToScaWebResultType() {
            switch (this) {
                case SUCCESS: return ScaWebResultType.SUCCESS;
                case CANCEL: return ScaWebResultType.CANCEL;
                case EXPIRE: return ScaWebResultType.EXPIRE;
                default: return ScaWebResultType.ERROR;
            }
        }
    }

    /**
     * Matched against upper-case JSON strings, unlike the lower-case status values; FAIL and
     * UNKNOWN have no status constant of the same name.
     */
    public enum PaymentAction {
        @SerializedName("SUCCESS")
        SUCCESS,
        @SerializedName("FAIL")
        FAIL,
        @SerializedName("CANCEL")
        CANCEL,
        @SerializedName("EXPIRE")
        EXPIRE,
        @SerializedName("UNKNOWN")
        UNKNOWN
    }
}
