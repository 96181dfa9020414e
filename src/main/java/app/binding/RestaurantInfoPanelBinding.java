/*
 * Gives typed access to the nineteen required children of a ConstraintLayout panel: image, text
 * and container views, a media3 PlayerView, a CircleImageView and a RatingView. inflate creates
 * the layout and delegates to bind; bind checks every child in a fixed order and builds the
 * binding only once all are present. The first absent child aborts the whole bind with a
 * NullPointerException carrying its resource name, so no partially filled binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.RatingView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RestaurantInfoPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout only after all nineteen
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ConstraintLayout coverContainer;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final ConstraintLayout logoTitleContainer;

  /**
   * Only the reference is held; nothing here attaches a player to it, so that is up to whoever
   * holds the binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout playerViewDecorations;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout or a subclass; the
   * generic lookup result is cast on assignment and a mismatch throws ClassCastException.
   */
  @NonNull
  public final LinearLayout playerViewDecorationsPlayButton;

  @NonNull
  public final TextView playerViewDecorationsTitle;

  @NonNull
  public final ImageView ribbon;

  @NonNull
  public final FrameLayout ribbonContainer;

  @NonNull
  public final TextView smallDeliveryEta;

  /**
   * Plain View fields such as this one expose only the View API, so any widget type under this id
   * satisfies the lookup.
   */
  @NonNull
  public final View smallHeaderBottomDivider;

  @NonNull
  public final TextView smallHeaderDotText;

  @NonNull
  public final ConstraintLayout smallHeaderRatingContainer;

  /**
   * A custom RatingView; as with CircleImageView, the lookup succeeds only if the view under this
   * id is of that class.
   */
  @NonNull
  public final RatingView smallHeaderRatingView;

  @NonNull
  public final View smallHeaderTopDivider;

  @NonNull
  public final ConstraintLayout smallHeaderViews;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSpace;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself validates nothing.
   */
  private RestaurantInfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull ConstraintLayout coverContainer, @NonNull CircleImageView logo,
      @NonNull ConstraintLayout logoTitleContainer, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout playerViewDecorations,
      @NonNull LinearLayout playerViewDecorationsPlayButton,
      @NonNull TextView playerViewDecorationsTitle, @NonNull ImageView ribbon,
      @NonNull FrameLayout ribbonContainer, @NonNull TextView smallDeliveryEta,
      @NonNull View smallHeaderBottomDivider, @NonNull TextView smallHeaderDotText,
      @NonNull ConstraintLayout smallHeaderRatingContainer,
      @NonNull RatingView smallHeaderRatingView, @NonNull View smallHeaderTopDivider,
      @NonNull ConstraintLayout smallHeaderViews, @NonNull TextView title, @NonNull View topSpace) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverContainer = coverContainer;
    this.logo = logo;
    this.logoTitleContainer = logoTitleContainer;
    this.playerView = playerView;
    this.playerViewDecorations = playerViewDecorations;
    this.playerViewDecorationsPlayButton = playerViewDecorationsPlayButton;
    this.playerViewDecorationsTitle = playerViewDecorationsTitle;
    this.ribbon = ribbon;
    this.ribbonContainer = ribbonContainer;
    this.smallDeliveryEta = smallDeliveryEta;
    this.smallHeaderBottomDivider = smallHeaderBottomDivider;
    this.smallHeaderDotText = smallHeaderDotText;
    this.smallHeaderRatingContainer = smallHeaderRatingContainer;
    this.smallHeaderRatingView = smallHeaderRatingView;
    this.smallHeaderTopDivider = smallHeaderTopDivider;
    this.smallHeaderViews = smallHeaderViews;
    this.title = title;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-generated layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestaurantInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the panel root, which bind needs; the
    // parent is used for layout params only.
    View root = inflater.inflate(LayoutIds.layout_restaurant_info_panel, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its subtree holds all nineteen ids with
   * matching types.
   */
  @NonNull
  public static RestaurantInfoPanelBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.coverContainer;
      ConstraintLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = ViewIds.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ViewIds.logoTitleContainer;
      ConstraintLayout logoTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoTitleContainer == null) {
        break missingId;
      }

      id = ViewIds.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ViewIds.playerViewDecorations;
      ConstraintLayout playerViewDecorations = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDecorations == null) {
        break missingId;
      }

      id = ViewIds.playerViewDecorationsPlayButton;
      LinearLayout playerViewDecorationsPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDecorationsPlayButton == null) {
        break missingId;
      }

      id = ViewIds.playerViewDecorationsTitle;
      TextView playerViewDecorationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerViewDecorationsTitle == null) {
        break missingId;
      }

      id = ViewIds.ribbon;
      ImageView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = ViewIds.ribbonContainer;
      FrameLayout ribbonContainer = ViewBindings.findChildViewById(rootView, id);
      if (ribbonContainer == null) {
        break missingId;
      }

      // From here the id constants use underscore names while the fields use camelCase; the lookup
      // depends only on the id constant, never on the field name.
      id = ViewIds.small_delivery_eta;
      TextView smallDeliveryEta = ViewBindings.findChildViewById(rootView, id);
      if (smallDeliveryEta == null) {
        break missingId;
      }

      id = ViewIds.small_header_bottom_divider;
      View smallHeaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderBottomDivider == null) {
        break missingId;
      }

      id = ViewIds.small_header_dot_text;
      TextView smallHeaderDotText = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderDotText == null) {
        break missingId;
      }

      id = ViewIds.small_header_rating_container;
      ConstraintLayout smallHeaderRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderRatingContainer == null) {
        break missingId;
      }

      id = ViewIds.small_header_rating_view;
      RatingView smallHeaderRatingView = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderRatingView == null) {
        break missingId;
      }

      id = ViewIds.small_header_top_divider;
      View smallHeaderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderTopDivider == null) {
        break missingId;
      }

      id = ViewIds.small_header_views;
      ConstraintLayout smallHeaderViews = ViewBindings.findChildViewById(rootView, id);
      if (smallHeaderViews == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.top_space;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // Every reference passed here is non-null, because each null check above breaks out before
      // reaching this call.
      return new RestaurantInfoPanelBinding((ConstraintLayout) rootView, cover, coverContainer,
          logo, logoTitleContainer, playerView, playerViewDecorations,
          playerViewDecorationsPlayButton, playerViewDecorationsTitle, ribbon, ribbonContainer,
          smallDeliveryEta, smallHeaderBottomDivider, smallHeaderDotText, smallHeaderRatingContainer,
          smallHeaderRatingView, smallHeaderTopDivider, smallHeaderViews, title, topSpace);
    }
    // Only the first gap is reported: if ribbon and title were both absent, the ribbon check runs
    // earlier and ends the block, so the message names ribbon's id and title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources, which would replace this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
