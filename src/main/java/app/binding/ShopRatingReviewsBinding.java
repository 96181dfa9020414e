/*
 * Holds typed references to the shop rating reviews layout: two Guideline views, a title and a
 * subtitle text, and a LinearLayout for attributes, all under a ConstraintLayout root. inflate
 * passes the inflated root to bind. bind looks up the five children by id in field order and
 * builds the binding only when all are found. Otherwise it throws with the name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

@SuppressWarnings("all")
public final class ShopRatingReviewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are required like any other child. If either is absent from the layout, bind
   * throws even though the text views are present.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView shopRatingAttrsTextViewSubtitle;

  @NonNull
  public final TextView shopRatingAttrsTextViewTitle;

  /**
   * Only the container itself is bound. Views placed inside it are not fields here and must be
   * reached through it.
   */
  @NonNull
  public final LinearLayout shopRatingContainerAttributes;

  private ShopRatingReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView shopRatingAttrsTextViewSubtitle,
      @NonNull TextView shopRatingAttrsTextViewTitle,
      @NonNull LinearLayout shopRatingContainerAttributes) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.shopRatingAttrsTextViewSubtitle = shopRatingAttrsTextViewSubtitle;
    this.shopRatingAttrsTextViewTitle = shopRatingAttrsTextViewTitle;
    this.shopRatingContainerAttributes = shopRatingContainerAttributes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done by hand below.
    View root = inflater.inflate(LayoutIds.view_shop_rating_reviews, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingReviewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = ViewIds.shop_rating_attrs_text_view_subtitle;
      TextView shopRatingAttrsTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingAttrsTextViewSubtitle == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_attrs_text_view_title;
      TextView shopRatingAttrsTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingAttrsTextViewTitle == null) {
        break missingId;
      }

      id = ViewIds.shop_rating_container_attributes;
      LinearLayout shopRatingContainerAttributes = ViewBindings.findChildViewById(rootView, id);
      if (shopRatingContainerAttributes == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after all five lookups have passed.
      return new ShopRatingReviewsBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          shopRatingAttrsTextViewSubtitle, shopRatingAttrsTextViewTitle,
          shopRatingContainerAttributes);
    }
    // For example, if guideline_start is missing, guideline_end has already been found and id
    // holds guideline_start. None of the text or container lookups run, so the message names only
    // the guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
