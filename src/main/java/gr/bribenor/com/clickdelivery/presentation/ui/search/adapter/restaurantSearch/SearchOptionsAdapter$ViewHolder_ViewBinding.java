/*
 * Binds the three views of a search-option row into the fields of SearchOptionsAdapter.ViewHolder
 * and clears them again. The constructor looks up each id under source and casts it to the field's
 * type, and the required lookup fails if the id is missing. unbind nulls those same fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.adapter.restaurantSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.venturegeeks.efood.R;

public class SearchOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchOptionsAdapter.ViewHolder target;

  public SearchOptionsAdapter$ViewHolder_ViewBinding(SearchOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mSearchTerm = Utils.findRequiredViewAsType(source, R.id.search_term_title, "field 'mSearchTerm'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOptionsAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTerm = null;
    target.mLogo = null;
    target.mTitle = null;
  }
}
