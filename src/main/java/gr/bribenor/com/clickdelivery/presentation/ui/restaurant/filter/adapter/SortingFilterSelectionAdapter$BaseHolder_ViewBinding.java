/*
 * Looks up the row's container, label and radio button by id and stores them in the three view
 * fields of a BaseHolder, throwing at construction if any required view is absent or of another
 * type. unbind() nulls those fields so the holder no longer keeps the row's views.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.filter.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class SortingFilterSelectionAdapter$BaseHolder_ViewBinding implements Unbinder {
  private SortingFilterSelectionAdapter.BaseHolder target;

  public SortingFilterSelectionAdapter$BaseHolder_ViewBinding(
      SortingFilterSelectionAdapter.BaseHolder target, View source) {
    this.target = target;

    target.mItem = Utils.findRequiredViewAsType(source, R.id.sort_list_item, "field 'mItem'", LinearLayout.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text_sort_filter, "field 'mText'", TextView.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.radioButton_sort_filter, "field 'mRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SortingFilterSelectionAdapter.BaseHolder target = this.target;
    // Only one unbind is allowed per binding, because the target is dropped on the first call and
    // a second call finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mText = null;
    target.mRadioButton = null;
  }
}
