/*
 * Gathers the views of an expanded banner layout into one object of final fields: a card, an
 * image, an animated asset view, two text views, a linear layout and the root. inflate creates the
 * layout and always ends in bind. bind looks up each child by id in a fixed order, throws on the
 * first one absent, and otherwise builds the binding. The root is exposed both through getRoot and
 * as parentContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/**
 * Built only by bind through the private constructor; fields are final, so each binding belongs to
 * one inflated tree.
 */
public final class JalnetecBannerExpandedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView container;

  public final ImageView imageViewBanner;

  /**
   * Same object as the root: bind assigns it from rootView itself, since a child lookup never
   * returns the root.
   */
  public final ConstraintLayout parentContainer;

  public final AnimatedAssetView jalnetecLottieAnimationView;

  public final TextView jalnetecTimerLabel;

  public final TextView jalnetecTimerTextView;

  public final LinearLayout textContainer;

  private JalnetecBannerExpandedBinding(ConstraintLayout rootView,
      CardView container, ImageView imageViewBanner,
      ConstraintLayout parentContainer,
      AnimatedAssetView jalnetecLottieAnimationView, TextView jalnetecTimerLabel,
      TextView jalnetecTimerTextView, LinearLayout textContainer) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static JalnetecBannerExpandedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static JalnetecBannerExpandedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root, not parent, is returned and bound; a null parent
    // with attachToParent true fails at parent.addView.
    View root = inflater.inflate(LayoutIds.view_jalnetec_banner_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JalnetecBannerExpandedBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      // Taken from the root directly, with no id set. If rootView is not a ConstraintLayout, this
      // cast throws ClassCastException before the remaining lookups run.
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

      id = ViewIds.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new JalnetecBannerExpandedBinding((ConstraintLayout) rootView, container,
          imageViewBanner, parentContainer, jalnetecLottieAnimationView, jalnetecTimerLabel,
          jalnetecTimerTextView, textContainer);
    }
    // Reached only through a break. If the text container were absent, id would hold
    // ViewIds.textContainer and the message would end in :id/textContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
