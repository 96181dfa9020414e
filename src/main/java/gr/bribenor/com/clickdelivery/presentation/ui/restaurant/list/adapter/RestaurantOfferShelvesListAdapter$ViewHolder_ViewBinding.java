/*
 * Looks up the shelf row's logo, title, rating and offer-list views in the inflated row, stores
 * them in the view holder's fields, and clears them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is missing or the view has another type,
 * and names the field in its message.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public class RestaurantOfferShelvesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RestaurantOfferShelvesListAdapter.ViewHolder target;

    public RestaurantOfferShelvesListAdapter$ViewHolder_ViewBinding(RestaurantOfferShelvesListAdapter.ViewHolder target, View source) {

        this.target = target;

        target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
        // The title id comes from org.norvevik.R, not the app's own R.
        target.mTitle = Utils.findRequiredViewAsType(source, org.norvevik.R.id.title, "field 'mTitle'", TextView.class);
        target.mRatingView = Utils.findRequiredViewAsType(source, R.id.ratingView, "field 'mRatingView'", RatingView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RestaurantOfferShelvesListAdapter.ViewHolder target = this.target;
        // unbind can run only once: the first call nulls target before clearing the fields, so a
        // second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogo = null;
        target.mTitle = null;
        target.mRatingView = null;
        target.mList = null;
    }
}
