/*
 * Binds the login screen: email and password input layouts, error and invalid-email texts,
 * toolbar, scroll view, header, compliance text, and two clickable views, forgot-password and
 * login. Clicks on those two are forwarded to onForgotPasswordClick and onLoginClick on the
 * fragment. The binder keeps the target and both clickable views. unbind, which is allowed once,
 * nulls every field it set and detaches both listeners.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.CustomTextInputLayout;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View forgotPasswordView;

  private View loginButtonView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_login, "field 'mEmail'", CustomTextInputLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'mPassword'", CustomTextInputLayout.class);
    // The message names both the field and the method, so a failed lookup reports which binding
    // needed this view.
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgotPassword' and method 'onForgotPasswordClick'");
    target.mForgotPassword = Utils.castView(view, R.id.forgot_password, "field 'mForgotPassword'", TextView.class);
    forgotPasswordView = view;
    // A debouncing listener drops taps that follow another too closely, so a quick double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomSimpleToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    // Like forgot-password, the login button serves both as the loginBtn field and as a click
    // source, and it is kept in loginButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginBtn' and method 'onLoginClick'");
    target.loginBtn = Utils.castView(view, R.id.login_button, "field 'loginBtn'", ButtonCenterFullWidthView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    target.notValidEmailMassage = Utils.findRequiredViewAsType(source, R.id.email_not_valid, "field 'notValidEmailMassage'", TextView.class);
    target.mComplianceTextView = Utils.findRequiredViewAsType(source, R.id.loginComplianceTextView, "field 'mComplianceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the fields makes any later unbind call hit the check above
    // and throw.
    this.target = null;

    target.mEmail = null;
    target.mPassword = null;
    target.mForgotPassword = null;
    target.errorMessage = null;
    target.mToolbar = null;
    target.mScrollView = null;
    target.headerLayout = null;
    target.loginBtn = null;
    target.notValidEmailMassage = null;
    target.mComplianceTextView = null;

    // Listeners are removed so that the views, if they outlive the fragment, keep no reference
    // back to it through these click handlers.
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
