/*
 * Binds the text, arrow and divider views of a region group row into its GroupViewHolder, and
 * clears them on unbind; a second unbind throws.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.region.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.norvevik.R;

public class RegionListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private RegionListAdapter.GroupViewHolder target;

  public RegionListAdapter$GroupViewHolder_ViewBinding(RegionListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, com.venturegeeks.efood.R.id.arrow, "field 'mArrow'", ImageView.class);
    // The divider is looked up with no type check, because the holder keeps it as a plain View.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    RegionListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mArrow = null;
    target.mDivider = null;
  }
}
