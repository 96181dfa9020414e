/*
 * Wraps the banner layout's FrameLayout root and its three child views so callers reach them as
 * typed fields. Either inflate overload turns the layout into a view tree and passes it to bind.
 * bind looks up each required child by id and builds the binding through the private constructor.
 * bind can also be called on a tree inflated elsewhere. The binding only holds view references and
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * Binding of view_gamification_banner (missing from the tree; written from GamificationBannerView,
 * the only user): the root is rootContainer, over the cover image, the title and the points.
 */
public final class GamificationBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView pointsTextView;

  /**
   * Same object as rootView: bind casts the root once and passes that one reference for both, so
   * this field and getRoot() return one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView titleTextView;

  private GamificationBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImageView,
      @NonNull TextView pointsTextView, @NonNull FrameLayout rootContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.pointsTextView = pointsTextView;
    this.rootContainer = rootContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // parent's type without adding the view. The view is added below only when asked, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.view_gamification_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the first id that was
    // not found. For example, with the cover image present and the points view absent, the
    // exception names the points id.
    missingId: {
      id = ViewIds.coverImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = ViewIds.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      // This cast runs before the title lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when the title view is also absent.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new GamificationBannerBinding((FrameLayout) rootView, coverImageView, pointsTextView,
          rootContainer, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
