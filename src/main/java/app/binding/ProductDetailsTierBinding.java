/*
 * Binds a product tier row whose root is a LinearLayout. It exposes the title and description
 * text, a badge and its container, product and check images, start and end guidelines, a divider
 * and a selection view. inflate creates a detached root, adds it to the parent only if asked, and
 * passes it to bind. bind looks up each child by id beneath the root in a fixed order and throws a
 * NullPointerException naming the first missing id. The root is also exposed as viewRoot, so that
 * field and getRoot return one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ProductDetailsTierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout badgeDescriptionContainer;

  @NonNull
  public final TextBadgeView badgeViewTier;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final ImageView imageViewProduct;

  @NonNull
  public final TextView textViewTierDescription;

  @NonNull
  public final TextView textViewTierTitle;

  @NonNull
  public final View viewDivider;

  /**
   * The same instance as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout viewRoot;

  @NonNull
  public final View viewSelected;

  private ProductDetailsTierBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout badgeDescriptionContainer, @NonNull TextBadgeView badgeViewTier,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imageViewCheck, @NonNull ImageView imageViewProduct,
      @NonNull TextView textViewTierDescription, @NonNull TextView textViewTierTitle,
      @NonNull View viewDivider, @NonNull LinearLayout viewRoot, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.badgeDescriptionContainer = badgeDescriptionContainer;
    this.badgeViewTier = badgeViewTier;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewCheck = imageViewCheck;
    this.imageViewProduct = imageViewProduct;
    this.textViewTierDescription = textViewTierDescription;
    this.textViewTierTitle = textViewTierTitle;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsTierBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so the container
    // it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsTierBinding inflate(@NonNull LayoutInflater inflater,
      @SuppressWarnings("NullableProblems") ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the new root rather than parent. Attaching with
    // a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.view_product_details_tier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsTierBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Order matters only for error reporting. If both guideline_end and view_selected are
      // absent, the exception names guideline_end.
      id = ViewIds.badge_description_container;
      ConstraintLayout badgeDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeDescriptionContainer == null) {
        break missingId;
      }

      id = ViewIds.badge_view_tier;
      TextBadgeView badgeViewTier = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewTier == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.image_view_check;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = ViewIds.image_view_product;
      ImageView imageViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = ViewIds.text_view_tier_description;
      TextView textViewTierDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewTierDescription == null) {
        break missingId;
      }

      id = ViewIds.text_view_tier_title;
      TextView textViewTierTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTierTitle == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so viewRoot has to come from the
      // root itself. The cast sits between the view_divider and view_selected lookups. A root that
      // is not a LinearLayout therefore throws ClassCastException here, before a missing
      // view_selected could be reported.
      LinearLayout viewRoot = (LinearLayout) rootView;

      id = ViewIds.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each public field is non-null. viewRoot and
      // the first argument are the same LinearLayout.
      return new ProductDetailsTierBinding((LinearLayout) rootView, badgeDescriptionContainer,
          badgeViewTier, guidelineEnd, guidelineStart, imageViewCheck, imageViewProduct,
          textViewTierDescription, textViewTierTitle, viewDivider, viewRoot, viewSelected);
    }
    // id holds the id of the lookup that returned null. The cast at viewRoot assigns no id, so it
    // never changes which id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
