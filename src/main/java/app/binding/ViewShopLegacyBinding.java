/*
 * Binds the view_shop_legacy layout to typed fields for ten required children. Among them are a
 * logo image view, a rating view, a text badge, two tag rows and several text views. inflate
 * expands the layout and sends its root through bind. bind resolves the children by ID one after
 * another and builds the holder only when all ten are found; the first missing one ends the call
 * with a NullPointerException naming its resource. The root must be a ConstraintLayout, and it is
 * a different object from the container field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;

public final class ViewShopLegacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found among the root's descendants, so it is never the same object as the
   * root even though both share the class.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Held apart from containerTags; both are required, so a layout that has only one of the two
   * rows fails bind.
   */
  @NonNull
  public final LinearLayout containerExtraTags;

  @NonNull
  public final LinearLayout containerTags;

  @NonNull
  public final CircleImageView imageViewLogo;

  @NonNull
  public final TextView textViewCuisine;

  @NonNull
  public final TextView textViewFavoriteAd;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextBadgeView viewBadge;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final RatingView viewRating;

  /**
   * Private, so every instance comes from bind with all ten children already checked for null.
   */
  private ViewShopLegacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout containerExtraTags,
      @NonNull LinearLayout containerTags, @NonNull CircleImageView imageViewLogo,
      @NonNull TextView textViewCuisine, @NonNull TextView textViewFavoriteAd,
      @NonNull TextView textViewName, @NonNull TextBadgeView viewBadge, @NonNull View viewDivider,
      @NonNull RatingView viewRating) {
    this.rootView = rootView;
    this.container = container;
    this.containerExtraTags = containerExtraTags;
    this.containerTags = containerTags;
    this.imageViewLogo = imageViewLogo;
    this.textViewCuisine = textViewCuisine;
    this.textViewFavoriteAd = textViewFavoriteAd;
    this.textViewName = textViewName;
    this.viewBadge = viewBadge;
    this.viewDivider = viewDivider;
    this.viewRating = viewRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the ConstraintLayout root; attaching, when
    // asked for, needs a non-null parent.
    View root = inflater.inflate(LayoutIds.view_shop_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten sequential lookups mean a layout missing several views reports only the earliest; after
   * that one is added, rebinding may report the next, for example text_view_name after
   * text_view_cuisine.
   */
  @NonNull
  public static ViewShopLegacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.container_extra_tags;
      LinearLayout containerExtraTags = ViewBindings.findChildViewById(rootView, id);
      if (containerExtraTags == null) {
        break missingId;
      }

      id = ViewIds.container_tags;
      LinearLayout containerTags = ViewBindings.findChildViewById(rootView, id);
      if (containerTags == null) {
        break missingId;
      }

      id = ViewIds.image_view_logo;
      CircleImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = ViewIds.text_view_cuisine;
      TextView textViewCuisine = ViewBindings.findChildViewById(rootView, id);
      if (textViewCuisine == null) {
        break missingId;
      }

      id = ViewIds.text_view_favorite_ad;
      TextView textViewFavoriteAd = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteAd == null) {
        break missingId;
      }

      id = ViewIds.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // view_badge must resolve to a TextBadgeView; findChildViewById returns a generic type, so a
      // view of another class under this ID fails with ClassCastException on assignment rather
      // than being treated as missing.
      id = ViewIds.view_badge;
      TextBadgeView viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = ViewIds.view_rating;
      RatingView viewRating = ViewBindings.findChildViewById(rootView, id);
      if (viewRating == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a wrong root class surfaces here
      // as ClassCastException.
      return new ViewShopLegacyBinding((ConstraintLayout) rootView, container, containerExtraTags,
          containerTags, imageViewLogo, textViewCuisine, textViewFavoriteAd, textViewName,
          viewBadge, viewDivider, viewRating);
    }
    // id holds whichever of the ten IDs broke out of the block, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
