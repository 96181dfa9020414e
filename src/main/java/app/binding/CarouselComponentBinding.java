/*
 * Binds a carousel made of a CarouselDotsView and a ViewPager2 that is inflated directly into a
 * caller's container. There is no detached inflate: the layout's views join parent, and parent
 * itself becomes the binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselDotsView;

public final class CarouselComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CarouselDotsView dotView;

  @NonNull
  public final ViewPager2 viewPager;

  private CarouselComponentBinding(@NonNull View rootView, @NonNull CarouselDotsView dotView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the layout can only be inflated into an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. bind therefore searches
    // parent, and getRoot later returns the caller's container.
    inflater.inflate(LayoutIds.view_carousel_component, parent);
    return bind(parent);
  }

  @NonNull
  public static CarouselComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Dots are checked before the pager, so if both are absent the error names dotView.
    missingId: {
      id = ViewIds.dotView;
      CarouselDotsView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View may serve as root.
      return new CarouselComponentBinding(rootView, dotView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
