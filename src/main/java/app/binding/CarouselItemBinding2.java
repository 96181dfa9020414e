/*
 * Wraps a layout whose root is itself a CarouselItemView and exposes that root as
 * carouselItemView. bind does no child lookups, only a null check and a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.presentation.views.v3.carousel.CarouselItemView;

public final class CarouselItemBinding2 implements ViewBinding {
  @NonNull
  private final CarouselItemView rootView;

  @NonNull
  public final CarouselItemView carouselItemView;

  private CarouselItemBinding2(@NonNull CarouselItemView rootView,
      @NonNull CarouselItemView carouselItemView) {
    this.rootView = rootView;
    this.carouselItemView = carouselItemView;
  }

  @Override
  @NonNull
  public CarouselItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_holder_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemBinding2 bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a message naming the argument before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // carouselItemView and the root are the same object; a root of any other type throws
    // ClassCastException here.
    CarouselItemView carouselItemView = (CarouselItemView) rootView;

    return new CarouselItemBinding2((CarouselItemView) rootView, carouselItemView);
  }
}
