/*
 * Binds the view_lottie_progress layout, a FrameLayout holding one required AnimatedAssetView.
 * inflate builds the tree, and bind resolves that child by id. If the child is absent, bind throws
 * a NullPointerException carrying the resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

/**
 * A view binding class for the layout view_lottie_progress.
 */
public final class LottieProgressBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final AnimatedAssetView animatedView;

  private LottieProgressBinding(FrameLayout rootView, AnimatedAssetView animatedView) {
    this.rootView = rootView;
    this.animatedView = animatedView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LottieProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.animatedView;
      AnimatedAssetView animatedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new LottieProgressBinding((FrameLayout) rootView, animatedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LottieProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LottieProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; a given parent only supplies
    // layout params until addView runs.
    View root = inflater.inflate(LayoutIds.view_lottie_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
