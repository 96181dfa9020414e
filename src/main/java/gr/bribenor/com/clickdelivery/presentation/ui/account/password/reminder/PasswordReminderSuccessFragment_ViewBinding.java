/*
 * Looks up the confirmation button of a PasswordReminderSuccessFragment by id and stores it in the
 * fragment, then clears that reference when unbind() is called. Each binding unbinds once, and a
 * second call throws IllegalStateException.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reminder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;

public class PasswordReminderSuccessFragment_ViewBinding implements Unbinder {
  private PasswordReminderSuccessFragment target;

  public PasswordReminderSuccessFragment_ViewBinding(PasswordReminderSuccessFragment target, View source) {
    this.target = target;

    // Throws at construction if forgot_password_ok is absent from source or is not a
    // ButtonCenterFullWidthView.
    target.forgot_password_ok = Utils.findRequiredViewAsType(source, R.id.forgot_password_ok, "field 'forgot_password_ok'", ButtonCenterFullWidthView.class);
  }

  @Override
  public void unbind() {
    PasswordReminderSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgot_password_ok = null;
  }
}
