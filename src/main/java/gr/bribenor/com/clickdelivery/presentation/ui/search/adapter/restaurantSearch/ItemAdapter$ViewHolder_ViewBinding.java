/*
 * Implements the butterknife Unbinder for ItemAdapter.ViewHolder. The constructor fills the
 * holder's title, subtitle, price and load-more button fields from the row view through c.d, and
 * unbind clears them again.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import gr.bribenor.com.clickdelivery.presentation.views.ButtonCenterFullWidthView;

import org.norvevik.R;

public class ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemAdapter.ViewHolder target;

  public ItemAdapter$ViewHolder_ViewBinding(ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mProductTitle = c.d(source, R.id.title, "field 'mProductTitle'", TextView.class);
    target.productDescription = c.d(source, com.venturegeeks.efood.R.id.subtitle, "field 'productDescription'", TextView.class);
    target.mProductPrice = c.d(source, com.venturegeeks.efood.R.id.price, "field 'mProductPrice'", TextView.class);
    // mShowMoreProducts is typed as ButtonCenterFullWidthView, the view that ItemAdapter shows or
    // hides on a row.
    target.mShowMoreProducts = c.d(source, com.venturegeeks.efood.R.id.loadMore, "field 'mShowMoreProducts'", ButtonCenterFullWidthView.class);
  }

  @Override
  public void unbind() {
    ItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductTitle = null;
    target.productDescription = null;
    target.mProductPrice = null;
    target.mShowMoreProducts = null;
  }
}
