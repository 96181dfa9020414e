/*
 * Implements the butterknife Unbinder for SearchFragment. The constructor fills eight view fields
 * of the fragment from the source view, each through c.d with a layout id, a field description and
 * the expected view class. unbind clears the same eight fields, so they can be used only between
 * the creation of this object and the unbind call.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.c.c;

import com.google.android.material.tabs.TabLayout;
import com.venturegeeks.efood.R;

import gr.bribenor.com.clickdelivery.presentation.views.CustomSearchView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Three of these fields are typed only as ViewGroup, so their concrete layout class does not
    // matter for binding.
    target.mViewGroup = c.d(source, R.id.view_group_tab_layout, "field 'mViewGroup'", ViewGroup.class);
    target.mTabLayout = c.d(source, R.id.tab_layout_search_result, "field 'mTabLayout'", TabLayout.class);
    target.mPager = c.d(source, R.id.pager_search_result, "field 'mPager'", ViewPager.class);
    target.tabViewPagerContainerLinearView = c.d(source, R.id.tabViewPagerContainerLinearView, "field 'tabViewPagerContainerLinearView'", ViewGroup.class);
    target.mAutocompleteList = c.d(source, R.id.autocomplete_list, "field 'mAutocompleteList'", RecyclerView.class);
    target.mPlaceHolderTabSimple = c.d(source, R.id.placeholder_layout_simple, "field 'mPlaceHolderTabSimple'", ViewGroup.class);
    target.mPlaceHolderTabCard = c.d(source, R.id.placeholder_layout_card, "field 'mPlaceHolderTabCard'", ViewGroup.class);
    target.mSearchView = c.d(source, R.id.searchView, "field 'mSearchView'", CustomSearchView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so this object no longer refers to the
    // fragment once unbind returns.
    this.target = null;

    target.mViewGroup = null;
    target.mTabLayout = null;
    target.mPager = null;
    target.tabViewPagerContainerLinearView = null;
    target.mAutocompleteList = null;
    target.mPlaceHolderTabSimple = null;
    target.mPlaceHolderTabCard = null;
    target.mSearchView = null;
  }
}
