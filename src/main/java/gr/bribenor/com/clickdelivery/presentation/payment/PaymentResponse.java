package gr.bribenor.com.clickdelivery.presentation.payment;

import json.JsonName;

import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType;

public class PaymentResponse<T extends Object> {

    @JsonName("error_code")
    String mCode;
    @JsonName("message")
    String mMessage;
    @JsonName("data")
    T data;
    @JsonName("status")
    PaymentStatus status;
    @JsonName("action")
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
        @JsonName("success")
        SUCCESS,
        @JsonName("error")
        ERROR,
        @JsonName("cancel")
        CANCEL,
        @JsonName("expire")
        EXPIRE;


        /**
         * ERROR and any value without its own case fall through to ScaWebResultType.ERROR.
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
     * These keys are uppercase, unlike the lowercase status keys above.
     */
    public enum PaymentAction {
        @JsonName("SUCCESS")
        SUCCESS,
        @JsonName("FAIL")
        FAIL,
        @JsonName("CANCEL")
        CANCEL,
        @JsonName("EXPIRE")
        EXPIRE,
        @JsonName("UNKNOWN")
        UNKNOWN
    }
}
