/*
 * Binds the product list story screen: a CoordinatorLayout root holding a background view, a
 * gesture-handling frame and a ViewPager2 for stories. The inflate overloads build the tree from
 * the layout resource and call bind. bind resolves the children in a fixed order and throws with
 * the resource name of the first id it cannot find. The root is exposed twice, through getRoot and
 * through a public field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.gestures.GesturesFrameLayout;

/**
 * @noinspection all
 */
public final class ProductListStoryBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View backgroundContainerView;

  @NonNull
  public final GesturesFrameLayout gesturesFrameLayout;

  /**
   * The same object as rootView, exposed as a public field under a second name.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  @NonNull
  public final ViewPager2 storiesViewPager;

  private ProductListStoryBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull View backgroundContainerView, @NonNull GesturesFrameLayout gesturesFrameLayout,
      @NonNull CoordinatorLayout rootCoordinatorLayout, @NonNull ViewPager2 storiesViewPager) {
    this.rootView = rootView;
    this.backgroundContainerView = backgroundContainerView;
    this.gesturesFrameLayout = gesturesFrameLayout;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.storiesViewPager = storiesViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListStoryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListStoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when requested, happens on the next
    // line and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_product_list_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListStoryBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.background_container_view;
      View backgroundContainerView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainerView == null) {
        break missingId;
      }

      id = ViewIds.gestures_frame_layout;
      GesturesFrameLayout gesturesFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gesturesFrameLayout == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because this is the root itself, not a child. The step
      // leaves id unchanged, so it cannot alter which id is reported if the next lookup fails.
      CoordinatorLayout rootCoordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.stories_view_pager;
      ViewPager2 storiesViewPager = ViewBindings.findChildViewById(rootView, id);
      if (storiesViewPager == null) {
        break missingId;
      }

      return new ProductListStoryBinding2((CoordinatorLayout) rootView, backgroundContainerView,
          gesturesFrameLayout, rootCoordinatorLayout, storiesViewPager);
    }
    // If the layout lacks only stories_view_pager, id was set to that value just before the failed
    // lookup, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
