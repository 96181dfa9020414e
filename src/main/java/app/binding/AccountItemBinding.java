/*
 * Holds typed references to the five child views of the account-item layout, so callers reach them
 * without repeated lookups. Both inflate overloads create the layout and pass it to bind. bind
 * looks up each child by ID in a fixed order and builds the holder only when all five are found;
 * otherwise it throws with the name of the first absent ID. The root must be a ConstraintLayout,
 * because bind casts it.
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

public final class AccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedAssetView itemAnimatedIcon;

  @NonNull
  public final ImageView itemArrowImage;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemMainText;

  @NonNull
  public final TextView pointsTextView;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument is
   * non-null.
   */
  private AccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedAssetView itemAnimatedIcon, @NonNull ImageView itemArrowImage,
      @NonNull ImageView itemIcon, @NonNull TextView itemMainText,
      @NonNull TextView pointsTextView) {
    this.rootView = rootView;
    this.itemAnimatedIcon = itemAnimatedIcon;
    this.itemArrowImage = itemArrowImage;
    this.itemIcon = itemIcon;
    this.itemMainText = itemMainText;
    this.pointsTextView = pointsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than the parent, and
    // attaching is then done by hand. If attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(LayoutIds.view_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, and the first null decides which ID is reported. For
      // example, if itemIcon is absent, id holds ViewIds.itemIcon at the break, and itemMainText
      // and pointsTextView are never searched.
      id = ViewIds.itemAnimatedIcon;
      AnimatedAssetView itemAnimatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAnimatedIcon == null) {
        break missingId;
      }

      id = ViewIds.item_arrow_image;
      ImageView itemArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowImage == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = ViewIds.itemMainText;
      TextView itemMainText = ViewBindings.findChildViewById(rootView, id);
      if (itemMainText == null) {
        break missingId;
      }

      id = ViewIds.pointsTextView;
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new AccountItemBinding((ConstraintLayout) rootView, itemAnimatedIcon, itemArrowImage,
          itemIcon, itemMainText, pointsTextView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
