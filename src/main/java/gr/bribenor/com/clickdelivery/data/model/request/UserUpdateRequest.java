/*
 * Carries a profile change to send as JSON: first and last name, date of birth, cellphone and an
 * update_dob flag. newBuilder takes both names up front, the builder's other setters are optional,
 * and build copies the values into a new request. The protected constructor takes all five values
 * directly for the parcel reader.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import com.google.gson.annotations.SerializedName;

public class UserUpdateRequest {

    @SerializedName("first_name")
    protected String mFirstName;

    @SerializedName("last_name")
    protected String mLastName;

    @SerializedName("date_of_birth")
    protected String mDateOfBirth;

    @SerializedName("cellphone")
    protected String mCellphone;

    @SerializedName("update_dob")
    protected boolean mUpdateDob;

    /**
     * Both names are fixed here, and the builder offers no setter to change them later.
     */
    public static UserUpdateRequestBuilder newBuilder(String firstName, String lastName) {
        return new UserUpdateRequestBuilder(firstName, lastName);
    }

    protected UserUpdateRequest(String firstName, String lastName, String dob, String cellphone, boolean updateDob) {
        mFirstName = firstName;
        mLastName = lastName;
        mDateOfBirth = dob;
        mCellphone = cellphone;
        mUpdateDob = updateDob;
    }

    private UserUpdateRequest(UserUpdateRequestBuilder builder) {
        mFirstName = builder.mFirstName;
        mLastName = builder.mLastName;
        mDateOfBirth = builder.mDateOfBirth;
        mCellphone = builder.mCellphone;
        mUpdateDob = builder.mUpdateDob;
    }

    public static final class UserUpdateRequestBuilder {
        private String mFirstName;
        private String mLastName;
        private String mDateOfBirth;
        private String mCellphone;
        /**
         * Java's default leaves this false, so the request carries update_dob as false unless
         * updateDob(true) is called.
         */
        private boolean mUpdateDob;

        private UserUpdateRequestBuilder(String firstName, String lastName) {
            mFirstName = firstName;
            mLastName = lastName;
        }

        public UserUpdateRequestBuilder cellphone(String val) {
            mCellphone = val;
            return this;
        }

        public UserUpdateRequestBuilder dateOfBirth(String val) {
            mDateOfBirth = val;
            return this;
        }

        public UserUpdateRequestBuilder updateDob(boolean val) {
            mUpdateDob = val;
            return this;
        }

        public UserUpdateRequest build() {
            return new UserUpdateRequest(this);
        }
    }
}
