/*
 * Binds the country code picker screen: a LinearLayout root holding a custom search view and a
 * RecyclerView list. bind looks up the list first and the search view second, returning a holder
 * only when both exist; otherwise it throws a NullPointerException naming the first missing ID.
 * The inflate overloads feed their newly built tree into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class FragmentCountryCodesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView countryCodeList;

  public final CustomSearchView searchView;

  private FragmentCountryCodesBinding(LinearLayout rootView,
      RecyclerView countryCodeList, CustomSearchView searchView) {
    this.rootView = rootView;
    this.countryCodeList = countryCodeList;
    this.searchView = searchView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCountryCodesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCountryCodesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the view is not added twice.
    View root = inflater.inflate(LayoutIds.fragment_country_codes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCountryCodesBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.country_code_list;
      RecyclerView countryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeList == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type; a different root would fail here
      // with ClassCastException.
      return new FragmentCountryCodesBinding((LinearLayout) rootView, countryCodeList, searchView);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
