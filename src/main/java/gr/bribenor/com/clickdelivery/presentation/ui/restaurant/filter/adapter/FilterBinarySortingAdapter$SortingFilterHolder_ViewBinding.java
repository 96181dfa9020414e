/*
 * Binds SortingFilterHolder's mList to the RecyclerView with id sort_list, throwing if that view
 * is missing or has another type. unbind clears the field and throws if it is called a second
 * time.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class FilterBinarySortingAdapter$SortingFilterHolder_ViewBinding implements Unbinder {
  private FilterBinarySortingAdapter.SortingFilterHolder target;

  public FilterBinarySortingAdapter$SortingFilterHolder_ViewBinding(
      FilterBinarySortingAdapter.SortingFilterHolder target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterBinarySortingAdapter.SortingFilterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
