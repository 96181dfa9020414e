/*
 * Binds the password reset success screen, giving typed access to an anchor view, the success
 * animation, the OK button and a text view under a ConstraintLayout root. Both inflate overloads
 * end in bind, and bind can also be applied to a view that was inflated some other way. Each child
 * is located once. The first absent id aborts with an exception naming it, so no returned binding
 * carries a null field.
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

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class PassResetSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final AnimatedAssetView animatedAssetPasswordResetSuccess;

  @NonNull
  public final MainButtonView resetPasswordSuccessOk;

  @NonNull
  public final TextView text1;

  private PassResetSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull AnimatedAssetView animatedAssetPasswordResetSuccess,
      @NonNull MainButtonView resetPasswordSuccessOk, @NonNull TextView text1) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.animatedAssetPasswordResetSuccess = animatedAssetPasswordResetSuccess;
    this.resetPasswordSuccessOk = resetPasswordSuccessOk;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassResetSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The returned root has no layout params until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassResetSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root itself. A
    // true value would make it return parent instead, and bind would then run on the wrong view.
    View root = inflater.inflate(LayoutIds.fragment_pass_reset_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassResetSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order anchor, animation, button, text. id always holds the last id tried,
    // so after a break it names the missing view.
    missingId: {
      id = ViewIds.anchor_view;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = ViewIds.animated_asset_password_reset_success;
      AnimatedAssetView animatedAssetPasswordResetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (animatedAssetPasswordResetSuccess == null) {
        break missingId;
      }

      id = ViewIds.reset_password_success_ok;
      MainButtonView resetPasswordSuccessOk = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordSuccessOk == null) {
        break missingId;
      }

      id = ViewIds.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new PassResetSuccessBinding((ConstraintLayout) rootView, anchorView,
          animatedAssetPasswordResetSuccess, resetPasswordSuccessOk, text1);
    }
    // getResourceName resolves the id through the root's resources. An id those resources do not
    // know raises Resources.NotFoundException instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
