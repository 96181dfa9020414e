/*
 * Links ProductsResultFragment to its RecyclerView and EmptyStateView. The constructor assigns
 * mList and mNoResultScreen from source through Utils.d, and unbind nulls both.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;

public class ProductsResultFragment_ViewBinding implements Unbinder {
  private ProductsResultFragment target;

  public ProductsResultFragment_ViewBinding(ProductsResultFragment target, View source) {
    this.target = target;

    target.mList = Utils.d(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mNoResultScreen = Utils.d(source, R.id.noResultContainer, "field 'mNoResultScreen'", EmptyStateView.class);
  }

  @Override
  public void unbind() {
    ProductsResultFragment target = this.target;
    // target is nulled before the fields, so only the first unbind succeeds and later calls throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mNoResultScreen = null;
  }
}
