/*
 * Connects each view field of ItemResultAdapter.ViewHolder to its view in the row layout, and
 * clears those fields again on unbind. The constructor takes the holder and the inflated row,
 * looks up each view by id and writes it into the holder's package-visible fields. unbind drops
 * the holder reference and sets every field to null. ButterKnife.bind, called in the holder's
 * constructor, resolves to this class by its name, so the fields are filled before any
 * bind(position) runs.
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

public class ItemResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemResultAdapter.ViewHolder target;

  public ItemResultAdapter$ViewHolder_ViewBinding(ItemResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The divider uses a plain findViewById, so it stays null instead of failing when the layout
    // has no view with that id.
    target.mDivider = source.findViewById(org.norvevik.R.id.divider);
    // findRequiredViewAsType throws an IllegalStateException, with the quoted field name in its
    // message, when the id is missing or the view has another type.
    target.mLogo = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.logo,"field 'mLogo'", ImageView.class);
    target.mRestaurantSubLogo = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.sub_restaurant_logo,"field 'mRestaurantSubLogo'", ImageViewWhiteBackground.class);
    target.mTitle = Utils.findRequiredViewAsType(source, org.norvevik.R.id.title,"field 'mTitle'", TextView.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.rating_view,"field 'mRatingView'", RatingView.class);
    target.mNewLabel = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.new_label,"field 'mNewLabel'", TextView.class);
    target.mClosedLabel = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.closed_label,"field 'mClosedLabel'", TextView.class);
    target.mProductList = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.list,"field 'mProductList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemResultAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any bind(position) on this holder would dereference null views.
    target.mDivider = null;
    target.mLogo = null;
    target.mRestaurantSubLogo = null;
    target.mTitle = null;
    target.mRatingView = null;
    target.mNewLabel = null;
    target.mClosedLabel = null;
    target.mProductList = null;
  }
}
