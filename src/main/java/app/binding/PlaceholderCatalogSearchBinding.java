/*
 * Wraps the placeholder_catalog_search layout, exposing its root a second time as a typed field
 * and one child view found by id. inflate builds the layout and calls bind. bind throws when the
 * tab_one child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gr.bribenor.com.clickdelivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceholderCatalogSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up. bind takes it from the root by cast, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout placeholderCatalogSearch;

  @NonNull
  public final View tabOne;

  private PlaceholderCatalogSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout placeholderCatalogSearch, @NonNull View tabOne) {
    this.rootView = rootView;
    this.placeholderCatalogSearch = placeholderCatalogSearch;
    this.tabOne = tabOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCatalogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderCatalogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_catalog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderCatalogSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set before this line, because the root is taken directly. The only exit by break
      // comes after id is assigned at the tab_one step.
      ConstraintLayout placeholderCatalogSearch = (ConstraintLayout) rootView;

      id = R.id.tab_one;
      // A plain View, so no cast is applied. Any class under tab_one is accepted, but it must be a
      // descendant of the root.
      View tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout twice, and both fields end up holding the same view.
      return new PlaceholderCatalogSearchBinding((ConstraintLayout) rootView,
          placeholderCatalogSearch, tabOne);
    }
    // Reached only when tab_one was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
