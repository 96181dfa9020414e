/*
 * Holds typed references to the register screen's eleven views and its ConstraintLayout root,
 * found once when the binding is built. inflate creates the layout and passes its root to bind;
 * bind looks each view up in field order and, at the first id it cannot find, throws a
 * NullPointerException naming that id. The root is cast to ConstraintLayout, so the layout's root
 * element must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/**
 * View holder for R.layout.fragment_register (the views RegisterFragment uses).
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The layout's root element, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final TextView complianceTextView;
  @NonNull
  public final CustomInputView emailTextInputLayout;
  @NonNull
  public final CustomInputView firstNameTextInputLayout;
  @NonNull
  public final ConstraintLayout headerConstraintLayout;
  @NonNull
  public final AnimatedAssetView headerLottie;
  @NonNull
  public final CustomInputView lastNameTextInputLayout;
  @NonNull
  public final TextView passwordStrengthTextView;
  @NonNull
  public final CustomInputView passwordTextInputLayout;
  @NonNull
  public final MainButtonView registerButton;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final CustomSimpleToolbar toolbar;
  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView complianceTextView,
      @NonNull CustomInputView emailTextInputLayout,
      @NonNull CustomInputView firstNameTextInputLayout,
      @NonNull ConstraintLayout headerConstraintLayout,
      @NonNull AnimatedAssetView headerLottie,
      @NonNull CustomInputView lastNameTextInputLayout,
      @NonNull TextView passwordStrengthTextView,
      @NonNull CustomInputView passwordTextInputLayout,
      @NonNull MainButtonView registerButton,
      @NonNull NestedScrollView scrollView,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.complianceTextView = complianceTextView;
    this.emailTextInputLayout = emailTextInputLayout;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.headerConstraintLayout = headerConstraintLayout;
    this.headerLottie = headerLottie;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.passwordStrengthTextView = passwordStrengthTextView;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.registerButton = registerButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the returned view is the layout's root, not
    // parent; parent still supplies layout params, and the root is attached by addView below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when a lookup fails and the labelled block is
    // left, it still holds the missing view's id.
    int id;
    missingId: {
      id = ViewIds.compliance_text_view;
      // findChildViewById searches the root's descendants, never the root itself, so each id must
      // sit below the root.
      TextView complianceTextView = ViewBindings.findChildViewById(rootView, id);
      if (complianceTextView == null) {
        break missingId;
      }

      id = ViewIds.email_text_input_layout;
      CustomInputView emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.first_name_text_input_layout;
      CustomInputView firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.header_constraint_layout;
      // A nested ConstraintLayout of its own, separate from the root.
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      id = ViewIds.header_lottie;
      AnimatedAssetView headerLottie = ViewBindings.findChildViewById(rootView, id);
      if (headerLottie == null) {
        break missingId;
      }

      id = ViewIds.last_name_text_input_layout;
      CustomInputView lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.password_strength_text_view;
      TextView passwordStrengthTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthTextView == null) {
        break missingId;
      }

      id = ViewIds.password_text_input_layout;
      CustomInputView passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = ViewIds.register_button;
      MainButtonView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // The last lookup; reaching the constructor below means all eleven views were found.
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, complianceTextView, emailTextInputLayout, firstNameTextInputLayout, headerConstraintLayout, headerLottie, lastNameTextInputLayout, passwordStrengthTextView, passwordTextInputLayout, registerButton, scrollView, toolbar);
    }
    // getResourceName gives the id's full "package:id/name" form, so the message names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
