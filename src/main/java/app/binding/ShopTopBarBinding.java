/*
 * Holds a shop top bar layout's root and its required child views as fields. Both inflate
 * overloads end in bind, which looks up five image and text views in a fixed order and throws on
 * the first one missing. The root fills two fields, the private root and the public topBar, so
 * both refer to the same ConstraintLayout.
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

public final class ShopTopBarBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in topBar, so one view sits behind both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButtonTopBarView;

  @NonNull
  public final ImageView searchButtonTopBarView;

  @NonNull
  public final ImageView shopLogoImageViewToolbar;

  @NonNull
  public final TextView tobBarTitleView;

  @NonNull
  public final ImageView toolbarArrowImageView;

  /**
   * Not looked up: bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so a binding is built only by bind once all five lookups succeed.
   */
  private ShopTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButtonTopBarView, @NonNull ImageView searchButtonTopBarView,
      @NonNull ImageView shopLogoImageViewToolbar, @NonNull TextView tobBarTitleView,
      @NonNull ImageView toolbarArrowImageView, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.backButtonTopBarView = backButtonTopBarView;
    this.searchButtonTopBarView = searchButtonTopBarView;
    this.shopLogoImageViewToolbar = shopLogoImageViewToolbar;
    this.tobBarTitleView = tobBarTitleView;
    this.toolbarArrowImageView = toolbarArrowImageView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the top bar root; a non-null parent still gives
    // it layout params.
    View root = inflater.inflate(LayoutIds.layout_shop_without_tabs_top_bar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants and skip rootView itself.
   */
  @NonNull
  public static ShopTopBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the lookup that failed.
    int id;
    missingId: {
      id = ViewIds.backButtonTopBarView;
      ImageView backButtonTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonTopBarView == null) {
        break missingId;
      }

      id = ViewIds.searchButtonTopBarView;
      ImageView searchButtonTopBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonTopBarView == null) {
        break missingId;
      }

      id = ViewIds.shop_logo_image_view_toolbar;
      ImageView shopLogoImageViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shopLogoImageViewToolbar == null) {
        break missingId;
      }

      id = ViewIds.tobBarTitleView;
      TextView tobBarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tobBarTitleView == null) {
        break missingId;
      }

      id = ViewIds.toolbar_arrow_image_view;
      ImageView toolbarArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarArrowImageView == null) {
        break missingId;
      }

      // No lookup here, so id stays at toolbar_arrow_image_view; by this point no break can
      // follow, since every lookup has already succeeded.
      ConstraintLayout topBar = (ConstraintLayout) rootView;

      // rootView goes in twice, as the private root and as topBar.
      return new ShopTopBarBinding((ConstraintLayout) rootView, backButtonTopBarView,
          searchButtonTopBarView, shopLogoImageViewToolbar, tobBarTitleView,
          toolbarArrowImageView, topBar);
    }
    // For example, if shop_logo_image_view_toolbar is missing, the back and search buttons were
    // found, the last two views are never searched for, and the message names the logo view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
