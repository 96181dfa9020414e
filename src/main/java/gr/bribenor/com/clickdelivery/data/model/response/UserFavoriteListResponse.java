/*
 * Gson model whose JSON "data" array fills the favourite-order list; the status and error fields
 * are inherited from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.UserFavoriteOrder;

import java.util.List;

public class UserFavoriteListResponse extends BasicResponse {

    @SerializedName("data")
    List<UserFavoriteOrder> mFavoriteOrders;

    public UserFavoriteListResponse() {
    }

    public List<UserFavoriteOrder> getFavoriteOrders() {
        return mFavoriteOrders;
    }

}
