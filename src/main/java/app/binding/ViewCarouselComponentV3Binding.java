/*
 * Binds the carousel layout inflated straight into a caller's view: a dots LinearLayout, a
 * HorizontalScrollView around it and a ViewPager2. Unlike the other bindings, inflate attaches the
 * layout to the given parent and binds the parent itself, so the binding's root is the caller's
 * view. bind finds the three children in order and throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.R;

/**
 * Binding of view_carousel_component_v3 (missing from the tree; written from CarouselComponentView,
 * which names it pd.V3_2 and inflates it into itself like CarouselComponentBinding).
 */
public final class ViewCarouselComponentV3Binding implements ViewBinding {
  /**
   * Typed as View and never cast, so any view whose subtree holds the three ids can be bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout dotsContainerLayout;

  @NonNull
  public final HorizontalScrollView scrollableDotsContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewCarouselComponentV3Binding(@NonNull View rootView,
      @NonNull LinearLayout dotsContainerLayout,
      @NonNull HorizontalScrollView scrollableDotsContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsContainerLayout = dotsContainerLayout;
    this.scrollableDotsContainer = scrollableDotsContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: it requires a parent because the layout's views are added into that
   * parent rather than returned as a separate root.
   */
  @NonNull
  public static ViewCarouselComponentV3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced, so this explicit check rejects null before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become part of
    // parent's tree.
    inflater.inflate(R.layout.view_carousel_component_v3, parent);
    // Binds the parent, not the value inflate returns, so getRoot() yields the caller's view.
    return bind(parent);
  }

  @NonNull
  public static ViewCarouselComponentV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is dots layout, scroll container, pager; with the last two missing, the message
      // names scrollableDotsContainer.
      id = R.id.dotsContainerLayout;
      LinearLayout dotsContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsContainerLayout == null) {
        break missingId;
      }

      id = R.id.scrollableDotsContainer;
      HorizontalScrollView scrollableDotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableDotsContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is stored as given, so no ClassCastException can come from the root here.
      return new ViewCarouselComponentV3Binding(rootView, dotsContainerLayout,
          scrollableDotsContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
