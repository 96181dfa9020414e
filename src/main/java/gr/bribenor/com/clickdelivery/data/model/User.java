/*
 * Represents the signed-in user as exchanged through Gson, plus a few answers derived from the
 * stored fields. Nullable Boolean flags read as false when unset, and the vocative first name
 * falls back to the plain first name. Consent checks look up the consent list by code.
 * getProfileImageUrl turns the email into an avatar address by hashing it.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.List;

public class User {

    /**
     * Both Expose directions are turned off, yet User$$Parcelable still writes and reads this
     * flag, and setHasBanDeletion sets it.
     */
    @Expose (deserialize = false, serialize = false)
    protected Boolean hasBanDeletion;

    // Mobile phone number
    @SerializedName("cellphone")
    @Expose
    protected String mCellphone;

    @SerializedName("consents")
    @Expose
    protected List<UserConsent> mConsents;

    @SerializedName("date_of_birth")
    @Expose
    protected String mDateOfBirth;

    // Email
    @SerializedName("email")
    @Expose
    protected String mEmail;

    @SerializedName("first_name")
    @Expose
    protected String mFirstName;

    /**
     * With serialize=false, this field is taken from incoming JSON but left out of outgoing JSON.
     */
    @SerializedName("first_name_in_vocative")
    @Expose(serialize = false)
    protected String mFirstNameVocative;

    @SerializedName("id")
    @Expose
    protected Integer mId;

    // Last Name (Επώνυμο)
    @SerializedName("last_name")
    @Expose
    protected String mLastName;

    @SerializedName("session_id")
    @Expose
    protected String mSessionId;

    @SerializedName("user_name")
    @Expose
    protected String mUserName;

    // True when user is verified, otherwise false
    @SerializedName("verified")
    @Expose
    protected Boolean mVerified;

    /**
     * Base of the avatar address that getProfileImageUrl completes with the hash and query.
     */
    private static final String PROFILE_IMAGE_ENDPOINT = "http://www.gravatar.com/avatar/";

    public String getCellphone() {
        return mCellphone;
    }

    public List<UserConsent> getConsents() {
        return mConsents;
    }

    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getFirstNameVocative() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to mFirstName,
        // which may itself be null.
        return !TextUtils.isEmpty(mFirstNameVocative) ? mFirstNameVocative : mFirstName;
    }

    public Integer getId() {
        return mId;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getProfileImageUrl(int size) {

        // Without an email there is nothing to hash, so callers get an empty string rather than
        // null.
        if (mEmail == null) {

            return "";
        }

        // The email is lowercased before hashing, so differently cased addresses give the same
        // URL; a size of 80 appends ?s=80&d=404 after the hash.
        return PROFILE_IMAGE_ENDPOINT + AppUtils.md5(mEmail.toLowerCase()) + "?s=" + size + "&d=404";
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getUserName() {
        return mUserName;
    }

    public Boolean hasBanDeletion() {
        // A null flag reads as false.
        return hasBanDeletion != null ? hasBanDeletion : false;
    }

    public boolean hasConsent(String code) {

        // An empty consent list, as AppUtils.isEmpty judges it, or a null or empty code gives
        // false without scanning.
        if (!AppUtils.isEmpty(mConsents) && !TextUtils.isEmpty(code)) {

            for (UserConsent consent : mConsents) {

                // The first consent whose code matches decides the result, and later duplicates
                // are ignored; a declined consent returns false just like a missing one.
                if (code.equals(consent.getCode())) {

                    return consent.isAccepted();
                }
            }
        }

        return false;
    }

    public boolean hasDateOfBirth() {

        return !TextUtils.isEmpty(mDateOfBirth);
    }

    /**
     * @return Whether or not active user has a verified account.
     */
    public Boolean isVerified() {
        // A null value, meaning nothing was set, reads as false.
        return mVerified != null ? mVerified : false;
    }

    public void setCellphone(String cellphone) {
        this.mCellphone = cellphone;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getConsents and
     * hasConsent.
     */
    public void setConsents(List<UserConsent> consents) {
        this.mConsents = consents;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.mDateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setFirstName(String firstName) {
        this.mFirstName = firstName;
    }

    public void setHasBanDeletion(Boolean hasBanDeletion) {
        this.hasBanDeletion = hasBanDeletion;
    }

    public void setId(Integer id) {
        this.mId = id;
    }

    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setVerified(Boolean verified) {
        this.mVerified = verified;
    }
}
