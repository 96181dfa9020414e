/*
 * Binds the shop profile toolbar: a ConstraintLayout root holding a favorite animation, the shop
 * logo and name, a back button image and an info button. inflate builds it from
 * LayoutIds.toolbar_view_shop_profile, and bind looks the five views up by id in field order,
 * failing on the first one missing. Callers get the views from the public final fields and the
 * root from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class ShopProfileToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView addFavoriteLottie;

  @NonNull
  public final ImageView shopLogoImageView;

  @NonNull
  public final TextView shopNameTextView;

  /**
   * Declared as ImageView rather than ImageButton, so the layout's view with this id only needs to
   * be an ImageView.
   */
  @NonNull
  public final ImageView toolbarBackBtn;

  /**
   * Typed as ImageButton, so the view with the toolbarInfoBtn id must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton toolbarInfoBtn;

  private ShopProfileToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView addFavoriteLottie, @NonNull ImageView shopLogoImageView,
      @NonNull TextView shopNameTextView, @NonNull ImageView toolbarBackBtn,
      @NonNull ImageButton toolbarInfoBtn) {
    this.rootView = rootView;
    this.addFavoriteLottie = addFavoriteLottie;
    this.shopLogoImageView = shopLogoImageView;
    this.shopNameTextView = shopNameTextView;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarInfoBtn = toolbarInfoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopProfileToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopProfileToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when passed, only supplies layout params. Attaching is left to addView below, so
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(LayoutIds.toolbar_view_shop_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopProfileToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in order. A null breaks out with id still set to that view's id, so
    // later lookups are skipped and only the first missing view is named.
    missingId: {
      id = ViewIds.addFavoriteLottie;
      AnimatedAssetView addFavoriteLottie = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteLottie == null) {
        break missingId;
      }

      id = ViewIds.shop_logo_image_view;
      ImageView shopLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageView == null) {
        break missingId;
      }

      id = ViewIds.shop_name_text_view;
      TextView shopNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = ViewIds.toolbarInfoBtn;
      ImageButton toolbarInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInfoBtn == null) {
        break missingId;
      }

      return new ShopProfileToolbarBinding((ConstraintLayout) rootView, addFavoriteLottie,
          shopLogoImageView, shopNameTextView, toolbarBackBtn, toolbarInfoBtn);
    }
    // Maps the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
