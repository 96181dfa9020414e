/*
 * Connects an OfferTierAdapter.OfferViewHolder's tier title, tier options text and divider to the
 * views inside the tier row, and nulls them on unbind. The divider is taken as a plain View with
 * no cast, since the holder only toggles its visibility. A second unbind throws because target is
 * already cleared.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class OfferTierAdapter$OfferViewHolder_ViewBinding implements Unbinder {
  private OfferTierAdapter.OfferViewHolder target;

  public OfferTierAdapter$OfferViewHolder_ViewBinding(OfferTierAdapter.OfferViewHolder target,
      View source) {
    this.target = target;

    target.mTierTitle = Utils.findRequiredViewAsType(source, R.id.tierTitle, "field 'mTierTitle'", TextView.class);
    target.mTierOptions = Utils.findRequiredViewAsType(source, R.id.tierOptions, "field 'mTierOptions'", TextView.class);
    target.mMenuItemUpDivider = Utils.findRequiredView(source, R.id.menuItemUpDivider, "field 'mMenuItemUpDivider'");
  }

  @Override
  public void unbind() {
    OfferTierAdapter.OfferViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTierTitle = null;
    target.mTierOptions = null;
    target.mMenuItemUpDivider = null;
  }
}
