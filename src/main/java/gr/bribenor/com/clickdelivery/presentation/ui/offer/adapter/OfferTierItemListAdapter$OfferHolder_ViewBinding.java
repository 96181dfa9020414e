/*
 * Connects an OfferTierItemListAdapter.OfferHolder's title, radio button, badge container and
 * badge to the views of the tier item row, and nulls them on unbind. The title, radio and badge
 * are cast to their widget types. The container is taken as a plain View, since the holder only
 * shows or hides it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public class OfferTierItemListAdapter$OfferHolder_ViewBinding implements Unbinder {
  private OfferTierItemListAdapter.OfferHolder target;

  public OfferTierItemListAdapter$OfferHolder_ViewBinding(
      OfferTierItemListAdapter.OfferHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mName'", TextView.class);
    target.mRadio = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'mRadio'", RadioButton.class);
    target.badgeContainer = Utils.findRequiredView(source, R.id.badgeContainer, "field 'badgeContainer'");
    target.badge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'badge'", TextBadgeView.class);
  }

  @Override
  public void unbind() {
    OfferTierItemListAdapter.OfferHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mRadio = null;
    target.badgeContainer = null;
    target.badge = null;
  }
}
