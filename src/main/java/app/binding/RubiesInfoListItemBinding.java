/*
 * Binds the rubies_info_list_item layout: a shop logo and title, a rubies icon and amount text, a
 * coupon expiration date, a note, a nested info container and one more image. inflate builds the
 * ConstraintLayout root and optionally attaches it, then bind looks up the eight children by id in
 * a fixed order. The result is either a binding with every field non-null or a
 * NullPointerException naming the first absent id, so callers never need to check the fields for
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;

public final class RubiesInfoListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView couponExpirationDateTextView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Declared as TextViewDotDivider, so bind requires the view under this id to be that class and
   * not just any TextView.
   */
  @NonNull
  public final TextViewDotDivider rubiesAndCouponsAmountTextView;

  @NonNull
  public final ImageView rubiesIconImageView;

  /**
   * This is a ConstraintLayout found below the root by id, separate from the root ConstraintLayout
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rubiesInfoContainer;

  @NonNull
  public final TextView rubiesInfoNoteTextView;

  @NonNull
  public final CircleImageView shopLogoImageView;

  @NonNull
  public final TextView shopTitleTextView;

  private RubiesInfoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView couponExpirationDateTextView, @NonNull ImageView imageView2,
      @NonNull TextViewDotDivider rubiesAndCouponsAmountTextView,
      @NonNull ImageView rubiesIconImageView, @NonNull ConstraintLayout rubiesInfoContainer,
      @NonNull TextView rubiesInfoNoteTextView, @NonNull CircleImageView shopLogoImageView,
      @NonNull TextView shopTitleTextView) {
    this.rootView = rootView;
    this.couponExpirationDateTextView = couponExpirationDateTextView;
    this.imageView2 = imageView2;
    this.rubiesAndCouponsAmountTextView = rubiesAndCouponsAmountTextView;
    this.rubiesIconImageView = rubiesIconImageView;
    this.rubiesInfoContainer = rubiesInfoContainer;
    this.rubiesInfoNoteTextView = rubiesInfoNoteTextView;
    this.shopLogoImageView = shopLogoImageView;
    this.shopTitleTextView = shopTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubiesInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubiesInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params. Attachment happens solely through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.rubies_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubiesInfoListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Every lookup assigns id first, so a break leaves id naming the view that failed and skips
    // the constructor call.
    missingId: {
      id = ViewIds.couponExpirationDateTextView;
      TextView couponExpirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponExpirationDateTextView == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = ViewIds.rubiesAndCouponsAmountTextView;
      TextViewDotDivider rubiesAndCouponsAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (rubiesAndCouponsAmountTextView == null) {
        break missingId;
      }

      id = ViewIds.rubiesIconImageView;
      ImageView rubiesIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (rubiesIconImageView == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoContainer;
      ConstraintLayout rubiesInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.rubiesInfoNoteTextView;
      TextView rubiesInfoNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (rubiesInfoNoteTextView == null) {
        break missingId;
      }

      id = ViewIds.shopLogoImageView;
      CircleImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.shopTitleTextView;
      TextView shopTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopTitleTextView == null) {
        break missingId;
      }

      // The root cast assumes the inflated layout is a ConstraintLayout. It runs only after all
      // eight lookups succeed.
      return new RubiesInfoListItemBinding((ConstraintLayout) rootView,
          couponExpirationDateTextView, imageView2, rubiesAndCouponsAmountTextView,
          rubiesIconImageView, rubiesInfoContainer, rubiesInfoNoteTextView, shopLogoImageView,
          shopTitleTextView);
    }
    // For instance, if shopLogoImageView is absent after the six views before it resolved, the
    // message names that id and shopTitleTextView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
