/*
 * Binds a list item layout, rooted in a constraint layout, to its divider, two icon image views
 * and category name text. Creation runs through inflate, which passes the new root to bind, or
 * through bind alone for a view built elsewhere. bind searches for the four children in a fixed
 * order and throws on the first one absent, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ProductCategoryItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final View divider;

  public final ImageView productCategoryIcon;

  public final ImageView productCategoryItemIcon;

  public final TextView productCategoryName;

  private ProductCategoryItemBinding(
      ConstraintLayout rootView,
      View divider,
      ImageView productCategoryIcon,
      ImageView productCategoryItemIcon,
      TextView productCategoryName) {
    this.rootView = rootView;
    this.divider = divider;
    this.productCategoryIcon = productCategoryIcon;
    this.productCategoryItemIcon = productCategoryItemIcon;
    this.productCategoryName = productCategoryName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductCategoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProductCategoryItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The root is added afterward only if asked,
    // which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_product_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProductCategoryItemBinding bind(View rootView) {
    // Records the id under search, and a failed lookup leaves the block with it set. If
    // productCategoryItemIcon were missing, the message would name that id and productCategoryName
    // would never be searched.
    int id;
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.productCategoryIcon;
      ImageView productCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryIcon == null) {
        break missingId;
      }

      id = ViewIds.productCategoryItemIcon;
      ImageView productCategoryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryItemIcon == null) {
        break missingId;
      }

      id = ViewIds.productCategoryName;
      TextView productCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryName == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a constraint layout, or it throws a class
      // cast exception.
      return new ProductCategoryItemBinding((ConstraintLayout) rootView, divider, productCategoryIcon,
          productCategoryItemIcon, productCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
