/*
 * Binds the product-shortage bottom sheet: a LinearLayout root holding a Lottie animation and
 * reject and accept MainButtonViews. inflate turns R.layout.layout_bottom_sheet_product_shortage
 * into a tree and calls bind. bind finds the three children in order, returning the binding or
 * throwing for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * View holder for R.layout.layout_bottom_sheet_product_shortage (the views its fragment uses).
 */
public final class ProductShortageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up with R.id.lottie_image, while both buttons use ViewIds constants.
   */
  @NonNull
  public final LottieAnimationView lottieImage;

  /**
   * Reject is resolved before accept, so with both buttons missing the exception names
   * reject_button.
   */
  @NonNull
  public final MainButtonView rejectButton;

  @NonNull
  public final MainButtonView acceptButton;

  private ProductShortageBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieImage,
      @NonNull MainButtonView rejectButton,
      @NonNull MainButtonView acceptButton) {
    this.rootView = rootView;
    this.lottieImage = lottieImage;
    this.rejectButton = rejectButton;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductShortageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductShortageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_product_shortage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductShortageBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after any break it holds the id that was not found,
    // which the message below reports.
    missingId: {
      id = R.id.lottie_image;
      LottieAnimationView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = ViewIds.reject_button;
      MainButtonView rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = ViewIds.accept_button;
      MainButtonView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, only after all three lookups have
      // succeeded.
      return new ProductShortageBinding((LinearLayout) rootView, lottieImage, rejectButton, acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
