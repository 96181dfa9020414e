/*
 * Wraps an inflated bottom-sheet layout and gives typed references to its button and RecyclerView.
 * Both inflate overloads end in bind, and callers with an existing view can call bind directly.
 * bind looks up each child by id and throws a NullPointerException naming the first absent id. It
 * builds the instance only when both children are found, so every public field is set once and is
 * non-null afterwards.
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

public final class ComponentListDrawerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonView button;

  @NonNull
  public final RecyclerView recyclerViewComponents;

  private ComponentListDrawerBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonView button, @NonNull RecyclerView recyclerViewComponents) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerViewComponents = recyclerViewComponents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListDrawerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentListDrawerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the layout
    // params, and the attach is done by hand below. If attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(LayoutIds.layout_component_list_drawer_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentListDrawerBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first missing view.
    int id;
    missingId: {
      id = ViewIds.button;
      MainButtonView button = (MainButtonView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.recycler_view_components;
      RecyclerView recyclerViewComponents = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponents == null) {
        break missingId;
      }

      return new ComponentListDrawerBottomSheetBinding((ConstraintLayout) rootView, button,
          recyclerViewComponents);
    }
    // getResourceName turns the id into its full resource name for the message, for example
    // package:id/recycler_view_components when the list is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
