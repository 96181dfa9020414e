/*
 * Holds the password reset screen's root and six required child views as fields. Both inflate
 * overloads end in bind, which finds the views one by one in a fixed order and throws on the first
 * one missing. A binding is only built when all six are found, so its public fields are never
 * null.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class PasswordResetBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once in the constructor; the fields are final, so a new binding is needed if the views are
   * re-inflated.
   */
  @NonNull
  public final MainButtonView resetButtonContinue;

  @NonNull
  public final CustomInputView resetEditTextNewPassword;

  @NonNull
  public final TextView resetPasswordChangeTitle;

  @NonNull
  public final NestedScrollView resetScrollView;

  @NonNull
  public final TextView resetTextViewPasswordWarning;

  @NonNull
  public final CustomSimpleToolbar resetToolbar;

  /**
   * Private, reached only from bind after all six lookups succeed.
   */
  private PasswordResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView resetButtonContinue,
      @NonNull CustomInputView resetEditTextNewPassword,
      @NonNull TextView resetPasswordChangeTitle, @NonNull NestedScrollView resetScrollView,
      @NonNull TextView resetTextViewPasswordWarning,
      @NonNull CustomSimpleToolbar resetToolbar) {
    this.rootView = rootView;
    this.resetButtonContinue = resetButtonContinue;
    this.resetEditTextNewPassword = resetEditTextNewPassword;
    this.resetPasswordChangeTitle = resetPasswordChangeTitle;
    this.resetScrollView = resetScrollView;
    this.resetTextViewPasswordWarning = resetTextViewPasswordWarning;
    this.resetToolbar = resetToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no parent to resolve against until
    // it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attaching makes inflate return the fragment root itself, which bind
    // expects; a given parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_password_reset, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already contain the layout and be a ConstraintLayout, or the cast on success
   * throws ClassCastException.
   */
  @NonNull
  public static PasswordResetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    // Each lookup sets id first, so a break leaves id naming exactly the view that was not found.
    missingId: {
      id = ViewIds.reset_button_continue;
      MainButtonView resetButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (resetButtonContinue == null) {
        break missingId;
      }

      id = ViewIds.reset_edit_text_new_password;
      CustomInputView resetEditTextNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetEditTextNewPassword == null) {
        break missingId;
      }

      id = ViewIds.reset_password_change_title;
      TextView resetPasswordChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordChangeTitle == null) {
        break missingId;
      }

      id = ViewIds.reset_scroll_view;
      // The scroll view is looked up inside the root like the others, so it is a descendant of the
      // ConstraintLayout root, not the root itself.
      NestedScrollView resetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (resetScrollView == null) {
        break missingId;
      }

      id = ViewIds.reset_text_view_password_warning;
      TextView resetTextViewPasswordWarning = ViewBindings.findChildViewById(rootView, id);
      if (resetTextViewPasswordWarning == null) {
        break missingId;
      }

      id = ViewIds.reset_toolbar;
      CustomSimpleToolbar resetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resetToolbar == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast is the last step that can fail.
      return new PasswordResetBinding((ConstraintLayout) rootView, resetButtonContinue,
          resetEditTextNewPassword, resetPasswordChangeTitle, resetScrollView,
          resetTextViewPasswordWarning, resetToolbar);
    }
    // For example, if reset_toolbar alone is missing, the first five lookups succeed, id is left
    // at reset_toolbar, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
