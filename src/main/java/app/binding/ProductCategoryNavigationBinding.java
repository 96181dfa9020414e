/*
 * Binds the product-category navigation sheet layout, whose single required child is a
 * ProductCategoriesView under a LinearLayout root. inflate builds the layout and passes it to
 * bind, which finds that child, casts the root and returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.categories.ProductCategoriesView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductCategoryNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductCategoriesView productCategoriesView;

  private ProductCategoryNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ProductCategoriesView productCategoriesView) {
    this.rootView = rootView;
    this.productCategoriesView = productCategoriesView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoryNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the flag check below.
    View root = inflater.inflate(LayoutIds.layout_bottom_sheet_product_category_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryNavigationBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.productCategoriesView;
      ProductCategoriesView productCategoriesView = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesView == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a wrongly typed root surfaces as
      // ClassCastException, not as a missing-view error.
      return new ProductCategoryNavigationBinding((LinearLayout) rootView, productCategoriesView);
    }
    // With one lookup, the reported name can only be that of the productCategoriesView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
