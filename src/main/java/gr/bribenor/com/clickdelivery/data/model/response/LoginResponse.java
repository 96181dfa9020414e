package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.User;

public class LoginResponse extends BasicResponse {

    /**
     * @return User object
     */
    public User getUser() {
        // Expects the response to carry a "data" object; without one mData is null and this throws
        // NullPointerException.
        return mData.getUser();
    }

    /**
     * User info and session id
     * User - contains user info
     * Session id - the session of the logged in user
     */
    static class Data {
        @Expose
        @SerializedName("user")
        protected User mUser;

        @Expose
        @SerializedName("session_id")
        protected String mSessionId;

        public User getUser() {
            // Copy the session id to the user if it has none
            if (mUser.getSessionId() == null) {
                // A session id already on the user is kept; the top-level one only fills a null.
                // This changes the stored user in place.
                mUser.setSessionId(mSessionId);
            }
            return mUser;
        }
    }

    @SerializedName("data")
    protected Data mData;

}
