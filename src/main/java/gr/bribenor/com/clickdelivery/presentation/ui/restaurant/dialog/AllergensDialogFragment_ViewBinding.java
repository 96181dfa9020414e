/*
 * Binds AllergensDialogFragment's views: it looks up the contact and allergens-info views in
 * source, stores the contact view into the fragment's TextView field, and attaches debouncing
 * click listeners that forward to onContaClick and onAllergensInfoClick. unbind undoes all of this
 * and works only once.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class AllergensDialogFragment_ViewBinding implements Unbinder {
  private AllergensDialogFragment target;

  private View contactView;

  private View allergensInfoView;

  public AllergensDialogFragment_ViewBinding(final AllergensDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView((View)source, R.id.allergens_dialog_contact, "field 'mRestaurantNumber' and method 'onContaClick'");
    target.mRestaurantNumber = Utils.castView((View)view, R.id.allergens_dialog_contact, "field 'mRestaurantNumber'", TextView.class);
    contactView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start the dialer
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContaClick(v);
      }
    });
    view = Utils.findRequiredView((View)source, R.id.allergens_dialog_allergens_info, "method 'onAllergensInfoClick'");
    allergensInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAllergensInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    AllergensDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRestaurantNumber = null;

    // The listeners capture target, so they are removed to stop the views keeping the fragment
    // reachable.
    contactView.setOnClickListener(null);
    contactView = null;
    allergensInfoView.setOnClickListener(null);
    allergensInfoView = null;
  }
}
