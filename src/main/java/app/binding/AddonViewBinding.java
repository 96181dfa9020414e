/*
 * Wraps the inflated addon layout, whose root is a LinearLayout holding two image views and a text
 * view, and exposes those three children as fields. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by ID and either returns a binding with every field
 * set or throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class AddonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addonLeftImageView;

  @NonNull
  public final ImageView addonRightImageView;

  @NonNull
  public final TextView addonTextView;

  private AddonViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView addonLeftImageView,
      @NonNull ImageView addonRightImageView, @NonNull TextView addonTextView) {
    this.rootView = rootView;
    this.addonLeftImageView = addonLeftImageView;
    this.addonRightImageView = addonRightImageView;
    this.addonTextView = addonTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent but still return
    // the new root, which is then attached by hand. attachToParent true needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(LayoutIds.addon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each ID is stored in id before its lookup. A break therefore leaves id naming the missing
    // view, and because lookups run in field order, only the first missing one is reported.
    missingId: {
      id = ViewIds.addonLeftImageView;
      ImageView addonLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (addonLeftImageView == null) {
        break missingId;
      }

      id = ViewIds.addonRightImageView;
      ImageView addonRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (addonRightImageView == null) {
        break missingId;
      }

      id = ViewIds.addonTextView;
      TextView addonTextView = ViewBindings.findChildViewById(rootView, id);
      if (addonTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AddonViewBinding((LinearLayout) rootView, addonLeftImageView, addonRightImageView,
          addonTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
