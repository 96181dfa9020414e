/*
 * Assigns PopularViewHolder's seven view fields from the row's source view by layout id, and
 * clears them again when unbind is called.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public class PopularViewHolder_ViewBinding implements Unbinder {
  private PopularViewHolder target;

  /**
   * Each assignment pairs a layout id with one holder field and the view class it expects. The
   * image field here is mItemLogo.
   */
  public PopularViewHolder_ViewBinding(PopularViewHolder target, View source) {
    this.target = target;

    target.mWrapperView = c.d(source, R.id.popular_list_item_wrapper, "field 'mWrapperView'", ViewGroup.class);
    target.mNameView = c.d(source, R.id.popular_list_item_name, "field 'mNameView'", TextView.class);
    target.mPriceView = c.d(source, R.id.popular_list_item_price, "field 'mPriceView'", TextView.class);
    target.mDescriptionView = c.d(source, R.id.popular_list_item_description, "field 'mDescriptionView'", TextView.class);
    target.mBadge = c.d(source, R.id.placeholder_badge, "field 'mBadge'", TextBadgeView.class);
    target.mFromLabelView = c.d(source, R.id.popularItemFromLabelTextView, "field 'mFromLabelView'", TextView.class);
    target.mItemLogo = c.d(source, R.id.popular_list_item_image, "field 'mItemLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    PopularViewHolder target = this.target;
    // unbind works only once. A later call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, bind on the holder would throw a NullPointerException, so it must
    // not run after unbind.
    target.mWrapperView = null;
    target.mNameView = null;
    target.mPriceView = null;
    target.mDescriptionView = null;
    target.mBadge = null;
    target.mFromLabelView = null;
    target.mItemLogo = null;
  }
}
