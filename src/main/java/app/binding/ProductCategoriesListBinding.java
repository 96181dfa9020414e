/*
 * Binds the product categories list layout, a LinearLayout root holding a title and a
 * RecyclerView, to typed fields. inflate() builds the layout and passes its root to bind(). bind()
 * requires both children and throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;

public final class ProductCategoriesListBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind() casts the incoming view to fill it, so a root that is not a
   * LinearLayout fails with ClassCastException, but only after both lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productCategoriesRecyclerView;

  @NonNull
  public final TextView productCategoriesTitle;

  private ProductCategoriesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productCategoriesRecyclerView,
      @NonNull TextView productCategoriesTitle) {
    this.rootView = rootView;
    this.productCategoriesRecyclerView = productCategoriesRecyclerView;
    this.productCategoriesTitle = productCategoriesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; when attachToParent is true it must be non-null,
    // because addView attaches the root to it.
    View root = inflater.inflate(R.layout.view_product_categories_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoriesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The list is checked first, so a layout missing both children reports
      // productCategoriesRecyclerView rather than the title.
      id = R.id.productCategoriesRecyclerView;
      RecyclerView productCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.productCategoriesTitle;
      TextView productCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (productCategoriesTitle == null) {
        break missingId;
      }

      return new ProductCategoriesListBinding((LinearLayout) rootView, productCategoriesRecyclerView,
          productCategoriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
