/*
 * Wraps the confirmation bottom sheet layout so callers reach its timer, tier list, logo,
 * animation view, title, divider and the accept and reject buttons through typed fields instead of
 * repeated id lookups. Either inflate overload builds the layout and hands the new root to bind,
 * which resolves every child once. bind can also be called directly on a view inflated elsewhere.
 * The binding never queries the hierarchy again, so its fields keep pointing at the views found at
 * bind time.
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
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecInlineTiersView;

/**
 * Binding for layout_jalnetec_confirmation_bottom_sheet. All eight views are required. If any is
 * missing, bind throws rather than return a partly filled binding.
 */
public final class JalnetecConfirmationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView acceptButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView logoImageView;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final TextView jalnetecTimerTextView;

  @NonNull
  public final MainButtonView rejectButton;

  @NonNull
  public final JalnetecInlineTiersView tiersView;

  @NonNull
  public final TextView titleTextView;

  private JalnetecConfirmationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView acceptButton, @NonNull View divider,
      @NonNull CircleImageView logoImageView, @NonNull AnimatedAssetView lottieAnimationView,
      @NonNull TextView jalnetecTimerTextView, @NonNull MainButtonView rejectButton,
      @NonNull JalnetecInlineTiersView tiersView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.divider = divider;
    this.logoImageView = logoImageView;
    this.lottieAnimationView = lottieAnimationView;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
    this.rejectButton = rejectButton;
    this.tiersView = tiersView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecConfirmationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout attributes into layout
    // params. Attachment is always false here and done below instead, so the returned view is the
    // layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.layout_jalnetec_confirmation_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecConfirmationBottomSheetBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id that
    // failed and the message below can name it.
    int id;
    // Lookups run in this fixed order and the first missing view ends the block. If both the
    // divider and the tiers view were absent, only the divider's id would be reported.
    missingId: {
      id = ViewIds.accept_button;
      // The lookup's return type is taken from the variable it is assigned to. A view with this id
      // but a different class therefore fails with a ClassCastException here rather than at the
      // null check.
      MainButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.logo_image_view;
      CircleImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = ViewIds.lottie_animation_view;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      id = ViewIds.reject_button;
      MainButtonView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = ViewIds.tiers_view;
      JalnetecInlineTiersView tiersView = ViewBindings.findChildViewById(rootView, id);
      if (tiersView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so calling bind on a root that is not a ConstraintLayout
      // throws ClassCastException even after all eight lookups succeed.
      return new JalnetecConfirmationBottomSheetBinding((ConstraintLayout) rootView, acceptButton,
          divider, logoImageView, lottieAnimationView, jalnetecTimerTextView, rejectButton, tiersView,
          titleTextView);
    }
    // Reached only through a break. The resource name turns the numeric id into readable
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
