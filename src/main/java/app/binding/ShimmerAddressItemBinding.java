/*
 * Wraps the list_item_shimmer_address layout, whose root is a ShimmerView with no child fields.
 * inflate builds it and passes it to bind, and bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds no child views, so getRoot is the only access the binding provides.
 */
public final class ShimmerAddressItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerView rootView;

  private ShimmerAddressItemBinding(@NonNull ShimmerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_shimmer_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerAddressItemBinding bind(@NonNull View rootView) {
    // This is an explicit null check, so a null root fails immediately with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerView throws a ClassCastException here.
    return new ShimmerAddressItemBinding((ShimmerView) rootView);
  }
}
