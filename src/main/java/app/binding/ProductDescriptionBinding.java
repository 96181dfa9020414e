/*
 * Binds the product-details description section, whose root is a LinearLayout, to a holder with a
 * DescriptionView, a title text view and a divider. inflate creates the layout and hands the root
 * to bind. bind checks the three children in order and reports the first one not found by its
 * resource name. The root is cast only after all three are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.presentation.views.DescriptionView;
import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DescriptionView descriptionView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View viewDivider;

  private ProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull DescriptionView descriptionView, @NonNull TextView titleTextView,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.descriptionView = descriptionView;
    this.titleTextView = titleTextView;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.view_groceries_product_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last; it names the missing view in the error.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself, so these ids must belong
      // to descendants.
      id = ViewIds.description_view;
      DescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      // The divider is taken as a plain View, so its concrete type does not matter.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // lookups passed.
      return new ProductDescriptionBinding((LinearLayout) rootView, descriptionView,
          titleTextView, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
