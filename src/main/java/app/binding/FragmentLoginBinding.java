/*
 * Binds the login screen layout. `inflate` builds `R.layout.fragment_login` and passes its root to
 * `bind`. `bind` resolves eleven required child views, among them both input fields, the login
 * button, the toolbar, and the header's barrier and group, and keeps them in final fields
 * alongside the `ConstraintLayout` root. The lookups run in a fixed order, and the first missing
 * id aborts `bind` with a `NullPointerException`, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView complianceTextView;

  @NonNull
  public final CustomInputView emailTextInputLayout;

  @NonNull
  public final TextView forgotPasswordTextView;

  /**
   * `Barrier` and `Group` are `ConstraintLayout` helper views rather than visible widgets. `bind`
   * still requires them like any other view, so removing either from the layout makes it throw.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final AnimatedAssetView headerLottie;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final MainButtonView loginButton;

  @NonNull
  public final CustomInputView passwordTextInputLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complianceTextView, @NonNull CustomInputView emailTextInputLayout,
      @NonNull TextView forgotPasswordTextView, @NonNull Barrier headerBarrier,
      @NonNull Group headerGroup, @NonNull AnimatedAssetView headerLottie,
      @NonNull TextView headerTextView, @NonNull MainButtonView loginButton,
      @NonNull CustomInputView passwordTextInputLayout, @NonNull NestedScrollView scrollView,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.complianceTextView = complianceTextView;
    this.emailTextInputLayout = emailTextInputLayout;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.headerBarrier = headerBarrier;
    this.headerGroup = headerGroup;
    this.headerLottie = headerLottie;
    this.headerTextView = headerTextView;
    this.loginButton = loginButton;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for placing `getRoot()` in a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that `inflate` returns the layout root instead of `parent`. `bind`
    // must receive the layout root, while `parent` still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because it is dereferenced here to
    // add the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom, and `id` always holds the id currently being searched. If
      // `login_button` is missing, the first seven views are found, `id` is left as
      // `login_button`'s, and password, scroll view and toolbar are never searched.
      id = ViewIds.compliance_text_view;
      TextView complianceTextView = ViewBindings.findChildViewById(rootView, id);
      if (complianceTextView == null) {
        break missingId;
      }

      id = ViewIds.email_text_input_layout;
      CustomInputView emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.forgot_password_text_view;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = ViewIds.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = ViewIds.header_group;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = ViewIds.header_lottie;
      AnimatedAssetView headerLottie = ViewBindings.findChildViewById(rootView, id);
      if (headerLottie == null) {
        break missingId;
      }

      id = ViewIds.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = ViewIds.login_button;
      MainButtonView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.password_text_input_layout;
      CustomInputView passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a `ConstraintLayout`; a different root type
      // throws `ClassCastException` here.
      return new FragmentLoginBinding((ConstraintLayout) rootView, complianceTextView,
          emailTextInputLayout, forgotPasswordTextView, headerBarrier, headerGroup, headerLottie,
          headerTextView, loginButton, passwordTextInputLayout, scrollView, toolbar);
    }
    // `getResourceName` turns the numeric id into its package:type/entry name, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
