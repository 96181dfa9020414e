/*
 * Binds the root and two child views of the LayoutIds.fab_button_more layout into typed fields.
 * The inflate overloads build the tree and hand it to bind, which finds both children by id,
 * throws if either is absent, and otherwise returns a holder whose fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class FabButtonMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView fabTitleTextView;

  /**
   * Private, so every holder comes from bind after both lookups have succeeded.
   */
  private FabButtonMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull TextView fabTitleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.fabTitleTextView = fabTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabButtonMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root has no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabButtonMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, which means a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fab_button_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabButtonMoreBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // The arrow is checked first, so if both views are missing the error names the arrow's id.
      id = ViewIds.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = ViewIds.fabTitleTextView;
      TextView fabTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (fabTitleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws a ClassCastException after
      // both children are found.
      return new FabButtonMoreBinding((ConstraintLayout) rootView, arrowImageView,
          fabTitleTextView);
    }
    // If id has no resource entry at all, getResourceName throws Resources.NotFoundException
    // instead of this NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
