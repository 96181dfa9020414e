/*
 * Static getter and setter pairs cover five BasicResponse fields: each $FG$ method returns one
 * field, and its $FS$ partner assigns the same field. BasicResponse is used here without an
 * import, so it sits in this package, and that same-package position is what lets these methods
 * reach its protected fields.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.JsonElement;

import gr.bribenor.com.clickdelivery.data.model.Provisioning;

/**
 * Reads and writes BasicResponse's protected envelope fields for the parcel code of responses in
 * other packages (the Parceler-style field accessors).
 */
public final class BasicResponseAccessors {

    /**
     * The class holds only static members; the private constructor stops instances from being
     * made.
     */
    private BasicResponseAccessors() {
    }

    /**
     * Every accessor dereferences target directly, so a null target throws a NullPointerException.
     */
    public static String accessBasicResponse$FG$mErrorCode(BasicResponse target) {
        return target.mErrorCode;
    }

    public static void accessBasicResponse$FS$mErrorCode(BasicResponse target, String value) {
        target.mErrorCode = value;
    }

    /**
     * The stored JsonElement itself is returned, so the caller and the response share one tree.
     */
    public static JsonElement accessBasicResponse$FG$mErrorData(BasicResponse target) {
        return target.mErrorData;
    }

    public static void accessBasicResponse$FS$mErrorData(BasicResponse target, JsonElement value) {
        target.mErrorData = value;
    }

    public static String accessBasicResponse$FG$mMessage(BasicResponse target) {
        return target.mMessage;
    }

    public static void accessBasicResponse$FS$mMessage(BasicResponse target, String value) {
        target.mMessage = value;
    }

    public static Provisioning accessBasicResponse$FG$mProvisioning(BasicResponse target) {
        return target.mProvisioning;
    }

    public static void accessBasicResponse$FS$mProvisioning(BasicResponse target, Provisioning value) {
        target.mProvisioning = value;
    }

    public static String accessBasicResponse$FG$mStatus(BasicResponse target) {
        return target.mStatus;
    }

    public static void accessBasicResponse$FS$mStatus(BasicResponse target, String value) {
        target.mStatus = value;
    }
}
