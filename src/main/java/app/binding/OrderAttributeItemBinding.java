/*
 * Binds the order-attribute list item: a ConstraintLayout holding a title, a DescriptionView
 * subtitle, a main checkbox, an image with its placeholder, a save-tip checkbox and description, a
 * values list and a divider. Inflating goes through the three-argument inflate, which builds the
 * row and hands it to bind. bind resolves all nine children by id, then casts the root. A single
 * absent child makes bind throw, so every field is non-null on any instance that exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;

public final class OrderAttributeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imageViewPlaceHolder;

  /**
   * Required like every other field: a layout variant without the save-tip views makes bind throw
   * rather than leave these null.
   */
  @NonNull
  public final CheckBox saveTipCheckbox;

  @NonNull
  public final TextView saveTipDescription;

  /**
   * Typed as the app's DescriptionView, so the view with this id must be that class or a subclass.
   * Otherwise the assignment of the lookup result fails with ClassCastException.
   */
  @NonNull
  public final DescriptionView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView valuesRecyclerView;

  private OrderAttributeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull View divider, @NonNull ImageView imageView,
      @NonNull LinearLayout imageViewPlaceHolder, @NonNull CheckBox saveTipCheckbox,
      @NonNull TextView saveTipDescription, @NonNull DescriptionView subtitle,
      @NonNull TextView title, @NonNull RecyclerView valuesRecyclerView) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.imageView = imageView;
    this.imageViewPlaceHolder = imageViewPlaceHolder;
    this.saveTipCheckbox = saveTipCheckbox;
    this.saveTipDescription = saveTipDescription;
    this.subtitle = subtitle;
    this.title = title;
    this.valuesRecyclerView = valuesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAttributeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAttributeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only feeds layout parameters to the inflater. Attaching happens below only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.list_item_order_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAttributeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Checks go in the order below and the first absent view wins. For example, a layout missing
      // both checkbox and title reports checkbox.
      id = ViewIds.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.imageViewPlaceHolder;
      LinearLayout imageViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceHolder == null) {
        break missingId;
      }

      id = ViewIds.save_tip_checkbox;
      CheckBox saveTipCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveTipCheckbox == null) {
        break missingId;
      }

      id = ViewIds.save_tip_description;
      TextView saveTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveTipDescription == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      DescriptionView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.valuesRecyclerView;
      RecyclerView valuesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (valuesRecyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all nine lookups succeed, so a wrong root
      // type surfaces as ClassCastException, never as the missing-view message.
      return new OrderAttributeItemBinding((ConstraintLayout) rootView, checkbox, divider, imageView,
          imageViewPlaceHolder, saveTipCheckbox, saveTipDescription, subtitle, title,
          valuesRecyclerView);
    }
    // Example: if only valuesRecyclerView is absent, id was last set to its id at the ninth step.
    // The message then reads "Missing required view with ID: " followed by that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
