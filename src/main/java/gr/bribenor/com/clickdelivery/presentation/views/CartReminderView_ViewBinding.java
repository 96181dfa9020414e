/*
 * Binds the logo, title and subtitle views of CartReminderView to its fields by id, and clears
 * them on unbind. A second unbind throws because the target is nulled first. The lookups fail if
 * an id is missing from the inflated layout.
 */
package gr.bribenor.com.clickdelivery.presentation.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class CartReminderView_ViewBinding implements Unbinder {
  private CartReminderView target;

  public CartReminderView_ViewBinding(CartReminderView target) {
    // The view itself is the search root, matching the ButterKnife.bind(this, this) call in
    // CartReminderView.
    this(target, target);
  }

  public CartReminderView_ViewBinding(CartReminderView target, View source) {
    this.target = target;

    target.mReminderLogo = Utils.findRequiredViewAsType(source, R.id.reminder_logo, "field 'mReminderLogo'", ImageView.class);
    target.mReminderTitle = Utils.findRequiredViewAsType(source, R.id.reminder_title, "field 'mReminderTitle'", TextView.class);
    target.mReminderSubtitle = Utils.findRequiredViewAsType(source, R.id.reminder_subtitle, "field 'mReminderSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CartReminderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReminderLogo = null;
    target.mReminderTitle = null;
    target.mReminderSubtitle = null;
  }
}
