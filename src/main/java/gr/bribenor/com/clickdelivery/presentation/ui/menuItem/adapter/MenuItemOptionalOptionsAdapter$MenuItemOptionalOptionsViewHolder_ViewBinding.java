/*
 * Assigns the five views of one optional-option row to the view holder's fields, taken from the
 * row's root view, and unbind clears them again. unbind throws IllegalStateException on a second
 * call because it nulls the stored target before resetting the fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.venturegeeks.efood.R;

public class MenuItemOptionalOptionsAdapter$MenuItemOptionalOptionsViewHolder_ViewBinding implements Unbinder {
  private MenuItemOptionalOptionsAdapter.MenuItemOptionalOptionsViewHolder target;

  public MenuItemOptionalOptionsAdapter$MenuItemOptionalOptionsViewHolder_ViewBinding(MenuItemOptionalOptionsAdapter.MenuItemOptionalOptionsViewHolder target,
      View source) {
    this.target = target;

    target.mCheckBox = c.d(source, R.id.optionalOptionCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.mOptionName = c.d(source, R.id.optionalOptionName, "field 'mOptionName'", TextView.class);
    target.mOptionPrice = c.d(source, R.id.optionalOptionPrice, "field 'mOptionPrice'", TextView.class);
    target.mNotAvailableText = c.d(source, R.id.optionalNotAvailableBadge, "field 'mNotAvailableText'", TextView.class);
    // The divider field is typed as a plain View, so this lookup passes no class argument, unlike
    // the four typed fields above.
    target.mDivider = c.c(source, R.id.tierItemDivider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    MenuItemOptionalOptionsAdapter.MenuItemOptionalOptionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mOptionName = null;
    target.mOptionPrice = null;
    target.mNotAvailableText = null;
    target.mDivider = null;
  }
}
