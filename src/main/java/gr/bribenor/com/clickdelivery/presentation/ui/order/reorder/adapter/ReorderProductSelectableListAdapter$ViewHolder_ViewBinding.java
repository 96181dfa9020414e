/*
 * Wires a reorder row holder's check box and three text fields to the matching views inside the
 * row view, and clears those fields again on unbind. The constructor must run before the holder
 * uses its fields, and unbind can succeed only once per binding.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class ReorderProductSelectableListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReorderProductSelectableListAdapter.ViewHolder target;

  public ReorderProductSelectableListAdapter$ViewHolder_ViewBinding(
      ReorderProductSelectableListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", CheckBox.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, org.norvevik.R.id.title, "field 'mTitleView'", TextView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    ReorderProductSelectableListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheck = null;
    target.mTitleView = null;
    target.mDescriptionView = null;
    target.mPriceView = null;
  }
}
