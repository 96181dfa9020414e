/*
 * Binds the view fields of OffersResultAdapter.ViewHolder to the views of one inflated
 * restaurant-offers row, and releases them on unbind. The constructor stores the holder, then
 * resolves each id in the row and assigns the result to the matching field. unbind drops the
 * stored holder and nulls every field it set. ButterKnife.bind in the holder's constructor
 * resolves to this class by name, so the nested list field is ready before setUpAdapter uses it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.bribenor.com.clickdelivery.presentation.views.ImageViewWhiteBackground;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

import org.norvevik.R;

public class OffersResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OffersResultAdapter.ViewHolder target;

  public OffersResultAdapter$ViewHolder_ViewBinding(OffersResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A plain findViewById here lets the divider be null when the layout lacks it, whereas the
    // required lookups below throw.
    target.mDivider = source.findViewById(org.norvevik.R.id.divider);
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing or the view is of another type.
    target.mLogo = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.logo,"field 'mLogo'", ImageView.class);
    target.mRestaurantSubLogo = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.sub_restaurant_logo,"field 'mRestaurantSubLogo'", ImageViewWhiteBackground.class);
    target.mTitle = Utils.findRequiredViewAsType(source, org.norvevik.R.id.title,"field 'mTitle'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.rating_view,"field 'mRatingView'", RatingView.class);
    target.mNewLabel = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.new_label,"field 'mNewLabel'", TextView.class);
    target.mClosedLabel = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.closed_label,"field 'mClosedLabel'", TextView.class);
    // The list view filled here is the RecyclerView that setUpAdapter gives a new OfferAdapter on
    // each bind.
    target.mOfferList = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.list,"field 'mOfferList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OffersResultAdapter.ViewHolder target = this.target;
    // A second unbind sees target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, bind(position) on this holder would dereference null views.
    target.mDivider = null;
    target.mLogo = null;
    target.mRestaurantSubLogo = null;
    target.mTitle = null;
    target.mRatingView = null;
    target.mNewLabel = null;
    target.mClosedLabel = null;
    target.mOfferList = null;
  }
}
