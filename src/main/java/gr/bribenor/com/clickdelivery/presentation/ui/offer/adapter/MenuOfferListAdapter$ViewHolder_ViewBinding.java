/*
 * Wires a MenuOfferListAdapter.ViewHolder's name and price TextViews to the views with ids name
 * and price inside the row, and clears both fields again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by name; unbind works once and throws on a second call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class MenuOfferListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuOfferListAdapter.ViewHolder target;

  public MenuOfferListAdapter$ViewHolder_ViewBinding(MenuOfferListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuOfferListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mPriceView = null;
  }
}
