/*
 * Request body whose favorite_action field Gson writes as "add" or "remove", chosen through the
 * Action enum.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import com.google.gson.annotations.SerializedName;

public class FavoriteRequest {

    @SerializedName("favorite_action")
    Action mAction;

    public FavoriteRequest(Action action) {
        this.mAction = action;
    }

    public Action getAction() {
        return mAction;
    }

    public void setAction(final Action action) {
        this.mAction = action;
    }

    public enum Action {
        @SerializedName("add") ADD,
        @SerializedName("remove") REMOVE,
    }

}
