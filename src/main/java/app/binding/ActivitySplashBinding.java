/*
 * Binds the splash screen layout: inflates it or takes an existing view tree, finds the animated
 * logo and the static logo image by ID, and wraps them with the ConstraintLayout root in a holder
 * of final fields. Both inflate overloads end in bind, so every instance comes from a lookup that
 * found both children. A missing child stops construction with a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class ActivitySplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AnimatedAssetView logoLottieAnimationView;

  public final ImageView staticLogoView;

  private ActivitySplashBinding(ConstraintLayout rootView,
      AnimatedAssetView logoLottieAnimationView, ImageView staticLogoView) {
    this.rootView = rootView;
    this.logoLottieAnimationView = logoLottieAnimationView;
    this.staticLogoView = staticLogoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters; attaching happens below so the root is added only once.
    View root = inflater.inflate(LayoutIds.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view just tried, so the
    // error below names the first missing view.
    missingId: {
      id = ViewIds.logo_lottie_animation_view;
      AnimatedAssetView logoLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (logoLottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.staticLogoView;
      ImageView staticLogoView = ViewBindings.findChildViewById(rootView, id);
      if (staticLogoView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, logoLottieAnimationView,
          staticLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
