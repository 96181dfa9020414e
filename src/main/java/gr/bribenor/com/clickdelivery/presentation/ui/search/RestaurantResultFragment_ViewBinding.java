/*
 * Implements the butterknife Unbinder for RestaurantResultFragment. The constructor fills mList
 * and mNoResultScreen from the source view by layout id through c.d, and unbind sets both back to
 * null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;

public class RestaurantResultFragment_ViewBinding implements Unbinder {
  private RestaurantResultFragment target;

  public RestaurantResultFragment_ViewBinding(RestaurantResultFragment target, View source) {
    this.target = target;

    target.mList = c.d(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mNoResultScreen = c.d(source, R.id.noResultContainer, "field 'mNoResultScreen'", EmptyStateView.class);
  }

  @Override
  public void unbind() {
    RestaurantResultFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mNoResultScreen = null;
  }
}
