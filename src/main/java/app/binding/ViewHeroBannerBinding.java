/*
 * Binds the five children of a banner layout to typed fields: a background asset view, a close
 * image and three text views. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks the ids in a fixed order and returns a holder only when all are present; otherwise
 * it throws with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.asset.AssetView;

public final class ViewHeroBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetView heroBannerBackgroundAsset;

  @NonNull
  public final ImageView heroBannerCloseButton;

  @NonNull
  public final TextView heroBannerInfo;

  @NonNull
  public final TextView heroBannerSubtitle;

  @NonNull
  public final TextView heroBannerTitle;

  private ViewHeroBannerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AssetView heroBannerBackgroundAsset,
      @NonNull final ImageView heroBannerCloseButton, @NonNull final TextView heroBannerInfo,
      @NonNull final TextView heroBannerSubtitle, @NonNull final TextView heroBannerTitle) {
    this.rootView = rootView;
    this.heroBannerBackgroundAsset = heroBannerBackgroundAsset;
    this.heroBannerCloseButton = heroBannerCloseButton;
    this.heroBannerInfo = heroBannerInfo;
    this.heroBannerSubtitle = heroBannerSubtitle;
    this.heroBannerTitle = heroBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If hero_banner_info and hero_banner_title are both absent, the message names hero_banner_info,
   * which is checked first.
   */
  @NonNull
  public static ViewHeroBannerBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.hero_banner_background_asset;
      // The result is cast to AssetView on assignment; a view of another class with this id throws
      // ClassCastException, not the missing-view error.
      final AssetView heroBannerBackgroundAsset = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerBackgroundAsset == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_close_button;
      // The close control is bound as an ImageView, so any ImageView subclass under this id is
      // accepted.
      final ImageView heroBannerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerCloseButton == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_info;
      final TextView heroBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerInfo == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_subtitle;
      final TextView heroBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerSubtitle == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_title;
      final TextView heroBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroBannerTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all five lookups succeed.
      return new ViewHeroBannerBinding((ConstraintLayout) rootView, heroBannerBackgroundAsset, heroBannerCloseButton, heroBannerInfo, heroBannerSubtitle, heroBannerTitle);
    }
    // Converts the int id back to its resource name so the message identifies the layout id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHeroBannerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeroBannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater; that path needs a non-null
    // parent.
    final View root = inflater.inflate(LayoutIds.view_hero_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
