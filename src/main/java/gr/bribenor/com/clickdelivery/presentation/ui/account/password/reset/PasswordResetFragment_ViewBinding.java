/*
 * Binds a PasswordResetFragment's password input, strength label, toolbar and reset button, and
 * routes the button's clicks to the fragment's onPasswordReset(). The button view is also kept in
 * resetPasswordContinueView, so unbind() can remove the listener after nulling the fragment's
 * fields. unbind() works once per instance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.reset;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;

public class PasswordResetFragment_ViewBinding implements Unbinder {
  private PasswordResetFragment target;

  /**
   * Held apart from the target so the listener can still be detached after the target reference is
   * cleared.
   */
  private View resetPasswordContinueView;

  public PasswordResetFragment_ViewBinding(final PasswordResetFragment target, View source) {
    this.target = target;

    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPasswordResetPasswordTexInput, "field 'mNewPassword'", CustomTextInputLayout.class);
    target.mPasswordStrength = Utils.findRequiredViewAsType(source, R.id.pass_strength_message, "field 'mPasswordStrength'", TextView.class);
    // The view is fetched once without a type and then cast for the field, so one instance serves
    // as both the field and the click source; the description names both uses for the error
    // message.
    View resetPasswordContinueButtonView = Utils.findRequiredView(source, R.id.reset_password_continue, "field 'mResetPasswordButton' and method 'onPasswordReset'");
    target.mResetPasswordButton = Utils.castView(resetPasswordContinueButtonView, R.id.reset_password_continue, "field 'mResetPasswordButton'", ButtonCenterFullWidthView.class);
    resetPasswordContinueView = resetPasswordContinueButtonView;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
    // double tap calls onPasswordReset() only once.
    resetPasswordContinueButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPasswordReset();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomSimpleToolbar.class);
  }

  @Override
  public void unbind() {
    PasswordResetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPassword = null;
    target.mPasswordStrength = null;
    target.mResetPasswordButton = null;
    target.toolbar = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // fragment reachable through the view.
    resetPasswordContinueView.setOnClickListener(null);
    resetPasswordContinueView = null;
  }
}
