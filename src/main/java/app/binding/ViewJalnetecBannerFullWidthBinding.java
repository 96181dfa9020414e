/*
 * Binds the view_jalnetec_banner_full_width layout to typed fields. These cover a card container,
 * a banner image, an animated asset, two timer text views and a text container, plus the
 * ConstraintLayout root under a second public name. inflate expands the layout and hands the root
 * to bind. bind checks six children by ID in order and throws a NullPointerException with the
 * resource name of the first missing one. rootView and parentContainer end up as the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class ViewJalnetecBannerFullWidthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView here, while other bindings look up the same container ID as a ConstraintLayout; the
   * field type follows this layout.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imageViewBanner;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final AnimatedAssetView jalnetecLottieAnimationView;

  @NonNull
  public final TextView jalnetecTimerLabel;

  @NonNull
  public final TextView jalnetecTimerTextView;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Reached only from bind, once all six child lookups have returned non-null.
   */
  private ViewJalnetecBannerFullWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView container, @NonNull ImageView imageViewBanner,
      @NonNull ConstraintLayout parentContainer,
      @NonNull AnimatedAssetView jalnetecLottieAnimationView, @NonNull TextView jalnetecTimerLabel,
      @NonNull TextView jalnetecTimerTextView, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewBanner = imageViewBanner;
    this.parentContainer = parentContainer;
    this.jalnetecLottieAnimationView = jalnetecLottieAnimationView;
    this.jalnetecTimerLabel = jalnetecTimerLabel;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJalnetecBannerFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJalnetecBannerFullWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with false the layout's root is returned, and
    // adding it to parent is left to the next lines.
    View root = inflater.inflate(LayoutIds.view_jalnetec_banner_full_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJalnetecBannerFullWidthBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // id tracks the lookup in progress; a break from any later check leaves that later ID in id,
    // not image_view_banner.
    missingId: {
      id = ViewIds.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.image_view_banner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, because the root's own ID is not among the views
      // findChildViewById visits. It does not touch id, and a root of another class throws
      // ClassCastException here before the remaining four lookups run.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = ViewIds.jalnetec_lottie_animation_view;
      AnimatedAssetView jalnetecLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecLottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_label;
      TextView jalnetecTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerLabel == null) {
        break missingId;
      }

      id = ViewIds.jalnetec_timer_text_view;
      TextView jalnetecTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (jalnetecTimerTextView == null) {
        break missingId;
      }

      // Last check: with all earlier views present but textContainer absent, the message ends in
      // id/textContainer.
      id = ViewIds.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as parentContainer.
      return new ViewJalnetecBannerFullWidthBinding((ConstraintLayout) rootView, container,
          imageViewBanner, parentContainer, jalnetecLottieAnimationView, jalnetecTimerLabel,
          jalnetecTimerTextView, textContainer);
    }
    // Built from id, which holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
