/*
 * Builds the screen shown after a password reminder succeeds and exposes its views as typed
 * fields. inflate creates the tree and calls bind. bind resolves the anchor view, the animated
 * asset, the OK button, the info container and a text view under the root, in that fixed order.
 * All of them must be present for a binding to be returned; the first one missing stops the search
 * and raises an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/** View binding for {@code fragment_password_reminder_success.xml}. */
public final class FragmentPasswordReminderSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final AnimatedAssetView animatedAssetPasswordReminderSuccess;

  @NonNull
  public final MainButtonView forgotPasswordOk;

  @NonNull
  public final LinearLayout passwordReminderInfoContainer;

  @NonNull
  public final TextView text1;

  /**
   * Only bind calls this, after all five lookups succeeded, so none of the fields is null.
   */
  private FragmentPasswordReminderSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull AnimatedAssetView animatedAssetPasswordReminderSuccess,
      @NonNull MainButtonView forgotPasswordOk,
      @NonNull LinearLayout passwordReminderInfoContainer, @NonNull TextView text1) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.animatedAssetPasswordReminderSuccess = animatedAssetPasswordReminderSuccess;
    this.forgotPasswordOk = forgotPasswordOk;
    this.passwordReminderInfoContainer = passwordReminderInfoContainer;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordReminderSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordReminderSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to work out layout params; attaching is done separately,
    // by addView, when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_password_reminder_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordReminderSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks to the same exit, and id still holds the value assigned just
    // before that check. If forgot_password_ok is missing, for example, the anchor view and the
    // animated asset were already found, and the exception names forgot_password_ok without
    // looking up the remaining two.
    missingId: {
      id = ViewIds.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = ViewIds.animated_asset_password_reminder_success;
      AnimatedAssetView animatedAssetPasswordReminderSuccess = ViewBindings.findChildViewById(rootView, id);
      if (animatedAssetPasswordReminderSuccess == null) {
        break missingId;
      }

      id = ViewIds.forgot_password_ok;
      MainButtonView forgotPasswordOk = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordOk == null) {
        break missingId;
      }

      id = ViewIds.password_reminder_info_container;
      LinearLayout passwordReminderInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordReminderInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise this line
      // throws ClassCastException.
      return new FragmentPasswordReminderSuccessBinding((ConstraintLayout) rootView, anchorView,
          animatedAssetPasswordReminderSuccess, forgotPasswordOk, passwordReminderInfoContainer,
          text1);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
