/*
 * Binds the grocery category grid item layout, whose ConstraintLayout root holds an icon and a
 * name text view. inflate creates the layout and calls bind; bind finds both children by ID and
 * passes them, with the root, to the private constructor. The root also serves as
 * groceriesCategoryItemContainer, so getRoot and that field return the same object.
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

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroceriesCategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView groceriesCategoryIcon;

  @NonNull
  public final ConstraintLayout groceriesCategoryItemContainer;

  @NonNull
  public final TextView groceriesCategoryName;

  private GroceriesCategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView groceriesCategoryIcon,
      @NonNull ConstraintLayout groceriesCategoryItemContainer,
      @NonNull TextView groceriesCategoryName) {
    this.rootView = rootView;
    this.groceriesCategoryIcon = groceriesCategoryIcon;
    this.groceriesCategoryItemContainer = groceriesCategoryItemContainer;
    this.groceriesCategoryName = groceriesCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroceriesCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroceriesCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; attachToParent true adds the
    // view afterwards and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_groceries_category_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroceriesCategoryItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    // id tracks the ID being looked up, so a break reports whichever of icon or name was found
    // missing first.
    missingId: {
      id = ViewIds.groceries_category_icon;
      ImageView groceriesCategoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groceriesCategoryIcon == null) {
        break missingId;
      }

      // The container is the root itself, which findChildViewById cannot return because it
      // searches only children. It needs no null check and does not change id. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout groceriesCategoryItemContainer = (ConstraintLayout) rootView;

      id = ViewIds.groceries_category_name;
      TextView groceriesCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groceriesCategoryName == null) {
        break missingId;
      }

      // Only reached when both children were found, so all fields of the binding are set.
      return new GroceriesCategoryItemBinding((ConstraintLayout) rootView, groceriesCategoryIcon,
          groceriesCategoryItemContainer, groceriesCategoryName);
    }
    // The resource name of the missing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
