/*
 * Assigns ItemViewHolder's seven view fields from the row's source view by layout id, and clears
 * them again when unbind is called.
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

public class ItemViewHolder_ViewBinding implements Unbinder {
  private ItemViewHolder target;

  /**
   * Each assignment pairs a layout id with one holder field and the view class that field expects,
   * in the order the fields are declared.
   */
  public ItemViewHolder_ViewBinding(ItemViewHolder target, View source) {
    this.target = target;

    target.mWrapperView = c.d(source, R.id.restaurant_menu_item_wrapper, "field 'mWrapperView'", ViewGroup.class);
    target.mNameView = c.d(source, R.id.restaurant_menu_item_name, "field 'mNameView'", TextView.class);
    target.mDescriptionView = c.d(source, R.id.restaurant_menu_item_description, "field 'mDescriptionView'", TextView.class);
    target.mPriceView = c.d(source, R.id.restaurant_menu_item_price, "field 'mPriceView'", TextView.class);
    target.mBadge = c.d(source, R.id.placeholder_badge, "field 'mBadge'", TextBadgeView.class);
    target.mFromLabelView = c.d(source, R.id.menuItemFromLabelTextView, "field 'mFromLabelView'", TextView.class);
    target.mImageView = c.d(source, R.id.restaurant_menu_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemViewHolder target = this.target;
    // unbind works only once. A second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder before clearing the holder's fields.
    this.target = null;

    // After this, bind on the holder would throw a NullPointerException because it dereferences
    // these fields, so bind must not run after unbind.
    target.mWrapperView = null;
    target.mNameView = null;
    target.mDescriptionView = null;
    target.mPriceView = null;
    target.mBadge = null;
    target.mFromLabelView = null;
    target.mImageView = null;
  }
}
