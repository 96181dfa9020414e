/*
 * Binds the list_item_shop_rating layout under a FrameLayout root. The layout is a rating row with
 * name, date, comment, quality, service and speed texts, a RatingView and nested main views. The
 * root also fills the ratingRoot field, so getRoot and ratingRoot return the same object. inflate
 * creates the root, attaches it only when asked and calls bind, which resolves nine children by id
 * in order and throws for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;

public final class ShopRatingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final FrameLayout mainViewContainer;

  @NonNull
  public final TextView ratingCommentView;

  @NonNull
  public final TextView ratingDateView;

  @NonNull
  public final TextView ratingNameView;

  @NonNull
  public final TextView ratingQualityView;

  /**
   * Holds the root view itself rather than a child that was looked up.
   */
  @NonNull
  public final FrameLayout ratingRoot;

  @NonNull
  public final TextView ratingServiceView;

  @NonNull
  public final TextView ratingSpeedView;

  @NonNull
  public final RatingView ratingView;

  private ShopRatingItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainView,
      @NonNull FrameLayout mainViewContainer, @NonNull TextView ratingCommentView,
      @NonNull TextView ratingDateView, @NonNull TextView ratingNameView,
      @NonNull TextView ratingQualityView, @NonNull FrameLayout ratingRoot,
      @NonNull TextView ratingServiceView, @NonNull TextView ratingSpeedView,
      @NonNull RatingView ratingView) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.mainViewContainer = mainViewContainer;
    this.ratingCommentView = ratingCommentView;
    this.ratingDateView = ratingDateView;
    this.ratingNameView = ratingNameView;
    this.ratingQualityView = ratingQualityView;
    this.ratingRoot = ratingRoot;
    this.ratingServiceView = ratingServiceView;
    this.ratingSpeedView = ratingSpeedView;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, addView attaches the
    // row and needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.list_item_shop_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Lookups follow alphabetical id order, with ratingRoot placed at its alphabetical position.
    // Any miss breaks out with id naming that view.
    missingId: {
      id = ViewIds.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = ViewIds.mainViewContainer;
      FrameLayout mainViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainViewContainer == null) {
        break missingId;
      }

      id = ViewIds.ratingCommentView;
      TextView ratingCommentView = ViewBindings.findChildViewById(rootView, id);
      if (ratingCommentView == null) {
        break missingId;
      }

      id = ViewIds.ratingDateView;
      TextView ratingDateView = ViewBindings.findChildViewById(rootView, id);
      if (ratingDateView == null) {
        break missingId;
      }

      id = ViewIds.ratingNameView;
      TextView ratingNameView = ViewBindings.findChildViewById(rootView, id);
      if (ratingNameView == null) {
        break missingId;
      }

      id = ViewIds.ratingQualityView;
      TextView ratingQualityView = ViewBindings.findChildViewById(rootView, id);
      if (ratingQualityView == null) {
        break missingId;
      }

      // Taken from the root with a cast rather than a lookup, so id is left unchanged and this
      // step cannot break out. A root that is not a FrameLayout throws ClassCastException here,
      // after six lookups have already run.
      FrameLayout ratingRoot = (FrameLayout) rootView;

      id = ViewIds.ratingServiceView;
      TextView ratingServiceView = ViewBindings.findChildViewById(rootView, id);
      if (ratingServiceView == null) {
        break missingId;
      }

      id = ViewIds.ratingSpeedView;
      TextView ratingSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (ratingSpeedView == null) {
        break missingId;
      }

      id = ViewIds.ratingView;
      // The assignment casts the generic result to RatingView, so a view of another class under
      // ratingView throws ClassCastException instead of reaching the null check.
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // Only reached after all nine lookups succeeded. rootView appears twice, as the root and as
      // ratingRoot.
      return new ShopRatingItemBinding((FrameLayout) rootView, mainView, mainViewContainer,
          ratingCommentView, ratingDateView, ratingNameView, ratingQualityView, ratingRoot,
          ratingServiceView, ratingSpeedView, ratingView);
    }
    // If ratingSpeedView is missing, the first seven lookups have passed and the exception names
    // ratingSpeedView; ratingView is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
