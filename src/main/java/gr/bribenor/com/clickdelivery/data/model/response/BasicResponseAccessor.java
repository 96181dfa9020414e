package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.JsonElement;

import gr.bribenor.com.clickdelivery.data.model.Provisioning;

/**
 * Parceler's package helper for BasicResponse (generated code, written by hand): the Parcel wrappers of
 * subclasses in other packages read and write the protected envelope fields through it.
 */
public final class BasicResponseAccessor {

    private BasicResponseAccessor() {
    }

    public static String accessBasicResponse$FG$mStatus(BasicResponse target) {
        return target.mStatus;
    }

    public static void accessBasicResponse$FS$mStatus(BasicResponse target, String value) {
        target.mStatus = value;
    }

    public static String getStatus(BasicResponse target) {
        return target.mStatus;
    }

    public static void setStatus(BasicResponse target, String value) {
        target.mStatus = value;
    }

    public static String accessBasicResponse$FG$mMessage(BasicResponse target) {
        return target.mMessage;
    }

    public static void accessBasicResponse$FS$mMessage(BasicResponse target, String value) {
        target.mMessage = value;
    }

    public static String getMessage(BasicResponse target) {
        return target.mMessage;
    }

    public static void setMessage(BasicResponse target, String value) {
        target.mMessage = value;
    }

    public static Provisioning accessBasicResponse$FG$mProvisioning(BasicResponse target) {
        return target.mProvisioning;
    }

    public static void accessBasicResponse$FS$mProvisioning(BasicResponse target, Provisioning value) {
        target.mProvisioning = value;
    }

    public static Provisioning getProvisioning(BasicResponse target) {
        return target.mProvisioning;
    }

    public static void setProvisioning(BasicResponse target, Provisioning value) {
        target.mProvisioning = value;
    }

    public static String accessBasicResponse$FG$mErrorCode(BasicResponse target) {
        return target.mErrorCode;
    }

    public static void accessBasicResponse$FS$mErrorCode(BasicResponse target, String value) {
        target.mErrorCode = value;
    }

    public static String getErrorCode(BasicResponse target) {
        return target.mErrorCode;
    }

    public static void setErrorCode(BasicResponse target, String value) {
        target.mErrorCode = value;
    }

    public static JsonElement accessBasicResponse$FG$mErrorData(BasicResponse target) {
        return target.mErrorData;
    }

    public static void accessBasicResponse$FS$mErrorData(BasicResponse target, JsonElement value) {
        target.mErrorData = value;
    }

    public static JsonElement getErrorData(BasicResponse target) {
        return target.mErrorData;
    }

    public static void setErrorData(BasicResponse target, JsonElement value) {
        target.mErrorData = value;
    }
}
