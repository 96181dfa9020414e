/*
 * Fills the view fields of OfferAdapter.ViewHolder from one inflated offer row and nulls them
 * again on unbind. Every field is looked up by id in the given row, and a missing or mistyped view
 * makes construction fail instead of leaving a null. The holder's constructor reaches this class
 * through ButterKnife.bind, so the fields are set before bind(position) uses them.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public class OfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfferAdapter.ViewHolder target;

  public OfferAdapter$ViewHolder_ViewBinding(OfferAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view is of another class.
    target.mOfferTitle = Utils.findRequiredViewAsType(source, R.id.restaurant_menu_offer_title,"field 'mOfferTitle'", TextView.class);
    target.mOfferPrice = Utils.findRequiredViewAsType(source, R.id.restaurant_menu_offer_price,"field 'mOfferPrice'", TextView.class);
    target.mOfferDescription = Utils.findRequiredViewAsType(source, R.id.restaurant_menu_offer_description,"field 'mOfferDescription'", TextView.class);
    target.mShowMoreProducts = Utils.findRequiredViewAsType(source, R.id.loadMore,"field 'mShowMoreProducts'", ButtonCenterFullWidthView.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge,"field 'mBadgeView'", TextBadgeView.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.itemView,"field 'mItemView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfferAdapter.ViewHolder target = this.target;
    // Clearing twice throws, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Unbind nulls every field set in the constructor, so none of the holder's views are
    // referenced afterwards.
    target.mOfferTitle = null;
    target.mOfferPrice = null;
    target.mOfferDescription = null;
    target.mShowMoreProducts = null;
    target.mBadgeView = null;
    target.mItemView = null;
  }
}
