/*
 * Connects the views of one required-option row to a RequiredTierViewHolder. The constructor looks
 * up five views in the row's layout by resource id and stores them in the holder's fields, and
 * unbind() clears those fields again. The holder's own constructor reaches this class through
 * ButterKnife.bind, so every field is set before the holder's bind method reads it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class MenuItemRequiredOptionsAdapter$RequiredTierViewHolder_ViewBinding implements Unbinder {
  private MenuItemRequiredOptionsAdapter.RequiredTierViewHolder target;

  public MenuItemRequiredOptionsAdapter$RequiredTierViewHolder_ViewBinding(
      MenuItemRequiredOptionsAdapter.RequiredTierViewHolder target, View source) {
    this.target = target;

    target.mRadioButton = Utils.d(source, R.id.requiredOptionRadio, "field 'mRadioButton'", RadioButton.class);
    target.mOptionName = Utils.d(source, R.id.requiredOptionName, "field 'mOptionName'", TextView.class);
    target.mOptionPrice = Utils.d(source, R.id.requiredOptionPrice, "field 'mOptionPrice'", TextView.class);
    target.mNotAvailableText = Utils.d(source, R.id.requiredNotAvailableBadge, "field 'mNotAvailableText'", TextView.class);
    // The divider is held as a plain View because only its visibility is ever changed.
    target.mDivider = Utils.findRequiredView(source, R.id.tierItemDivider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MenuItemRequiredOptionsAdapter.RequiredTierViewHolder target = this.target;
    // Each binding can be cleared only once: the first unbind() nulls target, so a second call
    // fails here instead of touching a detached holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioButton = null;
    target.mOptionName = null;
    target.mOptionPrice = null;
    target.mNotAvailableText = null;
    target.mDivider = null;
  }
}
