/*
 * Binds fragment_password_reminder, a ConstraintLayout holding an animated asset, a continue
 * button, an email input, a title and a toolbar. inflate builds the tree without letting the
 * inflater attach it, optionally adds it to the parent, and passes the root to bind. bind looks up
 * the five children in a fixed order and either returns a binding holding all of them or throws,
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CustomInputView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class PasswordReminderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once at bind time and final, so it keeps pointing at this view object for as long as the
   * binding is held.
   */
  @NonNull
  public final AnimatedAssetView animatedAsset;

  @NonNull
  public final MainButtonView reminderButtonContinue;

  @NonNull
  public final CustomInputView reminderEditTextEmail;

  @NonNull
  public final TextView reminderTextViewTitle;

  @NonNull
  public final CustomSimpleToolbar reminderToolbar;

  /**
   * Private, reached only from bind after every lookup returned non-null.
   */
  private PasswordReminderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView animatedAsset, @NonNull MainButtonView reminderButtonContinue,
      @NonNull CustomInputView reminderEditTextEmail, @NonNull TextView reminderTextViewTitle,
      @NonNull CustomSimpleToolbar reminderToolbar) {
    this.rootView = rootView;
    this.animatedAsset = animatedAsset;
    this.reminderButtonContinue = reminderButtonContinue;
    this.reminderEditTextEmail = reminderEditTextEmail;
    this.reminderTextViewTitle = reminderTextViewTitle;
    this.reminderToolbar = reminderToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_reminder, parent, false);
    // Requires a non-null parent when attachToParent is true; with false, a null parent simply
    // yields an unattached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordReminderFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    // Lookups run in field order, animated_asset first; if both the asset and the toolbar are
    // missing, only animated_asset is reported.
    missingId: {
      id = R.id.animated_asset;
      AnimatedAssetView animatedAsset = ViewBindings.findChildViewById(rootView, id);
      if (animatedAsset == null) {
        break missingId;
      }

      id = R.id.reminder_button_continue;
      MainButtonView reminderButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (reminderButtonContinue == null) {
        break missingId;
      }

      id = R.id.reminder_edit_text_email;
      // CustomInputView is assigned straight from the generic lookup, so a plain view under this
      // id throws ClassCastException here, not the missing-view error.
      CustomInputView reminderEditTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (reminderEditTextEmail == null) {
        break missingId;
      }

      id = R.id.reminder_text_view_title;
      TextView reminderTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTextViewTitle == null) {
        break missingId;
      }

      id = R.id.reminder_toolbar;
      CustomSimpleToolbar reminderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reminderToolbar == null) {
        break missingId;
      }

      return new PasswordReminderFragmentBinding((ConstraintLayout) rootView, animatedAsset,
          reminderButtonContinue, reminderEditTextEmail, reminderTextViewTitle, reminderToolbar);
    }
    // Only reachable by break, so id is always set by then; the NullPointerException carries the
    // resource name, such as one ending in id/reminder_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
