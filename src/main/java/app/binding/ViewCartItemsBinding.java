/*
 * Exposes the children of a layout whose root is a LinearLayout as typed fields: two guidelines, a
 * barrier, an arrow image, title and description text, and a divider. The inflate overloads
 * inflate the layout and pass the root to bind, which checks seven ids in a fixed order and throws
 * naming the first missing one. The holder also exposes the root a second time as viewRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ViewCartItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier and guidelines are layout helpers, yet each is required by bind like any visible
   * child.
   */
  @NonNull
  public final Barrier barrierVertical;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewDivider;

  /**
   * The same object as rootView, exposed publicly; it is not looked up by id and cannot be
   * reported missing.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private ViewCartItemsBinding(@NonNull final LinearLayout rootView,
      @NonNull final Barrier barrierVertical, @NonNull final Guideline guidelineEnd,
      @NonNull final Guideline guidelineStart, @NonNull final ImageView imageViewArrow,
      @NonNull final TextView textViewDescription, @NonNull final TextView textViewTitle,
      @NonNull final View viewDivider, @NonNull final LinearLayout viewRoot) {
    this.rootView = rootView;
    this.barrierVertical = barrierVertical;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewArrow = imageViewArrow;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If barrier_vertical and view_divider are both missing, the message names barrier_vertical, the
   * first checked.
   */
  @NonNull
  public static ViewCartItemsBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.barrier_vertical;
      final Barrier barrierVertical = ViewBindings.findChildViewById(rootView, id);
      if (barrierVertical == null) {
        break missingId;
      }

      id = ViewIds.guideline_end;
      final Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = ViewIds.guideline_start;
      final Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = ViewIds.image_view_arrow;
      final ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = ViewIds.text_view_description;
      final TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = ViewIds.text_view_title;
      final TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      // Typed as plain View, so any view with this id passes.
      final View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Set from the root itself after all lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here, before the constructor's own cast.
      final LinearLayout viewRoot = (LinearLayout) rootView;

      // rootView and viewRoot receive the same instance, so getRoot() and viewRoot are
      // interchangeable.
      return new ViewCartItemsBinding((LinearLayout) rootView, barrierVertical, guidelineEnd, guidelineStart, imageViewArrow, textViewDescription, textViewTitle, viewDivider, viewRoot);
    }
    // Reached only through a break, with id holding the first failing lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCartItemsBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartItemsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attach is false here; adding to parent happens below and needs a non-null parent whenever
    // attachToParent is true.
    final View root = inflater.inflate(LayoutIds.view_cart_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
