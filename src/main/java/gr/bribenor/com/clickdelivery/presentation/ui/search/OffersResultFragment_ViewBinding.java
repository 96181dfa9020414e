/*
 * Links OffersResultFragment to its list and empty-state views. The constructor fills mList and
 * mNoResultScreen from source via Utils.d, and unbind sets them back to null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.EmptyStateView;

public class OffersResultFragment_ViewBinding implements Unbinder {
  private OffersResultFragment target;

  public OffersResultFragment_ViewBinding(OffersResultFragment target, View source) {
    this.target = target;

    target.mList = Utils.d(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mNoResultScreen = Utils.d(source, R.id.noResultContainer, "field 'mNoResultScreen'", EmptyStateView.class);
  }

  @Override
  public void unbind() {
    OffersResultFragment target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mNoResultScreen = null;
  }
}
