/*
 * Assigns OfferViewHolder's four view fields from the row's source view by layout id and clears
 * them on unbind.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public class OfferViewHolder_ViewBinding implements Unbinder {
  private OfferViewHolder target;

  public OfferViewHolder_ViewBinding(OfferViewHolder target, View source) {
    this.target = target;

    // Each line pairs a layout id with the holder field and the view class it expects.
    target.mTitleView = c.d(source, R.id.restaurant_menu_offer_title, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = c.d(source, R.id.restaurant_menu_offer_description, "field 'mDescriptionView'", TextView.class);
    target.mPriceView = c.d(source, R.id.restaurant_menu_offer_price, "field 'mPriceView'", TextView.class);
    target.mBadgeView = c.d(source, R.id.badge, "field 'mBadgeView'", TextBadgeView.class);
  }

  @Override
  public void unbind() {
    OfferViewHolder target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, bind on the holder would throw, so it must not run after unbind.
    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mPriceView = null;
    target.mBadgeView = null;
  }
}
