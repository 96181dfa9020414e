/*
 * Binds the banner layout, a ConstraintLayout root holding a CardView, a banner ImageView, an
 * animated asset view and two timer text views, to typed fields. inflate builds the tree from
 * view_jalnetec_banner, and bind resolves five children by id and reuses the root for
 * parentContainer. A missing child stops binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class JalnetecBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView imageViewBanner;

  /**
   * Same object as rootView; no child lookup fills it.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final AnimatedAssetView jalnetecLottieAnimationView;

  @NonNull
  public final TextView jalnetecTimerLabel;

  @NonNull
  public final TextView jalnetecTimerTextView;

  private JalnetecBannerBinding(@NonNull ConstraintLayout rootView, @NonNull CardView container,
      @NonNull ImageView imageViewBanner, @NonNull ConstraintLayout parentContainer,
      @NonNull AnimatedAssetView jalnetecLottieAnimationView, @NonNull TextView jalnetecTimerLabel,
      @NonNull TextView jalnetecTimerTextView) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewBanner = imageViewBanner;
    this.parentContainer = parentContainer;
    this.jalnetecLottieAnimationView = jalnetecLottieAnimationView;
    this.jalnetecTimerLabel = jalnetecTimerLabel;
    this.jalnetecTimerTextView = jalnetecTimerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalnetecBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalnetecBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.view_jalnetec_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalnetecBannerBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so the error path can name the child that came back null.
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

      // This cast happens between lookups without touching id. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the animation view is looked up.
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

      // rootView and parentContainer receive the same cast root, so getRoot() and parentContainer
      // return one view.
      return new JalnetecBannerBinding((ConstraintLayout) rootView, container, imageViewBanner,
          parentContainer, jalnetecLottieAnimationView, jalnetecTimerLabel, jalnetecTimerTextView);
    }
    // Only the first missing child is named. For example, if both timer views are absent, the
    // message shows jalnetec_timer_label.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is also thrown as NullPointerException, so callers cannot tell it apart
    // from other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
