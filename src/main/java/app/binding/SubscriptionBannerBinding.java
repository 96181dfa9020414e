/*
 * Binds the subscription banner layout, whose root is a CardView, to typed fields for its asset
 * view, call-to-action parts, text views and layout guidelines. The inflate overloads build the
 * tree from the layout resource and call bind. bind resolves eight children in a fixed order and
 * builds the instance only when all are present. Otherwise it throws with the resource name of the
 * first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

/**
 * @noinspection all
 */
public final class SubscriptionBannerBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it. Binding a tree with a different root type
   * fails with ClassCastException even if every child is present.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AssetView assetView;

  @NonNull
  public final ConstraintLayout ctaContainer;

  @NonNull
  public final ImageView ctaTitleImageView;

  @NonNull
  public final TextView ctaTitleTextView;

  /**
   * The guidelines are required like any other child: removing either one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private SubscriptionBannerBinding(@NonNull CardView rootView, @NonNull AssetView assetView,
      @NonNull ConstraintLayout ctaContainer, @NonNull ImageView ctaTitleImageView,
      @NonNull TextView ctaTitleTextView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineTop, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.assetView = assetView;
    this.ctaContainer = ctaContainer;
    this.ctaTitleImageView = ctaTitleImageView;
    this.ctaTitleTextView = ctaTitleTextView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView runs separately when attachToParent
    // is true. That path needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_banner_subscription_v20, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBannerBinding bind(@NonNull View rootView) {
    // Updated before every lookup. If assetView through guidelineBottom are found but guidelineTop
    // is not, the break leaves id equal to ViewIds.guideline_top.
    int id;
    missingId: {
      id = ViewIds.asset_view;
      AssetView assetView = ViewBindings.findChildViewById(rootView, id);
      if (assetView == null) {
        break missingId;
      }

      id = ViewIds.ctaContainer;
      ConstraintLayout ctaContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = ViewIds.cta_title_image_view;
      ImageView ctaTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitleImageView == null) {
        break missingId;
      }

      id = ViewIds.cta_title_text_view;
      TextView ctaTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ctaTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = ViewIds.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so the constructor never receives a
      // null view.
      return new SubscriptionBannerBinding((CardView) rootView, assetView, ctaContainer,
          ctaTitleImageView, ctaTitleTextView, guidelineBottom, guidelineTop, subtitleTextView,
          titleTextView);
    }
    // Builds the error from the resource name of the one child that stopped binding. Later
    // children are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
