/*
 * Holds typed references to the filters screen's views: a ConstraintLayout root, a RecyclerView, a
 * divider, a bottom ConstraintLayout and two MainButtonView buttons. Callers either use an inflate
 * overload, which builds the fragment_filters layout and passes its root to bind, or call bind on
 * a root they already have. bind either returns a binding whose fields are all non-null or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

/**
 * A view binding for the {@code LayoutIds.fragment_filters} layout resource.
 */
public final class FiltersBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to ConstraintLayout. That cast runs only after all
   * five children have been found.
   */
  private final ConstraintLayout rootView;

  public final MainButtonView applyButton;

  public final ConstraintLayout bottomView;

  public final View divider;

  public final RecyclerView recyclerView;

  public final MainButtonView resetButton;

  private FiltersBinding(ConstraintLayout rootView, MainButtonView applyButton,
      ConstraintLayout bottomView, View divider, RecyclerView recyclerView,
      MainButtonView resetButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomView = bottomView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
  }

  @Override
   public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks apply_button, bottom_view, divider, recycler_view and reset_button in that order and
   * stops at the first one that is absent. If both divider and reset_button are missing, only
   * divider is reported.
   */
  public static FiltersBinding bind(final View view) {
    int id;
    // A failed lookup stores its ID in id and breaks out of this labeled block. Falling out of the
    // block is the only way to reach the throw below, because a full match returns from inside it.
    missingId: {
      MainButtonView applyButton = (MainButtonView) ViewBindings.findChildViewById(view, ViewIds.apply_button);
      if (applyButton == null) {
        id = ViewIds.apply_button;
        break missingId;
      }
      ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(view, ViewIds.bottom_view);
      if (bottomView == null) {
        id = ViewIds.bottom_view;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(view, ViewIds.divider);
      if (divider == null) {
        id = ViewIds.divider;
        break missingId;
      }
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.recycler_view);
      if (recyclerView == null) {
        id = ViewIds.recycler_view;
        break missingId;
      }
      MainButtonView resetButton = (MainButtonView) ViewBindings.findChildViewById(view, ViewIds.reset_button);
      if (resetButton == null) {
        id = ViewIds.reset_button;
        break missingId;
      }
      return new FiltersBinding((ConstraintLayout) view, applyButton, bottomView, divider,
          recyclerView, resetButton);
    }
    // Turns the numeric ID into its resource name so the message names the view the layout lacks.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FiltersBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
   }

  public static FiltersBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // With attachToRoot set to false, parent only supplies layout parameters and inflate returns
    // the new root itself, which bind needs.
    final View root = inflater.inflate(LayoutIds.fragment_filters, parent, false);
    // When attachToParent is true, parent must be non-null. The one-argument overload passes null
    // together with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
