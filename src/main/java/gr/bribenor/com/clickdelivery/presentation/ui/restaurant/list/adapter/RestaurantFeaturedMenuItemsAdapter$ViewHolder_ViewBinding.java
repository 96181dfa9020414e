package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class RestaurantFeaturedMenuItemsAdapter$ViewHolder_ViewBinding implements Unbinder {

    private RestaurantFeaturedMenuItemsAdapter.ViewHolder target;

    /**
     * Finds the four required child views of the featured item row by id and places them in the
     * holder's fields. A missing view or a view of the wrong type makes findRequiredViewAsType
     * throw.
     */
    public RestaurantFeaturedMenuItemsAdapter$ViewHolder_ViewBinding(RestaurantFeaturedMenuItemsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.list_item_featured_menu_item_cover_image, "field 'mCoverImage'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.list_item_featured_menu_item_name, "field 'mName'", TextView.class);
        target.mRestaurantName = Utils.findRequiredViewAsType(source, R.id.list_item_featured_menu_item_restaurant_name, "field 'mRestaurantName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.list_item_featured_menu_item_price, "field 'mPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        RestaurantFeaturedMenuItemsAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the target is set to null the first time and that is
        // what the check tests.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoverImage = null;
        target.mName = null;
        target.mRestaurantName = null;
        target.mPrice = null;
    }
}
