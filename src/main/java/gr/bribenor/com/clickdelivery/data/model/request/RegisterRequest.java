/*
 * Carries the data for a new account: email and password each with a repeat, user name, first and
 * last name, and date of birth, under the Gson JSON names in the annotations.
 * RegisterRequestBuilder collects the values through chained setters in any order, and build
 * copies them all into a new request. The protected constructor takes all eight values directly
 * and is the one the parcel reader calls. No value is checked here, so anything left unset stays
 * null.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {
    @SerializedName("email")
    protected String mEmail;
    @SerializedName("email_repeat")
    protected String mEmailRepeat;
    @SerializedName("password")
    protected String mPassword;
    @SerializedName("password_repeat")
    protected String mPasswordRepeat;
    @SerializedName("username")
    protected String mUserName;

    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getEmailRepeat() {
        return mEmailRepeat;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPasswordRepeat() {
        return mPasswordRepeat;
    }

    public String getUserName() {
        return mUserName;
    }

    @SerializedName("first_name")
    protected String mFirstName;
    @SerializedName("last_name")
    protected String mLastName;
    @SerializedName("date_of_birth")
    protected String mDateOfBirth;

    /**
     * Takes the eight values in the order the parcel reader supplies them; because all are String,
     * reordering these parameters would silently shift values between fields when reading.
     */
    protected RegisterRequest(String email, String emailRepeat, String password, String passwordRepeat, String userName, String firstName, String lastName, String dateOfBirth) {
        mEmail = email;
        mEmailRepeat = emailRepeat;
        mPassword = password;
        mPasswordRepeat = passwordRepeat;
        mUserName = userName;
        mFirstName = firstName;
        mLastName = lastName;
        mDateOfBirth = dateOfBirth;
    }


    /**
     * Copies every builder field; later setter calls on the same builder do not change a request
     * that has already been built.
     */
    private RegisterRequest(RegisterRequestBuilder registerRequestBuilder) {
        mEmail = registerRequestBuilder.mEmail;
        mEmailRepeat = registerRequestBuilder.mEmailRepeat;
        mPassword = registerRequestBuilder.mPassword;
        mPasswordRepeat = registerRequestBuilder.mPasswordRepeat;
        mUserName = registerRequestBuilder.mUserName;
        mFirstName = registerRequestBuilder.mFirstName;
        mLastName = registerRequestBuilder.mLastName;
        mDateOfBirth = registerRequestBuilder.mDateOfBirth;
    }


    /**
     * A builder can be reused: each build call produces a separate request holding the values set
     * at that moment.
     */
    public static final class RegisterRequestBuilder {
        private String mEmail;
        private String mEmailRepeat;
        private String mPassword;
        private String mPasswordRepeat;
        private String mUserName;
        private String mFirstName;
        private String mLastName;
        private String mDateOfBirth;

        public RegisterRequestBuilder() {
        }

        public RegisterRequestBuilder email(String val) {
            mEmail = val;
            return this;
        }

        public RegisterRequestBuilder emailRepeat(String val) {
            mEmailRepeat = val;
            return this;
        }

        public RegisterRequestBuilder password(String val) {
            mPassword = val;
            return this;
        }

        public RegisterRequestBuilder passwordRepeat(String val) {
            mPasswordRepeat = val;
            return this;
        }

        public RegisterRequestBuilder userName(String val) {
            mUserName = val;
            return this;
        }

        public RegisterRequestBuilder firstName(String val) {
            mFirstName = val;
            return this;
        }

        public RegisterRequestBuilder lastName(String val) {
            mLastName = val;
            return this;
        }

        public RegisterRequestBuilder dateOfBirth(String val) {
            mDateOfBirth = val;
            return this;
        }

        /**
         * Each call returns a new request, and any field never set comes through as null.
         */
        public RegisterRequest build() {
            return new RegisterRequest(this);
        }
    }

}
