/*
 * Binds the user profile screen over a ConstraintLayout root. Its views are four CustomInputView
 * fields, logout and password-change rows with their labels, a save button, a scroll view, a
 * title, a toolbar and a divider. The inflate overloads load the layout and delegate to bind,
 * which resolves the thirteen children by id in a fixed order. The first null result aborts with a
 * NullPointerException naming that id's resource, so a constructed binding never holds a null
 * field. Fields are final, so replacing a view in the tree later is not reflected here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomInputView cellphone;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomInputView email;

  @NonNull
  public final CustomInputView firstName;

  @NonNull
  public final CustomInputView lastName;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final LinearLayout passwordChange;

  @NonNull
  public final TextView passwordChangeTextView;

  @NonNull
  public final MainButtonView saveChangesButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  /**
   * Private, so bind is the only caller and the one place where the argument order must match the
   * field list.
   */
  private UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CustomInputView cellphone,
      @NonNull View dividerView, @NonNull CustomInputView email, @NonNull CustomInputView firstName,
      @NonNull CustomInputView lastName, @NonNull LinearLayout logout,
      @NonNull TextView logoutTextView, @NonNull LinearLayout passwordChange,
      @NonNull TextView passwordChangeTextView, @NonNull MainButtonView saveChangesButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleTextView,
      @NonNull CustomSimpleToolbar toolbar) {
    this.rootView = rootView;
    this.cellphone = cellphone;
    this.dividerView = dividerView;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.logout = logout;
    this.logoutTextView = logoutTextView;
    this.passwordChange = passwordChange;
    this.passwordChangeTextView = passwordChangeTextView;
    this.saveChangesButton = saveChangesButton;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container: nothing is attached, and the inflater has no parent from
    // which to derive layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind casts to
    // ConstraintLayout; attaching here would make the call return the parent instead.
    View root = inflater.inflate(LayoutIds.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run top to bottom, so a layout missing both toolbar and email breaks at email, the
    // third lookup, because toolbar comes last.
    missingId: {
      id = ViewIds.cellphone;
      CustomInputView cellphone = ViewBindings.findChildViewById(rootView, id);
      if (cellphone == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.email;
      CustomInputView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ViewIds.first_name;
      CustomInputView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = ViewIds.last_name;
      CustomInputView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = ViewIds.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = ViewIds.logout_text_view;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = ViewIds.password_change;
      LinearLayout passwordChange = ViewBindings.findChildViewById(rootView, id);
      if (passwordChange == null) {
        break missingId;
      }

      id = ViewIds.password_change_text_view;
      TextView passwordChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordChangeTextView == null) {
        break missingId;
      }

      id = ViewIds.save_changes_button;
      MainButtonView saveChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (saveChangesButton == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new UserProfileBinding((ConstraintLayout) rootView, cellphone, dividerView, email,
          firstName, lastName, logout, logoutTextView, passwordChange, passwordChangeTextView,
          saveChangesButton, scrollView, titleTextView, toolbar);
    }
    // getResourceName maps the stored id back to its package:type/name string, so the exception
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
