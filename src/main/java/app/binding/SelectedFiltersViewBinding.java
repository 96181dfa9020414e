/*
 * Binds a layout that is inflated straight into a parent supplied by the caller, so the parent
 * itself serves as the root and filtersContainer is the only tracked child. inflate adds the
 * layout's views under parent and then binds parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class SelectedFiltersViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout filtersContainer;

  private SelectedFiltersViewBinding(@NonNull View rootView,
      @NonNull LinearLayout filtersContainer) {
    this.rootView = rootView;
    this.filtersContainer = filtersContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedFiltersViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a failure can report its resource name.
    int id;
    missingId: {
      id = ViewIds.filtersContainer;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      return new SelectedFiltersViewBinding(rootView, filtersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectedFiltersViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater attaches the inflated views to parent, which is why bind
    // receives parent rather than a returned view.
    inflater.inflate(LayoutIds.view_selected_filters, parent);
    return bind(parent);
  }
}
