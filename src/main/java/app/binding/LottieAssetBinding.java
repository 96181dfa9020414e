/*
 * Wraps a layout whose root is itself the animated asset view, so the binding has no children to
 * look up and simply casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class LottieAssetBinding implements ViewBinding {

  private final AnimatedAssetView rootView;

  public final AnimatedAssetView lottieView;

  private LottieAssetBinding(AnimatedAssetView rootView, AnimatedAssetView lottieView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
  }

  @Override
  public AnimatedAssetView getRoot() {
    return rootView;
  }

  public static LottieAssetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LottieAssetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent;
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.view_lottie_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieAssetBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so lottieView and getRoot refer to the same object; a root of
    // another type fails this cast.
    AnimatedAssetView lottieView = (AnimatedAssetView) rootView;

    return new LottieAssetBinding(lottieView, lottieView);
  }
}
