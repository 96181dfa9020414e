/*
 * Holds a saved favorite: its name, its creation date and the order it refers to, filled by Gson
 * and read through getters.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserFavoriteOrder {

    @SerializedName("created")
    Date mCreated;

    @SerializedName("name")
    String mName;

    @SerializedName("order")
    UserOrder mOrder;

    public Date getCreated() {
        return mCreated;
    }

    public String getName() {
        return mName;
    }

    public UserOrder getOrder() {
        return mOrder;
    }
}
