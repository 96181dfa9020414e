/*
 * Binds the view_component_offers layout, whose root is a FrameLayout, to typed fields for its
 * seven required children. One of those children is a ConstraintLayout Barrier. inflate expands
 * the layout and always routes through bind. bind looks up each child by ID in a fixed order, then
 * either throws a NullPointerException with the resource name of the first missing ID or returns
 * the filled holder. Callers read the children through the public fields and attach getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class ViewComponentOffersBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssetView assetView;

  /**
   * A ConstraintLayout found below the FrameLayout root, so it is a different object from getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView ctaTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * A Barrier is a ConstraintLayout helper that is still a View in the hierarchy, so it is looked
   * up and required like the other children.
   */
  @NonNull
  public final Barrier topViewsBarrier;

  private ViewComponentOffersBinding(@NonNull FrameLayout rootView, @NonNull AssetView assetView,
      @NonNull ConstraintLayout container, @NonNull TextView ctaTextView,
      @NonNull TextView descriptionTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextView, @NonNull Barrier topViewsBarrier) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.container = container;
    this.ctaTextView = ctaTextView;
    this.descriptionTextView = descriptionTextView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
    this.topViewsBarrier = topViewsBarrier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and has no parent-derived layout params.
   */
  @NonNull
  public static ViewComponentOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the FrameLayout root is returned for bind; attaching, if requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_component_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentOffersBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // The order of the checks fixes which ID is reported: a layout lacking both cta_text_view and
    // top_views_barrier fails on cta_text_view, the third lookup.
    missingId: {
      id = ViewIds.asset_view;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.cta_text_view;
      TextView ctaTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = ViewIds.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // recycler_view, asset_view and title_text_view are also looked up by other bindings here,
      // but findChildViewById searches only below this root, so each match comes from this
      // layout's own views.
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.top_views_barrier;
      Barrier topViewsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topViewsBarrier == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast happens only once all seven children have been
      // found.
      return new ViewComponentOffersBinding((FrameLayout) rootView, assetView, container,
          ctaTextView, descriptionTextView, recyclerView, titleTextView, topViewsBarrier);
    }
    // id still holds the ID of the lookup that broke out, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
