/*
 * Gson model for a common response envelope: status, message, provisioning, error code and raw
 * error data. It offers checks that classify the outcome from the status and the error code.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Provisioning;

public class BasicResponse {

    /**
     * isAuthError compares this value with mErrorCode using an exact, case-sensitive match.
     */
    private static final String AUTHENTICATION_ERROR = "authentication_error";

    @Expose
    @SerializedName("status")
    protected String mStatus; // "error" | "ok"

    @Expose
    @SerializedName("message")
    protected String mMessage;

    @Expose
    @SerializedName("provisioning")
    protected Provisioning mProvisioning;

    @Expose
    @SerializedName("error_code")
    protected String mErrorCode;

    @Expose
    @SerializedName("error_data")
    protected JsonElement mErrorData;

    public BasicResponse() {
    }


    public boolean isSuccess() {
        // The comparison ignores case, so "OK" counts as success. A null status is neither success
        // nor error.
        if (mStatus != null) {
            return mStatus.toLowerCase().equals("ok");
        }
        return false;
    }

    public boolean isError() {
        if (mStatus != null) {
            return mStatus.toLowerCase().equals("error");
        }
        return false;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public JsonElement getErrorData() {
        return mErrorData;
    }

    public String getMessage() {
        return mMessage;
    }

    public Provisioning getProvisioning() {
        return mProvisioning;
    }

    public String getStatus() {
        return mStatus;
    }

    public boolean isAuthError() {
        // Calling equals on the constant keeps a null error code from throwing; the result is
        // simply false.
        return AUTHENTICATION_ERROR.equals(mErrorCode);
    }

    /**
     * The only setter in the class. It lets a caller set an error code after parsing, which
     * isAuthError then reads.
     */
    public void setErrorCode(String errorCode) {
        mErrorCode = errorCode;
    }

}
