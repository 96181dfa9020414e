/*
 * Builds the quantity control used for an item and exposes its views as typed fields. The control
 * includes an add-to-cart area, decrement and increment images, a divider, a progress wheel and
 * price and quantity text views. inflate creates the tree and calls bind. bind resolves all ten
 * child views under the root in a fixed order and passes them, with the root, to the private
 * constructor. A missing view stops the process with an exception naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/** View binding for {@code view_item_quantity_button.xml}. */
public final class QuantityButtonBinding implements ViewBinding {
  /**
   * Unlike the public fields, this has no nullness annotation, but the only path that sets it
   * passes a root that bind has already cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout containerQuantity;

  public final ConstraintLayout quantityViewAddToCart;

  public final TextView quantityViewAddToCartText;

  public final ImageView quantityViewDecrement;

  public final View quantityViewDivider;

  public final ImageView quantityViewIncrement;

  public final ProgressWheel quantityViewLoader;

  public final TextView quantityViewPreviousPrice;

  public final TextView quantityViewPrice;

  public final TextView quantityViewText;

  private QuantityButtonBinding(
      ConstraintLayout rootView,
      LinearLayout containerQuantity,
      ConstraintLayout quantityViewAddToCart,
      TextView quantityViewAddToCartText,
      ImageView quantityViewDecrement,
      View quantityViewDivider,
      ImageView quantityViewIncrement,
      ProgressWheel quantityViewLoader,
      TextView quantityViewPreviousPrice,
      TextView quantityViewPrice,
      TextView quantityViewText) {
    this.rootView = rootView;
    this.containerQuantity = containerQuantity;
    this.quantityViewAddToCart = quantityViewAddToCart;
    this.quantityViewAddToCartText = quantityViewAddToCartText;
    this.quantityViewDecrement = quantityViewDecrement;
    this.quantityViewDivider = quantityViewDivider;
    this.quantityViewIncrement = quantityViewIncrement;
    this.quantityViewLoader = quantityViewLoader;
    this.quantityViewPreviousPrice = quantityViewPreviousPrice;
    this.quantityViewPrice = quantityViewPrice;
    this.quantityViewText = quantityViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attach is false. Adding the root to
    // the parent happens below, only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.view_item_quantity_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup result is cast to its field type. Casting null succeeds, so a missing view still
    // reaches its null check and break, while a view of the wrong class throws ClassCastException
    // instead.
    missingId: {
      // id is set before each search so that a break leaves it pointing at the failed view. For
      // example, if quantityViewLoader is missing, the six views before it were found and the
      // message names ViewIds.quantityViewLoader.
      id = ViewIds.container_quantity;
      LinearLayout containerQuantity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerQuantity == null) {
        break missingId;
      }

      id = ViewIds.quantityViewAddToCart;
      ConstraintLayout quantityViewAddToCart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewAddToCart == null) {
        break missingId;
      }

      id = ViewIds.quantityViewAddToCartText;
      TextView quantityViewAddToCartText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewAddToCartText == null) {
        break missingId;
      }

      id = ViewIds.quantityViewDecrement;
      ImageView quantityViewDecrement = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewDecrement == null) {
        break missingId;
      }

      id = ViewIds.quantityViewDivider;
      // No cast is needed here because the field is a plain View.
      View quantityViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (quantityViewDivider == null) {
        break missingId;
      }

      id = ViewIds.quantityViewIncrement;
      ImageView quantityViewIncrement = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewIncrement == null) {
        break missingId;
      }

      id = ViewIds.quantityViewLoader;
      // The loader's type comes from the progress wheel library, so the view under this id must be
      // that class.
      ProgressWheel quantityViewLoader = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewLoader == null) {
        break missingId;
      }

      id = ViewIds.quantityViewPreviousPrice;
      TextView quantityViewPreviousPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewPreviousPrice == null) {
        break missingId;
      }

      id = ViewIds.quantityViewPrice;
      TextView quantityViewPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewPrice == null) {
        break missingId;
      }

      id = ViewIds.quantityViewText;
      TextView quantityViewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityViewText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top element throws ClassCastException at
      // this cast.
      return new QuantityButtonBinding((ConstraintLayout) rootView, containerQuantity,
          quantityViewAddToCart, quantityViewAddToCartText, quantityViewDecrement,
          quantityViewDivider, quantityViewIncrement, quantityViewLoader, quantityViewPreviousPrice,
          quantityViewPrice, quantityViewText);
    }
    // getResourceName converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
