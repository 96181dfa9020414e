/*
 * Callbacks for favourite status: added, removed, or set from a response.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base;

public interface FavouriteListener {

    void onAddedToFavourite();

    void onRemovedToFavourite();

    void setFavoriteFromResponse();
}
