/*
 * Fills the password-change fragment's fields with its old and new password input layouts,
 * strength message, continue button, toolbar, title container and scroll view, all found in the
 * inflated view. unbind nulls them again. No click handlers are attached here, so the binder keeps
 * only the target reference.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.password.change;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;

public class PasswordChangeFragment_ViewBinding implements Unbinder {
  private PasswordChangeFragment target;

  public PasswordChangeFragment_ViewBinding(PasswordChangeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so a
    // layout change shows up at bind time instead of as a later null field.
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", CustomTextInputLayout.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", CustomTextInputLayout.class);
    target.mPasswordStrength = Utils.findRequiredViewAsType(source, R.id.pass_strength_message, "field 'mPasswordStrength'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.change_password_continue, "field 'submitBtn'", ButtonCenterFullWidthView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomSimpleToolbar.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PasswordChangeFragment target = this.target;
    // This null check guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mPasswordStrength = null;
    target.submitBtn = null;
    target.toolbar = null;
    target.titleContainer = null;
    target.scrollView = null;
  }
}
