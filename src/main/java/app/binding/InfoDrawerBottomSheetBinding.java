/*
 * Holds typed references to the views of a layout whose root is a NestedScrollView: a title, a
 * description, an image, an animated asset view, a constraint barrier and a button. inflate builds
 * the tree, attaches it only when asked, then calls bind. bind searches the six children in field
 * order and either builds the holder or throws, naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoDrawerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MainButtonView button;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  /**
   * A Barrier only positions sibling views and draws nothing of its own, yet bind still requires
   * it to exist like any other child.
   */
  @NonNull
  public final Barrier iconsBarrier;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private InfoDrawerBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MainButtonView button, @NonNull AppCompatTextView descriptionTextView,
      @NonNull Barrier iconsBarrier, @NonNull ImageView imageView,
      @NonNull AnimatedAssetView lottieAnimationView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.iconsBarrier = iconsBarrier;
    this.imageView = imageView;
    this.lottieAnimationView = lottieAnimationView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDrawerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDrawerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params. The manual addView below
    // is what attaches the view, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_info_drawer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDrawerBottomSheetBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after any break it holds exactly the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = ViewIds.button;
      MainButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.iconsBarrier;
      Barrier iconsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconsBarrier == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a tree whose root is not a
      // NestedScrollView, even when every child was found.
      return new InfoDrawerBottomSheetBinding((NestedScrollView) rootView, button, descriptionTextView, iconsBarrier, imageView, lottieAnimationView, titleTextView);
    }
    // Example: with button and descriptionTextView present but iconsBarrier absent, the third
    // check breaks out and the message carries the barrier's resource name. imageView,
    // lottieAnimationView and titleTextView are never searched in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
