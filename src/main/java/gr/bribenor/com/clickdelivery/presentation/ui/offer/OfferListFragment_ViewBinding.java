/*
 * Fills the progress wheel and offer list fields of an OfferListFragment from its root view by
 * resource id, and nulls them again on unbind().
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.venturegeeks.efood.R;

public class OfferListFragment_ViewBinding implements Unbinder {
  private OfferListFragment target;

  public OfferListFragment_ViewBinding(OfferListFragment target, View source) {
    this.target = target;

    target.mProgress = Utils.d(source, R.id.progress, "field 'mProgress'", ProgressWheel.class);
    target.mList = Utils.d(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OfferListFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mList = null;
  }
}
