/*
 * Binds the order attribute value list item, exposing its add/remove icon, animation view and text
 * view as typed fields on a ConstraintLayout root. The inflate overloads create the row and pass
 * it to bind. bind looks up each child once and fails fast with the id of the first one it cannot
 * find.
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
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class OrderAttributeValueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addRemoveIcon;

  @NonNull
  public final AnimatedAssetView lottieAnimationView;

  @NonNull
  public final TextView textView;

  private OrderAttributeValueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addRemoveIcon, @NonNull AnimatedAssetView lottieAnimationView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.addRemoveIcon = addRemoveIcon;
    this.lottieAnimationView = lottieAnimationView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderAttributeValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAttributeValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout params derived from that
    // parent, so its size attributes apply when the row is added later.
    View root = inflater.inflate(LayoutIds.list_item_order_attribute_value, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderAttributeValueItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups stop at the first null, and id keeps that value for the message after the
    // block.
    missingId: {
      id = ViewIds.addRemoveIcon;
      ImageView addRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveIcon == null) {
        break missingId;
      }

      id = ViewIds.lottieAnimationView;
      AnimatedAssetView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given some other
      // root type, even when all three children were found.
      return new OrderAttributeValueItemBinding((ConstraintLayout) rootView, addRemoveIcon,
          lottieAnimationView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
