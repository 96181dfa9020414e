package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped poll option pairing the "key" and "view" JSON strings.
 */
public class ExitPollChoice {

    @SerializedName("key")
    String mKey;

    @SerializedName("view")
    String mView;

    public String getView() {
        return mView;
    }

    public String getKey() {
        return mKey;
    }
}
