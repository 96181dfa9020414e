/*
 * Binds the product quantity view: a FrameLayout root holding a ConstraintLayout container with an
 * image and an auto-resizing text view. bind resolves the container, the image and the text by ID
 * in that order and returns a holder with all three only if each is found; otherwise it throws a
 * NullPointerException naming the first missing resource. The inflate overloads build the tree
 * from the layout resource and hand it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AutoResizeTextView;

public final class ViewProductQuantityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ConstraintLayout quantityContainer;

  public final ImageView quantityImageView;

  public final AutoResizeTextView quantityTextView;

  private ViewProductQuantityBinding(FrameLayout rootView,
      ConstraintLayout quantityContainer, ImageView quantityImageView,
      AutoResizeTextView quantityTextView) {
    this.rootView = rootView;
    this.quantityContainer = quantityContainer;
    this.quantityImageView = quantityImageView;
    this.quantityTextView = quantityTextView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewProductQuantityBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ViewProductQuantityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of through the inflater, so the root is
    // added at most once.
    View root = inflater.inflate(LayoutIds.view_product_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewProductQuantityBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.quantity_container;
      ConstraintLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = ViewIds.quantityImageView;
      ImageView quantityImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityImageView == null) {
        break missingId;
      }

      id = ViewIds.quantityTextView;
      AutoResizeTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout's root to be that type; otherwise
      // ClassCastException is thrown here.
      return new ViewProductQuantityBinding((FrameLayout) rootView, quantityContainer,
          quantityImageView, quantityTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
