package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.JsonElement;

import gr.bribenor.com.clickdelivery.data.model.Provisioning;

/**
 * Getters and setters for BasicResponse's protected envelope fields, used by the parcel code of
 * responses in other packages.
 */
public final class BasicResponseAccessor {

    private BasicResponseAccessor() {
    }

    public static String getErrorCode(BasicResponse target) {
        return target.mErrorCode;
    }

    public static void setErrorCode(BasicResponse target, String value) {
        target.mErrorCode = value;
    }

    public static JsonElement getErrorData(BasicResponse target) {
        return target.mErrorData;
    }

    public static void setErrorData(BasicResponse target, JsonElement value) {
        target.mErrorData = value;
    }

    public static String getMessage(BasicResponse target) {
        return target.mMessage;
    }

    public static void setMessage(BasicResponse target, String value) {
        target.mMessage = value;
    }

    public static Provisioning getProvisioning(BasicResponse target) {
        return target.mProvisioning;
    }

    public static void setProvisioning(BasicResponse target, Provisioning value) {
        target.mProvisioning = value;
    }

    public static String getStatus(BasicResponse target) {
        return target.mStatus;
    }

    public static void setStatus(BasicResponse target, String value) {
        target.mStatus = value;
    }
}
