/*
 * Binds the one-time-password screen layout: a ConstraintLayout root with a toolbar and its close
 * icon, title and description texts, a verification-code input, an error text, a resend text and a
 * send button. Both inflate overloads funnel into bind, which resolves the eight children by id in
 * a fixed order. bind throws on the first one missing, so a returned binding never has a null
 * field. The custom input and button types mean those ids must map to those classes in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.CustomVerificationCodeEditText;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class OtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a CustomVerificationCodeEditText or a subclass; a different view under this id fails
   * the implicit cast at assignment with ClassCastException.
   */
  @NonNull
  public final CustomVerificationCodeEditText smsVerificationCodeEditText;

  @NonNull
  public final TextView smsVerificationDescriptionTextView;

  @NonNull
  public final TextView smsVerificationErrorTextView;

  @NonNull
  public final TextView smsVerificationResendTextView;

  @NonNull
  public final MainButtonView smsVerificationSendButton;

  @NonNull
  public final TextView smsVerificationTitleTextView;

  /**
   * This is the androidx Toolbar, not the platform one, so the layout has to use the androidx
   * widget for this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCloseImageView;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * of every field.
   */
  private OtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomVerificationCodeEditText smsVerificationCodeEditText,
      @NonNull TextView smsVerificationDescriptionTextView,
      @NonNull TextView smsVerificationErrorTextView,
      @NonNull TextView smsVerificationResendTextView,
      @NonNull MainButtonView smsVerificationSendButton,
      @NonNull TextView smsVerificationTitleTextView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarCloseImageView) {
    this.rootView = rootView;
    this.smsVerificationCodeEditText = smsVerificationCodeEditText;
    this.smsVerificationDescriptionTextView = smsVerificationDescriptionTextView;
    this.smsVerificationErrorTextView = smsVerificationErrorTextView;
    this.smsVerificationResendTextView = smsVerificationResendTextView;
    this.smsVerificationSendButton = smsVerificationSendButton;
    this.smsVerificationTitleTextView = smsVerificationTitleTextView;
    this.toolbar = toolbar;
    this.toolbarCloseImageView = toolbarCloseImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, so the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(LayoutIds.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // The order of checks fixes which id is reported. With both the code input and the toolbar
      // missing, the message names the code input, because its check comes first and breaks out at
      // once.
      id = ViewIds.sms_verification_code_edit_text;
      CustomVerificationCodeEditText smsVerificationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationCodeEditText == null) {
        break missingId;
      }

      id = ViewIds.sms_verification_description_text_view;
      TextView smsVerificationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationDescriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.sms_verification_error_text_view;
      TextView smsVerificationErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationErrorTextView == null) {
        break missingId;
      }

      id = ViewIds.sms_verification_resend_text_view;
      TextView smsVerificationResendTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationResendTextView == null) {
        break missingId;
      }

      id = ViewIds.sms_verification_send_button;
      MainButtonView smsVerificationSendButton = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationSendButton == null) {
        break missingId;
      }

      id = ViewIds.sms_verification_title_text_view;
      TextView smsVerificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationTitleTextView == null) {
        break missingId;
      }

      // The toolbar is checked before its close icon, so a layout lacking both reports the
      // toolbar.
      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_close_image_view;
      ImageView toolbarCloseImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCloseImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last; any other root type throws ClassCastException
      // after the lookups.
      return new OtpBinding((ConstraintLayout) rootView, smsVerificationCodeEditText,
          smsVerificationDescriptionTextView, smsVerificationErrorTextView,
          smsVerificationResendTextView, smsVerificationSendButton, smsVerificationTitleTextView,
          toolbar, toolbarCloseImageView);
    }
    // Reached only through a break, with id holding the value of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
