/*
 * Holds a PayPal account's email, hashcode, id and active flag as parsed by Gson. It also keeps a
 * local vault flag, with setters for building or updating an account in code.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayPalAccount {
    @SerializedName("email")
    String mEmail;

    @SerializedName("hashcode")
    String mHashcode;

    @SerializedName("is_active")
    boolean mIsActive;

    @SerializedName("id")
    String mId;

    /**
     * Expose excludes this field only when Gson is configured to honor Expose annotations;
     * otherwise the annotation is ignored.
     */
    @Expose(deserialize = false, serialize = false)
    boolean mIsVault = false;

    public String getEmail() {
        return mEmail;
    }
    public String getHashcode() {
        return mHashcode;
    }
    public String getId() {
        return mId;
    }

    public boolean isActive() {
        return mIsActive;
    }
    public boolean isVault() {
        return mIsVault;
    }

    public void setActive(boolean isActive) {
        mIsActive = isActive;
    }
    public void setEmail(String email) {
        mEmail = email;
    }
    public void setId(String id) {
        mId = id;
    }
    public void setIsVault(boolean isVault) {
        mIsVault = isVault;
    }
}
