/*
 * Binds a carousel made of a ViewPager2 and a dots indicator that is inflated directly into a
 * parent supplied by the caller, so that parent becomes the binding's root. inflate adds the
 * layout's contents to the parent and then runs bind on the parent. bind throws with the name of
 * the first of the two ids it cannot find.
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

public final class ViewAttributesCarouselBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever was passed to bind. After inflate it is the
   * caller's parent ViewGroup, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CarouselDotsView dotView;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewAttributesCarouselBinding(@NonNull View rootView, @NonNull CarouselDotsView dotView,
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
  public static ViewAttributesCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message "parent"
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind runs on parent, where the inflated
    // views now live.
    inflater.inflate(LayoutIds.view_attributes_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAttributesCarouselBinding bind(@NonNull View rootView) {
    int id;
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

      return new ViewAttributesCarouselBinding(rootView, dotView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
