/*
 * Wraps a row whose root is itself a ShopItemView, so binding needs no child lookup. inflate
 * builds the row and calls bind, which casts the root and stores it in both fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView;

/**
 * Binding for list_item_shop_legacy. Missing from the tree; written from its user
 * (shop.ui.ShopItemViewHolder, which binds the row's shopItemView). The root carries the
 * shopItemView id, so that field and getRoot() hold the same object.
 */
public final class ShopLegacyItemBinding implements ViewBinding {
  @NonNull
  private final ShopItemView rootView;

  @NonNull
  public final ShopItemView shopItemView;

  private ShopLegacyItemBinding(@NonNull ShopItemView rootView,
      @NonNull ShopItemView shopItemView) {
    this.rootView = rootView;
    this.shopItemView = shopItemView;
  }

  @Override
  @NonNull
  public ShopItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopLegacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopLegacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.list_item_shop_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopLegacyItemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only guard against null; the @NonNull
    // annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShopItemView throws ClassCastException; the root's id is never checked.
    ShopItemView shopItemView = (ShopItemView) rootView;

    // Passes one reference twice, so shopItemView and getRoot() return the same view.
    return new ShopLegacyItemBinding(shopItemView, shopItemView);
  }
}
