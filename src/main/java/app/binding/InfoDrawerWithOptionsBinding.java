/*
 * Exposes six children of a layout whose root is a scroll view as typed fields. inflate builds the
 * layout and hands its root to bind, or bind is called on an existing view. bind looks each id up
 * in a fixed order and returns a holder only when every one is present; otherwise it throws,
 * naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class InfoDrawerWithOptionsBinding implements ViewBinding {
  /**
   * The scroll view passed to bind; only the fields below are looked up by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A Barrier draws nothing, but bind still requires it and fails if its id is absent.
   */
  @NonNull
  public final Barrier assetBarrier;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final RecyclerView recyclerViewComponents;

  @NonNull
  public final AppCompatTextView titleTextView;

  private InfoDrawerWithOptionsBinding(@NonNull final NestedScrollView rootView,
      @NonNull final Barrier assetBarrier, @NonNull final AppCompatTextView descriptionTextView,
      @NonNull final ImageView imageView, @NonNull final AnimatedAssetView lottieAnimationView,
      @NonNull final RecyclerView recyclerViewComponents,
      @NonNull final AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.assetBarrier = assetBarrier;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.lottieAnimationView = lottieAnimationView;
    this.recyclerViewComponents = recyclerViewComponents;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Check order decides which id is reported: if both imageView and titleTextView are missing, the
   * message names imageView, since it is checked earlier.
   */
  @NonNull
  public static InfoDrawerWithOptionsBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.assetBarrier;
      final Barrier assetBarrier = ViewBindings.findChildViewById(rootView, id);
      if (assetBarrier == null) {
        break missingId;
      }

      id = ViewIds.descriptionTextView;
      // The generic lookup casts to AppCompatTextView on assignment, so a view of another class
      // under this id throws ClassCastException, not the missing-view error.
      final AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      final AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_components;
      final RecyclerView recyclerViewComponents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponents == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      final AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The NestedScrollView cast comes last; a root of another type passes every lookup and then
      // throws ClassCastException here.
      return new InfoDrawerWithOptionsBinding((NestedScrollView) rootView, assetBarrier, descriptionTextView, imageView, lottieAnimationView, recyclerViewComponents, titleTextView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InfoDrawerWithOptionsBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDrawerWithOptionsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attachment is never delegated to the inflater; the flag is honoured just below with addView.
    final View root = inflater.inflate(LayoutIds.layout_info_drawer_with_options, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
