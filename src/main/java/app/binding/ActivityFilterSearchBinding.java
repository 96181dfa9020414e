/*
 * Maps the activity_filter_search layout onto typed view references. Either inflate method expands
 * the layout and hands its root to bind. bind looks up six required child views by ID and stores
 * them with the root in a new instance whose fields cannot be reassigned. bind fails with a
 * NullPointerException naming the first absent view, so a returned instance never holds a null
 * field. Callers use inflate for new views or bind for a layout already inflated, then attach
 * getRoot and reach children through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView;

public final class ActivityFilterSearchBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView applyButton;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MainButtonView resetButton;

  @NonNull
  public final CustomSearchView searchView;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityFilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView applyButton, @NonNull ConstraintLayout bottomView,
      @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull MainButtonView resetButton,
      @NonNull CustomSearchView searchView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomView = bottomView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the root gets no layout params from a
   * parent and is left detached.
   */
  @NonNull
  public static ActivityFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent still supplies layout
    // params while inflate returns the layout's own root rather than the parent; the root is then
    // added by hand below.
    View root = inflater.inflate(LayoutIds.activity_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so when several views are
    // missing the exception names the earliest; with both divider and search_view absent, the
    // message names divider.
    missingId: {
      id = ViewIds.apply_button;
      MainButtonView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.reset_button;
      MainButtonView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      CustomSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; a root of another class fails here
      // with ClassCastException instead of the NullPointerException below.
      return new ActivityFilterSearchBinding((ConstraintLayout) rootView, applyButton, bottomView,
          divider, recyclerView, resetButton, searchView);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like "Missing
    // required view with ID: <package>:id/apply_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
