/*
 * Binds the region landing list: a LinearLayout root with an autocomplete text field and a
 * RecyclerView of regions. Both inflate overloads delegate to bind, which resolves the text field
 * and then the list by ID and builds the holder only when both are found, so its public fields are
 * never null. A missing child ends in a NullPointerException whose message carries that child's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class FragmentRegionLandingListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AutoCompleteTextView autoCompleteTextView;

  public final RecyclerView regionRecyclerView;

  private FragmentRegionLandingListBinding(LinearLayout rootView,
      AutoCompleteTextView autoCompleteTextView,
      RecyclerView regionRecyclerView) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.regionRecyclerView = regionRecyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRegionLandingListBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentRegionLandingListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_region_landing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRegionLandingListBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup skip straight to the shared error path, while id
    // records which view was missing.
    missingId: {
      id = ViewIds.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = ViewIds.regionRecyclerView;
      RecyclerView regionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (regionRecyclerView == null) {
        break missingId;
      }

      return new FragmentRegionLandingListBinding((LinearLayout) rootView, autoCompleteTextView,
          regionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
